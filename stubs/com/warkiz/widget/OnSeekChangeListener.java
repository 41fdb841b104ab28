/*
 * Stand-in for the change listener of com.warkiz.widget.IndicatorSeekBar (indicatorseekbar, which
 * no registry serves). onSeeking comes on every progress change, the other two when a drag starts
 * and ends.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(IndicatorSeekBar seekBar, int progress, boolean fromUser);

    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}

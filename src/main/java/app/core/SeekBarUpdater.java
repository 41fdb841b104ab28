/*
 * Acts on one SignSeekBar by mode. Mode 0 only requests a new layout pass; any other mode sets j0
 * to false and then calls a().
 */
package app.core;

import com.zhouyou.view.seekbar.SignSeekBar;

public final class SeekBarUpdater implements Runnable {

    public final int updateMode;
    public final SignSeekBar seekBar;

    public SeekBarUpdater(SignSeekBar bar, int mode) {
        updateMode = mode;
        seekBar = bar;
    }

    @Override
    public final void run() {
        switch (updateMode) {
            case 0:
                seekBar.requestLayout();
                break;
            default:
                seekBar.j0 = false;
                seekBar.a();
                break;
        }
    }


}

/*
 * Stand-in for the indicator of com.warkiz.widget.IndicatorSeekBar (indicatorseekbar, which no
 * registry serves). l is the indicator's view: it holds the text the bar draws over its thumb, and
 * the bar draws it only while l is VISIBLE.
 */
package com.warkiz.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class Indicator {
    public final TextView l;

    public Indicator(Context context) {
        l = new TextView(context);
        l.setVisibility(View.GONE);
    }
}

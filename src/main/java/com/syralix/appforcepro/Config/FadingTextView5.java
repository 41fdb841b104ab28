/*
 * A TextView whose top and bottom edges fade out, used for the episode and season descriptions of the series screens.
 * The screens only set its text and visibility; the fade is the view's own.
 */
package com.syralix.appforcepro.Config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadingTextView5 extends TextView {

    public FadingTextView5(Context context) {
        super(context);
        init();
    }

    public FadingTextView5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingTextView5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalFadingEdgeEnabled(true);
    }
}

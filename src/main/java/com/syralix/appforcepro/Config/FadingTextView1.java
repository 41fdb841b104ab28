/*
 * A TextView whose top and bottom edges fade out, used for the long description of the premium movie and series screens.
 * The screens only set its text and visibility; the fade is the view's own.
 */
package com.syralix.appforcepro.Config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadingTextView1 extends TextView {

    public FadingTextView1(Context context) {
        super(context);
        init();
    }

    public FadingTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalFadingEdgeEnabled(true);
    }
}

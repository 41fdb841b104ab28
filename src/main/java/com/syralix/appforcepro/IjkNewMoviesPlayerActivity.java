/*
 * Empty activity with a public constant DEFAULT_VALUE set to zero in a static block.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class IjkNewMoviesPlayerActivity extends Activity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public IjkNewMoviesPlayerActivity() {

    }
}

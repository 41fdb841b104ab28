/*
 * Holds one static series title string that starts out empty.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class MoviesActivity extends Activity {
    public static String seriesTitle = "";
}

/*
 * Declares an empty activity that adds nothing beyond the platform Activity defaults.
 */
package com.syralix.appforcepro.Premium;

import android.app.Activity;

public class PStalkerTvSeriesActivity extends Activity {
}

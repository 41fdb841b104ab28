/*
 * Declares an empty activity that relies solely on plain Activity defaults.
 */
package com.syralix.appforcepro.Premium;

import android.app.Activity;

public class PStalkerTvSeriesSearchActivity extends Activity {
}

/*
 * Declares an empty activity that keeps the default platform Activity behaviour.
 */
package com.syralix.appforcepro.Premium;

import android.app.Activity;

public class PStalkerTvSeriesDetailActivity extends Activity {
}

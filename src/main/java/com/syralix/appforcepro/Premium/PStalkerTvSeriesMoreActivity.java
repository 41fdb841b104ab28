/*
 * Declares an activity with no members and only inherited Activity behaviour.
 */
package com.syralix.appforcepro.Premium;

import android.app.Activity;

public class PStalkerTvSeriesMoreActivity extends Activity {


}

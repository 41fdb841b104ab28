/*
 * Declares an activity with an empty body that inherits everything from Activity.
 */
package com.syralix.appforcepro.Premium;

import android.app.Activity;

public class PStalkerTvSeriesSeasonsActivity extends Activity {

}

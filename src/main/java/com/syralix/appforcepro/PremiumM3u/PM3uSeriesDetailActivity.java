/*
 * An empty Activity subclass with no behaviour added to Activity.
 */
package com.syralix.appforcepro.PremiumM3u;

import android.app.Activity;

public class PM3uSeriesDetailActivity extends Activity {
}

/*
 * An empty Activity subclass with no behavior of its own.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class PremiumMoviesDetialActivity  extends Activity {
}

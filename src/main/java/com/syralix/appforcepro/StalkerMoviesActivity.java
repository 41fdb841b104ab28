/*
 * Placeholder activity class with no behavior of its own.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class StalkerMoviesActivity extends Activity {
}

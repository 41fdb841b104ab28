/*
 * Declares an activity with no behaviour beyond the platform Activity.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class HideCatActivity extends Activity {}

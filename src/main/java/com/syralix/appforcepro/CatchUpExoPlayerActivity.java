/*
 * Declares an activity holding only one public, non-final static string.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class CatchUpExoPlayerActivity extends Activity {
    public static String playbackKey = "PahBXzptJfxZ7v2Ow8PHLEo91lYwGcPgsd6LN27B4Bw=";
}

/*
 * Declares an empty activity that adds nothing to the platform Activity.
 */
package com.syralix.appforcepro;

import android.app.Activity;

public class SearchResultsMovieScreen extends Activity {}

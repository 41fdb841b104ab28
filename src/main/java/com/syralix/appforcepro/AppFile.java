package com.syralix.appforcepro;

import android.app.Application;

/**
 * Application subclass; onCreate only runs the platform default.
 */
public class AppFile extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
    }
}

package com.syralix.appforcepro;

import app.core.HostActivity;

public abstract class LeanbackActivity extends HostActivity {

    /**
     * Returning true without calling super reports search as handled, so the system search UI
     * never opens.
     */
    @Override
    public final boolean onSearchRequested() {
        return true;
    }
}

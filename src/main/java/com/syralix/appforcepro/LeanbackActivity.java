/*
 * Base activity that consumes search requests without ever opening a search UI.
 */
package com.syralix.appforcepro;

import androidx.fragment.app.FragmentActivity;

public abstract class LeanbackActivity extends FragmentActivity {

    @Override
    public final boolean onSearchRequested() {
        return true;
    }
}

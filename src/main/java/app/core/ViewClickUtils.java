package app.core;

import android.view.View;

public abstract class ViewClickUtils {
    // Checks whether a view has one or more click listeners attached.
    public static boolean hasClickListeners(View view) {
        // View.hasOnClickListeners requires API level 15 or newer.
        return view.hasOnClickListeners();
    }
}

/*
 * Callbacks a view's owner implements for dismissal, item clicks and readiness.
 */
package app.core;

import android.view.View;

public interface PlaybackCallback2 {
    void onDismiss();

    void onItemClick(View view);

    void onReady();
}

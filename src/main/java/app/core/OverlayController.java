/*
 * Contract for an overlay: dismiss it, check isShowing, prepare it, and read its
 * ListView.
 */
package app.core;

import android.widget.ListView;

public interface OverlayController {
    void dismiss();
    ListView getConfig();
    boolean isShowing();
    void prepare();
}

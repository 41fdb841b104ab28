/*
 * Contract for an overlay: dismiss it, check isShowing, prepare it, and read its
 * ListSelectionController.
 */
package app.core;

public interface OverlayController {
    void dismiss();
    ListSelectionController getConfig();
    boolean isShowing();
    void prepare();
}

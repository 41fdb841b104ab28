/*
 * Finishes a popup show or hide animation, with `mode` deciding how `target` is read. Mode 0 reads
 * it as a show task, mode 1 as the popup itself, and any other value as a hide task. The start
 * callback makes the view visible, and the end callback fixes the final alpha or visibility, then
 * detaches and clears the popup's animation helper.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Animation listener that finishes showing or hiding the popup view.
 */
public final class AnimationStateListener extends ComponentBase2 {
    public final Object target;
    public final int mode;

    public AnimationStateListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Finishes the animation and releases the animator.
     */
    @Override
    public final void onAnimationEnd() {
         switch (this.mode) {
            case 0: {
                PopupShowTask showTask = (PopupShowTask) this.target;
                showTask.host.popupView.setAlpha(1f);
                PopupDelegate popup = showTask.host;
                // The helper is detached and then set to null, so that a new animation can be
                // started on this popup.
                popup.animationHelper.d(null);
                popup.animationHelper = null;
                break;
            }
            case 1: {
                PopupDelegate popup = (PopupDelegate) this.target;
                popup.popupView.setAlpha(1f);
                popup.animationHelper.d(null);
                popup.animationHelper = null;
                break;
            }
            default: {
                PopupHideTask hideTask = (PopupHideTask) this.target;
                // 8 is `View.GONE`. The view is hidden before the window is dismissed or the
                // parent is told to redo its insets.
                hideTask.host.popupView.setVisibility(8);
                PopupDelegate p = hideTask.host;
                // A popup shown in a window is dismissed. An inline popup instead asks its parent
                // view to recompute its insets.
                if (p.popupWindow != null) {
                    hideTask.host.popupWindow.dismiss();
                } else if (p.popupView.getParent() instanceof View) {
                    View view = (View) hideTask.host.popupView.getParent();
                    ViewInsetsHelper.requestInsets(view);
                }
                hideTask.host.popupView.hideLayout();
                hideTask.host.animationHelper.d(null);

                hideTask.host.animationHelper = null;

                ViewGroup group = hideTask.host.container;
                // Insets are requested on the container after the helper is cleared, so the layout
                // no longer holds space for the hidden popup.
                ViewInsetsHelper.requestInsets(group);
                break;
            }
        }
        
    }

    /**
     * Makes the popup view visible.
     */
    @Override
    public final void onAnimationStart() {
         switch (this.mode) {
            case 0:
                ((PopupShowTask) this.target).host.popupView.setVisibility(0);
                break;
            case 1: {
                PopupDelegate popup = (PopupDelegate) this.target;
                popup.popupView.setVisibility(0);
                // 32 is `AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED`, sent so that accessibility
                // services announce the popup after it is made visible.
                popup.popupView.sendAccessibilityEvent(32);
                if (popup.popupView.getParent() instanceof View) {
                    View view = (View) popup.popupView.getParent();
                    ViewInsetsHelper.requestInsets(view);
                }
                break;
            }
            default:
                break;
        }
    }
}

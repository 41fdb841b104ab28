/*
 * Global-layout callback that runs one of four behaviours chosen by kind, each casting target to a
 * different type. Kinds 0 and 1 call g() on their entries while the anchor view is still shown,
 * and dismiss otherwise. Kind 2 applies text direction and alignment once and then unregisters
 * itself. Any other kind dismisses unless its view T is visible on screen.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class DispatchingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object target;

    public DispatchingLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // kind must match the runtime type of target, or the cast below throws ClassCastException.
        switch (kind) {
            case 0: {
                zk cascadingPopup = (zk)target;

                if (cascadingPopup.b()) {
                    ArrayList popups = cascadingPopup.w;
                    // Only the first entry's a.L flag is checked, yet when it is false every
                    // entry's g() runs; an empty list skips all work.
                    if (popups.size() > 0 && !((yk)popups.get(0)).a.L) {
                        View view = cascadingPopup.D;
                        // isShown() is true only when D is attached and it and each of its
                        // ancestors are VISIBLE.
                        if (view != null && view.isShown()) {
                            for (yk popupInfo : (ArrayList<yk>) popups) {
                                popupInfo.a.g();
                            }
                        } else {
                            cascadingPopup.dismiss();
                        }
                    }
                }
                return;
            }
            case 1: {
                sf2 standardPopup = (sf2)target;
                if (standardPopup.b()) {
                    j21 popupWindow = standardPopup.w;
                    if (!popupWindow.L) {
                        View anchorView = standardPopup.B;
                        if (anchorView != null && anchorView.isShown()) {
                            popupWindow.g();
                        } else {
                            standardPopup.dismiss();
                        }
                    }
                }
                return;
            }
            case 2: {
                i8 spinner = (i8)target;
                int textDirection;
                int textAlignment;

                // Text direction and alignment are passed to t only while the internal popup's b()
                // is false.
                if (!spinner.getInternalPopup().b()) {
                    textDirection = spinner.getTextDirection();
                    textAlignment = spinner.getTextAlignment();
                    spinner.t.f(textDirection, textAlignment);
                }
                // Removal happens on every path, so this kind acts on the first layout pass only.
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            default: {
                f8 dropdown = (f8)target;
                View view = dropdown.T;
                boolean shown = false;

                WeakHashMap viewMap = au2.a;
                // T counts as shown only if mt2.b(T) holds and getGlobalVisibleRect finds some
                // part of it visible on screen; a fully clipped view is dismissed.
                if (mt2.b(view) && view.getGlobalVisibleRect(new Rect())) shown = true;

                if (!shown) {
                    dropdown.dismiss();
                    return;
                }
                dropdown.s();
                dropdown.g();
                return;
            }
        }
    }
}

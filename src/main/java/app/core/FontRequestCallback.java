/*
 * Sets the typeface on the TypefaceController reached through holder, unless this callback is
 * already marked applied. setProgress and applyStyle do the same work: mark the controller's
 * pendingCallback as applied, store the typeface as currentTypeface, and call refreshTypeface only
 * when it differs. setProgress uses the typeface fixed at construction and applyStyle uses its
 * argument.
 */
package app.core;

import android.graphics.Typeface;

public final class FontRequestCallback extends PresenterBase {
    /**
     * Once true, both methods do nothing; it is set by any callback that runs while this one is
     * the controller's pendingCallback, this one included.
     */
    public boolean applied;
    public final TypefaceHolder holder;
    public final Typeface typeface;

    public FontRequestCallback(TypefaceHolder holder, Typeface typeface) {
        super(10, 0);
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void setProgress(int progress) {
        if (!applied) {
            TypefaceController controller = (TypefaceController) holder.controller;
            FontRequestCallback prevController = controller.pendingCallback;
            if (prevController != null) {
                prevController.applied = true;
            }
            Typeface typeface = controller.currentTypeface;
            Typeface requestedTypeface = this.typeface;
            boolean changed;
            // Compared by reference, so a distinct Typeface object that looks the same still
            // counts as a change and triggers a refresh.
            if (typeface != requestedTypeface) {
                changed = true;
                controller.currentTypeface = requestedTypeface;
            } else {
                changed = false;
            }
            if (changed) {
                controller.refreshTypeface();
            }
        }
    }

    @Override
    public final void applyStyle(Typeface typeface, boolean changed) {
        if (!applied) {
            TypefaceController controller = (TypefaceController) holder.controller;
            FontRequestCallback prevController = controller.pendingCallback;
            if (prevController != null) {
                prevController.applied = true;
            }
            if (controller.currentTypeface != typeface) {
                // The incoming changed flag is ignored and recomputed from this comparison.
                changed = true;
                controller.currentTypeface = typeface;
            } else {
                changed = false;
            }
            if (changed) {
                controller.refreshTypeface();
            }
        }
    }
}

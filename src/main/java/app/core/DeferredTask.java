package app.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Runnable whose type selects the action and the class target must be.
 * Types 0 and 1 (androidx fragment's animation-end runnables, posted by the copy
 * AnimationEndPoster) stand in DeferredTaskLibrary, out of the build.
 */
public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;

    public DeferredTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 2:
                DialogFragment dialogManager = (DialogFragment) obj;
                dialogManager.onDismiss(dialogManager.getDialog());
                return;
            case 3:
                ((FragmentManager) obj).executePendingTransactions();
                return;
            default:
                setViewVisibility((ArrayList) obj, View.INVISIBLE);
                return;
        }
    }

    /**
     * Sets the visibility of every view in the list, e.g. View.INVISIBLE to hide shared views.
     */
    public static void setViewVisibility(ArrayList views, int visibility) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            ((View) views.get(i)).setVisibility(visibility);
        }
    }
}

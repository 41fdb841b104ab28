package app.core;

import androidx.fragment.app.Fragment;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds a shared PlatformTransition, an optional SupportTransition created by reflection, and
 * small helpers for fragments and view lists.
 */
public abstract class ViewUtil {
    public static final PlatformTransition STUB = new PlatformTransition();
    public static final TransitionImpl impl;

    static {
        // Created reflectively; stays null if that fails.
        TransitionImpl impl2 = null;
        try {
            // Any exception, such as a missing constructor, leaves impl null, so users must check
            // it before calling it.
            impl2 = (TransitionImpl) SupportTransition.class.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
        }
        impl = impl2;
    }

    public static void checkNotNull(Fragment importantFragment, Fragment unimportantFragment, boolean isImportant) {
        if (isImportant) {
            // getClass on a null reference throws NullPointerException, so this acts as a null
            // check on whichever fragment isImportant selects.
            unimportantFragment.getClass();
        } else {
            importantFragment.getClass();
        }
    }

    public static void setAllVisibility(ArrayList<View> arrayList, int i) {
        if (arrayList == null) {
            return;
        }
        // A null list is a no-op; the views are walked from last to first and each gets the
        // visibility constant i.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            View view = arrayList.get(size);
            view.setVisibility(i);
        }
    }
}

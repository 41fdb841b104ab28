/*
 * Matches lists by passing them to owner.filter with a null string, the given position and mode 1.
 */
package app.core;

import java.util.ArrayList;

public final class SearchFilter implements ListMatcher {
    public final BackStackManager owner;
    public final String string;
    public final int position;
    public final int mode;

    public SearchFilter(BackStackManager owner, int position) {
        this.owner = owner;
        this.string = null;
        this.position = position;
        mode = 1;
    }

    @Override
    public final boolean matches(ArrayList items, ArrayList favorites) {
        BaseFragment currentFragment = owner.currentFragment;
        // Returns false without filtering only when a current fragment exists, position is
        // negative and the host reports isDetached(); string is always null, so that part always
        // holds.
        if (currentFragment != null && position < 0 && string == null && currentFragment.getHost().isDetached()) {
            return false;
        }
        return owner.filter(items, favorites, string, position, mode);
    }
}

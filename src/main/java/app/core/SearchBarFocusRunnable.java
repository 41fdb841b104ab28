/*
 * Gives keyboard focus to a leanback SearchBar held by a SearchBarHolder. It sets the bar's x flag
 * before requesting focus on p.
 */
package app.core;

import androidx.leanback.widget.SearchBar;

public final class SearchBarFocusRunnable implements Runnable {
    public final SearchBarHolder holder;

    public SearchBarFocusRunnable(SearchBarHolder searchBarHolder) {
        this.holder = searchBarHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SearchBar searchBar = (SearchBar) this.holder.searchBar;
        searchBar.x = true;
        searchBar.p.requestFocus();
    }
}

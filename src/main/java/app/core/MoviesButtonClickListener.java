/*
 * Buttons of the mobile movies screen. Kind 0 (sort) orders the shown movies by name; any other
 * kind (search) rebuilds the shown movies from every loaded movie whose name contains the search
 * text, ignoring case.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.R;

import java.util.Collections;
import java.util.Vector;

public final class MoviesButtonClickListener implements View.OnClickListener {
    public final MoviesMobileActivity activity;
    public final int kind;

    public MoviesButtonClickListener(MoviesMobileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MoviesMobileActivity activity = this.activity;
        try {
            Vector<MovieItem> movies = activity.filteredMovies;
            if (kind == 0) {
                activity.sortBy = "name";
                Collections.sort(movies, (a, b) -> a.name.compareToIgnoreCase(b.name));
            } else {
                String query = activity.searchBox.getText().toString().trim();
                if (query.isEmpty()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_text_found_to_search), Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.filter = query;
                movies.clear();
                for (MovieItem item : (Iterable<MovieItem>) MovieItem.items.values()) {
                    if (item.name.toLowerCase().contains(query.toLowerCase())) {
                        movies.add(item);
                    }
                }
            }
            // adapter is set once the first stream list arrives; before that only the list changes.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.channelGrid.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Selection listener of the mobile movies screen: kind 0 for the category list, which keeps no
 * state, and any other kind for the poster grid, which remembers the selected position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.Mobile.MoviesMobileActivity;

public final class MoviesItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MoviesMobileActivity activity;
    public final int kind;

    public MoviesItemSelectedListener(MoviesMobileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (kind != 0) {
            activity.selectedPosition = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}

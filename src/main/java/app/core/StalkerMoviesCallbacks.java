/*
 * Handles item clicks and long clicks on a category list in SeriesFragment. A long click enters
 * rearrange mode once indexes are updated. A plain click either leaves rearrange mode or starts a
 * background toggle task for the tapped row. Both paths depend on the fragment's indexesUpdated
 * flag.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;

public final class StalkerMoviesCallbacks implements ListHolder.OnItemClickListener, ListHolder.OnItemLongClickListener {
    public final SeriesFragment fragment;

    public StalkerMoviesCallbacks(SeriesFragment seriesFragment) {
        this.fragment = seriesFragment;
    }

    @Override
    public final void onItemLongClick(int i) {
        SeriesFragment seriesFragment = this.fragment;
        // Until indexes are updated, a long click only shows a wait message and changes no state.
        if (seriesFragment.indexesUpdated) {
            seriesFragment.focusTarget.setFocusable(false);
            seriesFragment.infoText.setText(seriesFragment.getHostResources().getString(R.string.rearrange_mode_end_info_msg));
            seriesFragment.infoText.setTextColor(seriesFragment.getHostResources().getColor(R.color.f2SeekbarColor));
            seriesFragment.groupList.setReArrangeMode(true);
            AppConfig.isLoggedIn = true;
            seriesFragment.adapter.moveToIndex(i);
            // The key is prefixed with the current token, so the rearrange flag is stored
            // separately for each value of AppConfig.lastToken.
            seriesFragment.getHostActivity().getSharedPreferences("Rearrange_F2_Pref", Context.MODE_PRIVATE).edit().putBoolean(AppConfig.lastToken + "m3u_movies", true).apply();
            return;
        }
        Toast.makeText(seriesFragment.getHostActivity(), seriesFragment.getHostResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onItemClick(int position, View v) {
        int i = SeriesFragment.currentPosition;
        SeriesFragment seriesFragment = this.fragment;
        seriesFragment.getClass();
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // In rearrange mode a click ends that mode via returnToList instead of toggling a
        // category.
        if (seriesFragment.groupList.reArrangeMode) {
            seriesFragment.returnToList();
            return;
        }
        try {
            if (seriesFragment.indexesUpdated) {
                // The task receives the row's name, switch and progress views plus the adapter
                // position. Any exception is printed and the click is dropped.
                new CategoryToggleTask(seriesFragment, (TextView) v.findViewById(R.id.cat_name), (IconSwitch) v.findViewById(R.id.switch_button), (ProgressBar) v.findViewById(R.id.switch_change_pb), position, 2).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

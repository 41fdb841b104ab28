/*
 * Shows ChannelFragment's stored series groups for the current playlist (AppConfig.lastToken).
 * Mode 3 is the switch to smart grouping: groups sharing their first word are merged into one
 * "+word" entry (collectSmartGroups) and the toggle moves to RIGHT. Modes 2 and 4 show the stored
 * groups again, merged the same way while "smartGroupingM3uSeriesSection" is "Enabled"; mode 2 is
 * the playlist without login, whose toggle stays hidden and whose parsed series groups are first
 * added to the stored order. Once the list has its adapter, the adapter redraws the groups in
 * place.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.syralix.appforcepro.R;

import java.util.Vector;

public final class SmartGroupingSeriesTask extends AsyncTask {
    public final ChannelFragment fragment;
    public final int mode;
    public boolean grouped;

    public SmartGroupingSeriesTask(ChannelFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Vector groups = new Vector();
        try {
            if (mode == 2) {
                // The playlist's parsed series groups join the stored order (my_all first), as the
                // live and movies pages merge theirs.
                if (fragment.groupStore.getCategoryNames(AppConfig.lastToken).isEmpty()) {
                    fragment.groupStore.insertCategory(fragment.getString(R.string.my_all), AppConfig.lastToken);
                }
                LiveFragment.mergeOrder(fragment.groupStore, new Vector(AppCache.seriesCategoryNames));
            }
            groups.addAll(fragment.groupStore.getCategories(AppConfig.lastToken));
            grouped = mode == 3;
            if (!grouped && mode != 2) {
                Context context = fragment.getContext();
                grouped = context != null && "Enabled".equals(context.getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3uSeriesSection", "Disabled"));
            }
            if (grouped) {
                fragment.groupNames.clear();
                fragment.collectSmartGroups(groups, fragment.groupNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    @Override
    public final void onPostExecute(Object result) {
        ChannelFragment fragment = this.fragment;
        if (fragment.cancelled) {
            return;
        }
        try {
            fragment.groups.clear();
            fragment.groups.addAll((Vector) result);
            if (fragment.groupAdapter != null) {
                // The rows are redrawn in place: after re-arranging the focus stays on the list.
                fragment.groupAdapter.refresh();
            } else {
                fragment.groupAdapter = new GroupAdapter(fragment.getContext(), fragment.groups);
                fragment.groupAdapter.hiddenTable = "seriesptable";
                fragment.seriesListView.setAdapter(fragment.groupAdapter);
            }
            ChannelFragment.hideLoadingLayout(fragment);
            fragment.seriesListView.setVisibility(View.VISIBLE);
            if (mode != 2) {
                fragment.smartGroupingLayout.setVisibility(View.VISIBLE);
            }
            if (grouped) {
                fragment.smartGroupingSwitch.setChecked(SwitchPosition.RIGHT);
                fragment.smartGroupingEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

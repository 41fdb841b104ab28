/*
 * SeriesFragment's counterpart of SmartGroupingSeriesTask, for the VOD groups (the key
 * "smartGroupingM3uMoviesSection"). Mode 3, the one ClickHandler2 starts when the switch is turned
 * on, shows the stored groups of the current playlist (AppConfig.lastToken) with groups sharing
 * their first word merged into one "+word" entry, and moves the toggle to RIGHT. Any other mode
 * shows the stored groups as they are.
 */
package app.core;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public final class SmartGroupingTask extends AsyncTask {
    public final SeriesFragment fragment;
    public final int mode;

    public SmartGroupingTask(SeriesFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Vector groups = new Vector();
        try {
            groups.addAll(fragment.groupStore.getCategories(AppConfig.lastToken));
            if (mode == 3) {
                mergeByFirstWord(groups);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    // Same merge as ChannelFragment.collectSmartGroups, on the VodCategory entries of this store.
    private static void mergeByFirstWord(Vector groups) {
        ArrayList toBeMerged = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            toBeMerged.clear();
            String gs = ((VodCategory) groups.get(i)).name.split(" ")[0];
            for (VodCategory group : (Vector<VodCategory>) groups) {
                if (group.name.split(" ")[0].equals(gs)) {
                    toBeMerged.add(group.name);
                }
            }
            if (toBeMerged.size() > 1) {
                groups.add(i, new VodCategory("+" + gs));
                for (Iterator iterator = groups.iterator(); iterator.hasNext(); ) {
                    VodCategory category = (VodCategory) iterator.next();
                    if (category.name.split(" ")[0].equals(gs)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        SeriesFragment fragment = this.fragment;
        if (fragment.cancelled) {
            return;
        }
        try {
            fragment.groups.clear();
            fragment.groups.addAll((Vector) result);
            fragment.adapter = new GroupAdapter(fragment.getContext(), fragment.groups);
            fragment.groupList.setAdapter(fragment.adapter);
            fragment.progressView.setVisibility(View.GONE);
            if (mode == 3) {
                fragment.smartGroupingSwitch.setChecked(SwitchPosition.RIGHT);
                fragment.smartGroupingEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads SectionSubheadingHolder's stored series groups for the current playlist
 * (AppConfig.lastToken) off the UI thread and shows them. Mode 0 (the heading clicked) shows them
 * as stored; mode 2 (smart grouping switched on) first merges the groups sharing their first word
 * into one "+word" entry, as SmartGroupingSeriesTask does for ChannelFragment, and moves the toggle
 * to RIGHT.
 */
package app.core;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public final class AsyncTaskRunner extends AsyncTask {
    public final SectionSubheadingHolder holder;
    public final int mode;

    public AsyncTaskRunner(SectionSubheadingHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Vector groups = new Vector();
        try {
            groups.addAll(holder.groupStore.getCategories(AppConfig.lastToken));
            if (mode == 2) {
                mergeByFirstWord(groups);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    // Groups whose names share the first word become one "+word" entry in place of the first.
    private static void mergeByFirstWord(Vector groups) {
        ArrayList sameWord = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            sameWord.clear();
            String word = ((TextHolder2) groups.get(i)).value.split(" ")[0];
            for (Object group : groups) {
                if (((TextHolder2) group).value.split(" ")[0].equals(word)) {
                    sameWord.add(group);
                }
            }
            if (sameWord.size() > 1) {
                groups.add(i, new TextHolder2("+" + word));
                for (Iterator iterator = groups.iterator(); iterator.hasNext(); ) {
                    if (((TextHolder2) iterator.next()).value.split(" ")[0].equals(word)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        SectionSubheadingHolder holder = this.holder;
        if (holder.cancelled) {
            return;
        }
        try {
            holder.groups.clear();
            holder.groups.addAll((Vector) result);
            holder.adapter = new GroupAdapter(holder.getContext(), holder.groups);
            holder.groupList.setAdapter(holder.adapter);
            holder.progressView.setVisibility(View.GONE);
            if (mode == 2) {
                holder.smartGroupingSwitch.setChecked(SwitchPosition.RIGHT);
                holder.smartGroupingEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

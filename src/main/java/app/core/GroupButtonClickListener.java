/*
 * The two buttons of ChannelFragment (M3U series groups), by kind: 0 (reset groups) forgets the
 * stored order of this playlist (AppConfig.lastToken) and loads the categories again, as the other
 * edit-groups pages' reset buttons do; 1 (select all) shows every group of this playlist again:
 * the hidden ones, kept in seriesptable as lastToken followed by the group, are removed from it.
 */
package app.core;

import android.view.View;

import java.util.Vector;

public final class GroupButtonClickListener implements View.OnClickListener {
    public final ChannelFragment fragment;
    public final int kind;

    public GroupButtonClickListener(ChannelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChannelFragment fragment = this.fragment;
        try {
            if (kind == 0) {
                fragment.groupStore.clearTable(AppConfig.lastToken);
                fragment.loadSeriesCategories();
                return;
            }
            for (Object hidden : new Vector(fragment.cacheStore.getTvCategories("seriesptable"))) {
                if (((String) hidden).startsWith(AppConfig.lastToken)) {
                    fragment.cacheStore.deleteCategory((String) hidden, "seriesptable");
                }
            }
            ChannelFragment.showGroups(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

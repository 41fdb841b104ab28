package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.List;

/**
 * The episode grid of StalkerTvSeriesDetailActivity: one season_items row per episode name of the
 * selected season. episodes is kept by reference, so the activity refills it in place and calls
 * notifyDataSetChanged. seriesName is the series the episodes belong to.
 */
public final class EpisodeAdapter5 extends BaseAdapter {
    public final List episodes;
    public final String seriesName;
    public final LayoutInflater inflater;

    public EpisodeAdapter5(Context context, List episodes, String seriesName) {
        this.episodes = episodes;
        this.seriesName = seriesName;
        this.inflater = LayoutInflater.from(context);
    }

    /** The TV guide's list of AppAsyncTask 12: one row per entry, which shows its own text. */
    public EpisodeAdapter5(Context context, List episodes) {
        this(context, episodes, null);
    }

    @Override
    public final int getCount() {
        return this.episodes.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.episodes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : this.inflater.inflate(R.layout.season_items, parent, false);
        TextView name = (TextView) row.findViewById(R.id.episode_tv);
        name.setText(String.valueOf(this.episodes.get(position)));
        return row;
    }
}

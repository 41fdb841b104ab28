/*
 * Feeds a list view one row per SeasonInfo in the vector it was given, which it keeps as the same
 * reference, so size follows later changes; each row shows that entry's name in a newly inflated
 * season_items layout.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.Vector;

public final class EpisodeAdapter3 extends BaseAdapter {
    public final Vector<SeasonInfo> episodes;

    public EpisodeAdapter3(Context context, Vector<SeasonInfo> episodes) {
        this.episodes = episodes;
        // Field initializers run before the constructor body, so the null given at the field's
        // declaration does not undo this assignment.
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.episodes.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the SeasonInfo at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a new row with no parent.
        View vi = inflater.inflate(R.layout.season_items, null);

        TextView textNames = (TextView) vi.findViewById(R.id.episode_tv);
        textNames.setText(this.episodes.get(pos).name);

        return vi;
    }

    /**
     * Instance field, so each adapter uses its own constructor's inflater.
     */
    public LayoutInflater inflater = null;
}

/*
 * Adapter of the two grids of Vivaiop64New: kind 0 shows the episode slots (episodeItems), kind 1
 * the season slots (seasonItems). VodLoadTask fills each list with empty EpisodeItem placeholders
 * first and writes each loaded page into its own slots, so a slot shows its title once its page
 * has arrived. Rows are EpisodeViewHolder2 cards, whose focus and click go to FocusHandler kind 5
 * and ClickHandler2 kind 16.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Vivaiop64New;

import java.util.List;

public final class EpisodeAdapter2 extends RecyclerView.Adapter<EpisodeViewHolder2> {
    public final Vivaiop64New activity;
    public final int kind;

    public EpisodeAdapter2(Vivaiop64New activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The activity's list this adapter shows. */
    public final List items() {
        return kind == 1 ? activity.seasonItems : activity.episodeItems;
    }

    @Override
    public final int getItemCount() {
        return items().size();
    }

    @Override
    public final EpisodeViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.viva_episode_card, parent, false);
        return new EpisodeViewHolder2(this, view);
    }

    @Override
    public final void onBindViewHolder(EpisodeViewHolder2 holder, int position) {
        try {
            // A placeholder whose page has not arrived yet has no title and shows blank.
            EpisodeItem item = (EpisodeItem) items().get(position);
            holder.episodeText.setText(item.title != null ? item.title : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Called once the activity has emptied the list, before the grid lets go of this adapter. */
    public final void reset() {
        notifyDataSetChanged();
    }
}

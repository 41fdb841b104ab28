package app.core;

import android.view.View;

import com.syralix.appforcepro.R;

/**
 * Focus highlight of an episode card: kind 0 for EpisodeViewHolder4, kind 2 for
 * EpisodeViewHolder3. The focused card gets the rounded focus frame (the TV one on a TV), and
 * loses it again when focus leaves.
 */
public final class EpisodeFocusListener implements View.OnFocusChangeListener {
    public final Object holder;
    public final View itemView;
    public final int kind;

    public EpisodeFocusListener(Object holder, View itemView, int kind) {
        this.holder = holder;
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        androidx.cardview.widget.CardView card = kind == 0
                ? ((EpisodeViewHolder4) holder).cardView
                : ((EpisodeViewHolder3) holder).cardView;
        if (!focused) {
            card.setForeground(null);
            return;
        }
        card.setForeground(itemView.getResources().getDrawable(AppConfig.isPlaying ? R.drawable.roundback_tv : R.drawable.roundback));
    }
}

/*
 * Relays a row-selection event to a PlayerHost: dispatch reads the selected position from the
 * fragment reached through the SeekSource tag and pushes it into the host with setSelectedRow.
 * Only then does it forward the original arguments to the host's item-selected listener, if one is
 * registered.
 */
package app.core;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

public final class TransitionRelay implements OnItemViewSelectedListener {
    public final BaseHostFragment host;
    public final Object tag;

    @Override
    public final void onItemSelected(Presenter.ViewHolder animationState2, Object item, RowViewHolder2 holder, Object payload) {
        // The payload is cast before any other work, so a payload of another type throws
        // ClassCastException here.
        Row latest = (Row) payload;
        int selectedPosition = ((SelectableRowsFragment) (BaseFragment) ((SeekSource) this.tag).target).selectedPosition;
        PlayerHost playerHost = (PlayerHost) this.host;
        playerHost.setSelectedRow(selectedPosition);
        OnItemViewSelectedListener onItemViewSelectedListener = playerHost.itemSelectedListener;
        if (onItemViewSelectedListener != null) {
            onItemViewSelectedListener.onItemSelected(animationState2, item, holder, latest);
        }
    }

    public TransitionRelay(PlayerHost playerHost, SeekSource seekSource) {
        this.host = playerHost;
        this.tag = seekSource;
    }

    public TransitionRelay(BaseHostFragment hostFragment) {
        this.host = hostFragment;
        this.tag = "EntranceTransitionNotSupport";
    }
}

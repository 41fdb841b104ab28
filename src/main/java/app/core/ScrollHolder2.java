package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The second row kind whose UP and DOWN presses notify the adapter's scroll callbacks (RemoteKeyListener2 6).
 */
public final class ScrollHolder2 extends RecyclerView.ViewHolder {
    public final ScrollAdapter adapter;

    public ScrollHolder2(ScrollAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

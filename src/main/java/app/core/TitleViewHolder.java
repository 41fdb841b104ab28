/*
 * Row holder that caches the txtTitle view and routes clicks on the whole row to an
 * EpisodeClickListener built from this holder and its RecyclerAdapter2.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerAdapter2 adapter;
    public final TextView titleView;

    public TitleViewHolder(RecyclerAdapter2 recyclerAdapter2, View view) {
        super(view);
        this.adapter = recyclerAdapter2;
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        view.setOnClickListener(new EpisodeClickListener(21, this, recyclerAdapter2));
    }
}

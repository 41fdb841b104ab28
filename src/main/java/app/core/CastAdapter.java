/*
 * RecyclerView adapter that shows one card per ActorItem in a Vector. Each item's image URL is
 * loaded with Glide, or a placeholder drawable is shown instead. The layout depends on
 * AppConfig.isPlaying at the moment a holder is created, and each ActorViewHolder is built with
 * this adapter.
 */
package app.core;

import android.view.ViewGroup;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

import java.util.Vector;

public final class CastAdapter extends RecyclerView.Adapter {

    public final Vector items;
    public final Context context;
    public final ActorCallback actorCallback;
    public final ItemClickCallback itemClickCallback;
    public final ViewCallback viewCallback;

    public CastAdapter(Vector items, Context context, ActorCallback actorCallback,
                       ItemClickCallback itemClickCallback, ViewCallback viewCallback) {
        this.items = items;
        this.context = context;
        this.actorCallback = actorCallback;
        this.itemClickCallback = itemClickCallback;
        this.viewCallback = viewCallback;
    }

    /**
     * Tells the view that getItemId gives stable ids; set before the adapter is attached.
     */
    public final void setStableIds(boolean stable) {
        setHasStableIds(stable);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so with stable ids on, an item's id changes when items before it
        // are inserted or removed.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and creates a new one for each new position.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // The flag is read only when a holder is created, so holders that already exist keep their
        // layout if it changes.
        if (AppConfig.isPlaying) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.actors_media_layout_tv, parent, false);
        } else {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.actors_media_layout, parent, false);
        }
        return new ActorViewHolder(this, inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActorViewHolder h = (ActorViewHolder) holder;
        try {

            // A null or empty imageUrl goes straight to the placeholder without any network
            // request.
            if (((ActorItem) items.get(position)).imageUrl != null && !((ActorItem) items.get(position)).imageUrl.isEmpty()) {
                RequestBuilder request = Glide.with(context).load(((ActorItem) items.get(position)).imageUrl);
                // Requests a 400 ms cross-fade, resizes the image to 240 by 320 pixels, caches the
                // source data on disk and shows the placeholder while loading and on error.
                request.transition(DrawableTransitionOptions.withCrossFade(400));
                ((RequestBuilder) request.override(240, 320).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.cast_place_holder).error(R.drawable.cast_place_holder)).into(h.imageView);
            } else {
                Glide.with(context).load(R.drawable.cast_place_holder).into(h.imageView);
            }
        } catch (Exception ex) {

            // A failed bind, such as an element that is not an ActorItem, is printed and leaves
            // the image view as it was.
            ex.printStackTrace();

        }

    }

}

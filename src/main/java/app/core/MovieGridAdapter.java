package app.core;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * The poster row of an actor's movies on the actor detail screens. ActorDetailActivity passes its
 * Stalker movies (EpisodeInfo2) with the Grid/Scroll callbacks; PM3uActorDetailActivity passes its
 * m3u movies (MovieItem) with the Movie* listeners and the stream ids of the favourites. The
 * focused poster is reported by the grid's own child-selected listener; a click opens the movie,
 * UP on a poster scrolls the page to the top and DOWN scrolls it down. itemCount is the size of the
 * list at the last bind or refresh.
 */
public final class MovieGridAdapter extends RecyclerView.Adapter {
    public final Vector movies;
    public final GridCallback gridCallback;
    public final ScrollCallback scrollCallback;
    public final MovieClickListener clickListener;
    public final MovieNavigationListener navigationListener;
    public final ItemClickCallback topMoviesCallback;
    /** Stream ids of the favourite movies (m3u screen only), or null. */
    public final Vector favouriteIds;
    public int itemCount;
    /**
     * The titles the actor screen hands over (its detailItems) while MediaLoadTask2 resolves them
     * into the movies shown here.
     */
    public Vector items;

    public MovieGridAdapter(Vector movies, GridCallback gridCallback, ScrollCallback scrollCallback,
                            FocusCallback focusCallback, PosterCallback posterCallback, ItemClickCallback topMoviesCallback) {
        this.movies = movies;
        this.gridCallback = gridCallback;
        this.scrollCallback = scrollCallback;
        this.clickListener = null;
        this.navigationListener = null;
        this.topMoviesCallback = topMoviesCallback;
        this.favouriteIds = null;
        this.itemCount = movies.size();
    }

    public MovieGridAdapter(Vector movies, MovieFocusListener focusListener, MovieSelectListener selectListener,
                            MovieClickListener clickListener, MovieNavigationListener navigationListener,
                            ItemClickCallback topMoviesCallback, Vector favouriteIds) {
        this.movies = movies;
        this.gridCallback = null;
        this.scrollCallback = null;
        this.clickListener = clickListener;
        this.navigationListener = navigationListener;
        this.topMoviesCallback = topMoviesCallback;
        this.favouriteIds = favouriteIds;
        this.itemCount = movies.size();
    }

    /** Tells the view that getItemId gives stable ids; set before the adapter is attached. */
    public final void setStableIds(boolean stable) {
        setHasStableIds(stable);
    }

    /** Rebinds every poster after the list was refilled in place. */
    public final void refresh() {
        this.itemCount = movies.size();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        this.itemCount = movies.size();
        return this.itemCount;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppConfig.isPlaying ? R.layout.actors_media_layout_tv : R.layout.actors_media_layout, parent, false);
        return new PosterHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterHolder h = (PosterHolder) holder;
        try {
            Object movie = movies.get(position);
            String poster = movie instanceof MovieItem ? ((MovieItem) movie).logo
                    : movie instanceof Channel2 ? ((Channel2) movie).logo : null;
            // A null or empty poster shows the placeholder without starting a load.
            if (poster != null && !poster.isEmpty()) {
                RequestBuilder request = Glide.with(h.itemView.getContext()).load(poster);
                request.transition(DrawableTransitionOptions.withCrossFade(400));
                ((RequestBuilder) request.override(240, 320).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.cast_place_holder).error(R.drawable.cast_place_holder)).into(h.imageView);
            } else {
                Glide.with(h.itemView.getContext()).load(R.drawable.cast_place_holder).into(h.imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onPosterClicked(int position) {
        if (position < 0) {
            return;
        }
        if (gridCallback != null) {
            gridCallback.onMovieClicked(position);
        } else if (clickListener != null) {
            clickListener.onItemClicked(position);
        }
    }

    final boolean onPosterKey(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (scrollCallback != null) {
                scrollCallback.scrollToTop();
            } else if (navigationListener != null) {
                navigationListener.scrollToTop();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (scrollCallback != null) {
                scrollCallback.scrollDown();
            } else if (navigationListener != null) {
                navigationListener.scrollDown();
            }
        }
        // The focus search still runs, so the key is not consumed.
        return false;
    }

    /** One poster card of the row. */
    public static final class PosterHolder extends RecyclerView.ViewHolder {
        public final MovieGridAdapter adapter;
        public final ImageView imageView;

        public PosterHolder(final MovieGridAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(v -> adapter.onPosterClicked(getAdapterPosition()));
            itemView.setOnKeyListener((v, keyCode, event) -> adapter.onPosterKey(keyCode, event));
        }
    }
}

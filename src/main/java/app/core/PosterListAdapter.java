/*
 * Fills one list row per movie with its name, a poster loaded through Glide and a favourite
 * marker. getView inflates the row layout once per new row and caches its views in a
 * PosterViewHolder stored as the view's tag. Recycled rows reuse those cached views. The favourite
 * marker is shown only when AppCache.favouriteIds contains the item's streamId.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class PosterListAdapter extends ArrayAdapter {
    public final Context context;
    // معرف الموارد للعنصر
    public final int layoutResId;
    public final ActionDispatcher posterLoader;
    // العناصر المعروضة في القائمة
    public Vector items = new Vector();

    /**
     * The same Vector is handed to the ArrayAdapter superclass and kept in items, so the row count
     * the list sees and the elements getView reads come from one list.
     */
    public PosterListAdapter(MoviesMobileActivity context, Vector items) {
        super(context, R.layout.m3u_movies_mobile_poster_list, items);
        this.layoutResId = R.layout.m3u_movies_mobile_poster_list;
        this.context = context;
        this.items = items;
        this.posterLoader = new ActionDispatcher(context);
        new Vector();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        PosterViewHolder holder;
        if (view == null) {
            // The cast to Activity holds because the constructor only accepts a
            // MoviesMobileActivity.
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(layoutResId, parent, false);
            holder = new PosterViewHolder();
            holder.label = (TextView) view.findViewById(R.id.label);
            holder.logo = (ImageView) view.findViewById(R.id.movie_logo);
            holder.favIcon = (ImageView) view.findViewById(R.id.fav_icon);
            SeekBar progress = (SeekBar) view.findViewById(R.id.movie_progressBar);
            view.setTag(holder);
        } else {
            holder = (PosterViewHolder) view.getTag();
        }

        // Elements must be MovieItem; anything else throws ClassCastException here.
        MovieItem item = (MovieItem) items.get(position);
        holder.label.setText(item.name);

        "null".equals(item.logo);

        ActionDispatcher actionDispatcher = posterLoader;

        try {
            // A null or empty logo loads the placeholder drawable directly instead of a URL. A URL
            // that fails to load also falls back to that drawable.
            boolean isUrlValid = item.logo != null && !item.logo.isEmpty();
            RequestBuilder<Drawable> builder = isUrlValid ?
                    Glide.with(context).load(item.logo).placeholder(R.drawable.placeholderblue1).error(R.drawable.placeholderblue1) :
                    Glide.with(context).load(Integer.valueOf(R.drawable.placeholderblue1));
            builder.into(holder.logo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (actionDispatcher != null) {
            Vector idList = AppCache.favouriteIds;
            if (idList != null && !idList.isEmpty()) {
                if (idList.contains(item.streamId)) {
                    holder.favIcon.setVisibility(View.VISIBLE);
                    return view;
                }
            }
        }
        // The marker must be hidden explicitly because a recycled row may still show it from an
        // earlier favourite item.
        holder.favIcon.setVisibility(View.GONE);
        return view;
    }
}

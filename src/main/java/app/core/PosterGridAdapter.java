package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * Shows one poster per M3U Channel of the movies (mode 0) or series (mode 1) grid: its name, its
 * logo, and the favourite icon when AppCache.favouriteIds holds its name. items is kept by
 * reference, so the screen refills it and calls notifyDataSetChanged.
 */
public final class PosterGridAdapter extends ArrayAdapter {
    public final Context context;
    public final int layoutResId;
    public final int mode;
    public Vector items;

    public PosterGridAdapter(Context context, int layoutResId, Vector items, int mode) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        PosterViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(layoutResId, parent, false);
            holder = new PosterViewHolder();
            holder.label = (TextView) view.findViewById(R.id.label);
            holder.logo = (ImageView) view.findViewById(R.id.movie_logo);
            holder.favIcon = (ImageView) view.findViewById(R.id.fav_icon);
            view.setTag(holder);
        } else {
            holder = (PosterViewHolder) view.getTag();
        }
        Channel item = (Channel) items.get(position);
        holder.label.setText(item.name);
        try {
            // A null or empty logo loads the placeholder drawable directly.
            if (item.logo != null && !item.logo.isEmpty()) {
                Glide.with(context).load(item.logo).placeholder(R.drawable.placeholderblue1).error(R.drawable.placeholderblue1).into(holder.logo);
            } else {
                Glide.with(context).load(R.drawable.placeholderblue1).into(holder.logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Vector favourites = AppCache.favouriteIds;
        holder.favIcon.setVisibility(favourites != null && favourites.contains(item.name) ? View.VISIBLE : View.GONE);
        return view;
    }
}

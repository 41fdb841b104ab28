/*
 * Poster grid of the mobile series screen: one row per VodItem2 with its name, its cover (or the
 * placeholder) and a favourite mark when its seriesId is among AppCache.favouriteSeriesIds.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class SeriesAdapter extends ArrayAdapter {
    public final SeriesMobileActivity activity;
    public final Vector items;

    public SeriesAdapter(SeriesMobileActivity activity, Vector items) {
        super(activity, R.layout.m3u_movies_mobile_poster_list, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.m3u_movies_mobile_poster_list, parent, false);
        }
        VodItem2 item = (VodItem2) items.get(position);
        ((TextView) view.findViewById(R.id.label)).setText(item.name);
        ImageView logo = (ImageView) view.findViewById(R.id.movie_logo);
        try {
            if (item.cover != null && !item.cover.isEmpty()) {
                Glide.with(activity).load(item.cover).placeholder(R.drawable.placeholderblue1).error(R.drawable.placeholderblue1).into(logo);
            } else {
                Glide.with(activity).load(Integer.valueOf(R.drawable.placeholderblue1)).into(logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean favourite = AppCache.favouriteSeriesIds != null && AppCache.favouriteSeriesIds.contains(item.seriesId);
        view.findViewById(R.id.fav_icon).setVisibility(favourite ? View.VISIBLE : View.GONE);
        return view;
    }
}

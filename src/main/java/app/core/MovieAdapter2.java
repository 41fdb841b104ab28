package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * Category list of the M3U movies screen, the movies counterpart of CategoryListAdapter. viewType
 * 0 (the category list) shows the fixed newly added, collection and history rows at positions 0
 * to 2; any other value (the sub-category list) shows every item's own text. Rows the activity
 * counts as adult (isAdult) get the lock icon.
 */
public final class MovieAdapter2 extends ArrayAdapter {

    public final XPremiumM3uMoviesActivity activity;
    public final Context context;
    public final int viewType;
    public final Vector items;

    public MovieAdapter2(XPremiumM3uMoviesActivity activity, Context context, Vector items, int viewType) {
        super(context, R.layout.f2_text_item_premium_movies, items);
        this.viewType = viewType;
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View row = null;
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = AppConfig.isPlaying ? layoutInflater.inflate(R.layout.f2_text_item_premium_movies_tv, viewGroup, false) : layoutInflater.inflate(R.layout.f2_text_item_premium_movies, viewGroup, false);

            TextView name = (TextView) row.findViewById(R.id.cat_name);
            ImageView allIcon = (ImageView) row.findViewById(R.id.all_icon);
            ImageView favIcon = (ImageView) row.findViewById(R.id.fav_icon);
            ImageView historyIcon = (ImageView) row.findViewById(R.id.history_icon);
            ImageView lockIcon = (ImageView) row.findViewById(R.id.lock_icon);
            ImageView bottomLine = (ImageView) row.findViewById(R.id.bottom_line_iv);

            allIcon.setVisibility(View.GONE);
            favIcon.setVisibility(View.GONE);
            historyIcon.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);

            if (viewType == 0 && i == 0) {
                allIcon.setVisibility(View.VISIBLE);
                name.setText(context.getResources().getString(R.string.Newly_Added_String));
            } else if (viewType == 0 && i == 1) {
                favIcon.setVisibility(View.VISIBLE);
                name.setText(context.getResources().getString(R.string.my_collection));
            } else if (viewType == 0 && i == 2) {
                bottomLine.setVisibility(View.VISIBLE);
                historyIcon.setVisibility(View.VISIBLE);
                name.setText(context.getResources().getString(R.string.history));
            } else {
                name.setText((CharSequence) items.get(i));
                try {
                    if (activity.isAdult((String) items.get(i))) {
                        lockIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}

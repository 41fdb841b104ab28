/*
 * Builds the rows of a category list for the premium M3U movies screen from a Vector of category
 * names. Each call inflates a new row, using the TV layout when AppConfig.isPlaying is set, hides
 * every icon, then shows only the icons that apply. In mode 0 the first two rows are fixed
 * collection and history entries; any other mode shows every item as a category. Categories the
 * activity reports as adult get a lock icon.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class PremiumCategoryAdapter extends ArrayAdapter {
    public final Context context;
    public final Vector items;
    public final PremiumM3uMoviesActivity presenter;
    public final int viewMode;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi_listitem = null;
        switch (viewMode) {
            case 0:
                // Rows 0 and 1 are the fixed "my collection" and "history" entries.
                try {
                    // convertView is ignored; every row is inflated anew.
                    LayoutInflater vi = (LayoutInflater) context.getSystemService("layout_inflater");
                    // The layout is picked on each call, so a change of AppConfig.isPlaying
                    // affects only rows created afterwards.
                    if (AppConfig.isPlaying) {
                        vi_listitem = vi.inflate(R.layout.f2_text_item_premium_movies_tv, parent, false);
                    } else {
                        vi_listitem = vi.inflate(R.layout.f2_text_item_premium_movies, parent, false);
                    }
                    TextView cat_name = (TextView) vi_listitem.findViewById(R.id.cat_name);
                    ImageView all_iv = (ImageView) vi_listitem.findViewById(R.id.all_icon);
                    ImageView fav_iv = (ImageView) vi_listitem.findViewById(R.id.fav_icon);
                    ImageView history_iv = (ImageView) vi_listitem.findViewById(R.id.history_icon);
                    ImageView lock_iv = (ImageView) vi_listitem.findViewById(R.id.lock_icon);
                    ImageView bbline_iv = (ImageView) vi_listitem.findViewById(R.id.bottom_line_iv);
                    // Every icon starts hidden because each case shows at most one icon, plus the
                    // bottom line for the history row.
                    all_iv.setVisibility(View.GONE);
                    fav_iv.setVisibility(View.GONE);
                    history_iv.setVisibility(View.GONE);
                    lock_iv.setVisibility(View.GONE);
                    bbline_iv.setVisibility(View.GONE);
                    if (position == 0) {
                        fav_iv.setVisibility(View.VISIBLE);
                        cat_name.setText(context.getResources().getString(R.string.my_collection));
                    } else if (position == 1) {
                        bbline_iv.setVisibility(View.VISIBLE);
                        history_iv.setVisibility(View.VISIBLE);
                        cat_name.setText(context.getResources().getString(R.string.history));
                    } else {
                        // Rows from 2 on take their text from items at the same position, so the
                        // first two items only count toward the row total and their text is never
                        // shown.
                        cat_name.setText((CharSequence) items.get(position));
                        try {
                            // isAdultCategory is asked with the category name; if it throws, the
                            // error is logged and the lock stays hidden from the reset above.
                            if (presenter.isAdultCategory((String) items.get(position))) {
                                lock_iv.setVisibility(View.VISIBLE);
                            } else {
                                lock_iv.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return vi_listitem;
            // Other modes have no fixed rows: position 0 is the first category.
            default:
                try {
                    LayoutInflater vi2 = (LayoutInflater) context.getSystemService("layout_inflater");
                    if (AppConfig.isPlaying) {
                        vi_listitem = vi2.inflate(R.layout.f2_text_item_premium_movies_tv, parent, false);
                    } else {
                        vi_listitem = vi2.inflate(R.layout.f2_text_item_premium_movies, parent, false);
                    }
                    TextView cat_name2 = (TextView) vi_listitem.findViewById(R.id.cat_name);
                    ImageView all_iv2 = (ImageView) vi_listitem.findViewById(R.id.all_icon);
                    ImageView fav_iv2 = (ImageView) vi_listitem.findViewById(R.id.fav_icon);
                    ImageView history_iv2 = (ImageView) vi_listitem.findViewById(R.id.history_icon);
                    ImageView lock_iv2 = (ImageView) vi_listitem.findViewById(R.id.lock_icon);
                    ImageView bbline_iv2 = (ImageView) vi_listitem.findViewById(R.id.bottom_line_iv);
                    all_iv2.setVisibility(View.GONE);
                    fav_iv2.setVisibility(View.GONE);
                    history_iv2.setVisibility(View.GONE);
                    lock_iv2.setVisibility(View.GONE);
                    bbline_iv2.setVisibility(View.GONE);
                    cat_name2.setText((CharSequence) items.get(position));
                    try {
                        if (presenter.isAdultCategory((String) items.get(position))) {
                            lock_iv2.setVisibility(View.VISIBLE);
                        } else {
                            lock_iv2.setVisibility(View.GONE);
                        }
                    } catch (Exception ex3) {
                        ex3.printStackTrace();
                    }
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                return vi_listitem;
        }
    }

    /**
     * getView inflates its own rows, so the layout passed to ArrayAdapter does not shape them; the
     * Vector given to ArrayAdapter sets the row count.
     */
    public PremiumCategoryAdapter(PremiumM3uMoviesActivity activityContext, Context context, Vector items, int viewMode) {
        super(context, R.layout.f2_text_item_premium_movies, items);
        this.viewMode = viewMode;
        this.presenter = activityContext;
        this.context = context;
        this.items = items;
    }
}

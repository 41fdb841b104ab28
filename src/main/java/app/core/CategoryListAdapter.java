/*
 * Fills a category list from a Vector of strings, inflating a fresh row on every call and never
 * reusing the passed-in view. Each row starts with all five icons hidden; getView then shows the
 * icon that fits the position and sets the text. The owning screen decides the lock check:
 * moviesActivity when set, otherwise the series activity. The row layout switches to the TV
 * version whenever AppConfig.isPlaying is true.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * Category list for the series screen. viewType 0 puts three fixed rows on top; any other value
 * shows every item's own text.
 * The M3U movies screen uses it too (built with its activity): the fixed rows are then its newly
 * added, collection and history rows, and its isAdult decides the lock icon.
 */
public final class CategoryListAdapter extends ArrayAdapter {

    public final XPremiumM3uSeriesActivity activity;
    public final Context context;
    /**
     * 0 selects the fixed-rows branch in getView; every other value takes the default branch.
     */
    public final int viewType;
    /**
     * getView reads entries as strings; a non-string entry throws inside the try blocks, and that
     * row comes back without its text.
     */
    public final Vector items;

    public CategoryListAdapter(XPremiumM3uSeriesActivity activity, Context context, Vector items, int viewType) {
        super(context, R.layout.f2_text_item_premium_movies, items);
        this.viewType = viewType;
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /** Set when the list belongs to the M3U movies screen; activity is then null. */
    public XPremiumM3uMoviesActivity moviesActivity;

    public CategoryListAdapter(XPremiumM3uMoviesActivity moviesActivity, Context context, Vector items, int viewType) {
        // Chains to the series constructor with a null activity, then records the movies screen,
        // which isAdultCategory checks first.
        this((XPremiumM3uSeriesActivity) null, context, items, viewType);
        this.moviesActivity = moviesActivity;
    }

    /** Whether the owning screen counts the category as adult, so its row gets the lock icon. */
    public final boolean isAdultCategory(String category) {
        // Example: with moviesActivity set, its isAdult decides; with both owners null the call
        // throws NullPointerException, which getView catches and logs, leaving the lock hidden.
        return this.moviesActivity != null ? this.moviesActivity.isAdult(category) : this.activity.isAdultContent(category);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        switch (viewType) {
            case 0: {
                View row = null;
                try {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Both layouts must contain the six ids looked up below, or findViewById
                    // returns null and the setVisibility calls throw into the outer catch.
                    row = AppConfig.isPlaying ? layoutInflater.inflate(R.layout.f2_text_item_premium_movies_tv, parent, false) : layoutInflater.inflate(R.layout.f2_text_item_premium_movies, parent, false);

                    TextView textView = (TextView) row.findViewById(R.id.cat_name);
                    ImageView imageView = (ImageView) row.findViewById(R.id.all_icon);
                    ImageView imageView2 = (ImageView) row.findViewById(R.id.fav_icon);
                    ImageView imageView3 = (ImageView) row.findViewById(R.id.history_icon);
                    ImageView imageView4 = (ImageView) row.findViewById(R.id.lock_icon);
                    ImageView imageView5 = (ImageView) row.findViewById(R.id.bottom_line_iv);

                    // Every row is freshly inflated with the visibility its layout declares, so
                    // all icons are hidden first and the branches below show only what the row
                    // needs.
                    imageView.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    imageView5.setVisibility(View.GONE);

                    // Positions 0 to 2 show fixed strings, so the entries at those indexes are
                    // never displayed and real categories start at index 3. Example: items [a, b,
                    // c, Action] shows newly added, collection, history, then Action.
                    if (position == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        textView.setText(context.getResources().getString(R.string.Newly_Added_String));
                    } else if (position == 1) {
                        imageView2.setVisibility(View.VISIBLE);
                        textView.setText(context.getResources().getString(R.string.my_collection));
                    } else if (position == 2) {
                        // Only the history row shows the bottom line image.
                        imageView5.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.VISIBLE);
                        textView.setText(context.getResources().getString(R.string.history));
                    } else {
                        textView.setText((CharSequence) items.get(position));
                        // The lock check has its own try, so a failing lookup is logged and leaves
                        // the lock hidden while the name already set stays.
                        try {
                            String category = (String) items.get(position);
                            int pendingDelay = XPremiumM3uSeriesActivity.pendingDelay;
                            if (isAdultCategory(category)) {
                                imageView4.setVisibility(View.VISIBLE);
                            } else {
                                imageView4.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // row stays null when inflation itself failed, and the caller then receives null.
                return row;
            }
            // Any viewType other than 0: every position, including 0 to 2, shows its own item text
            // and lock state, with no fixed icons.
            default: {
                View row = null;
                try {
                    LayoutInflater layoutInflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = AppConfig.isPlaying ? layoutInflater2.inflate(R.layout.f2_text_item_premium_movies_tv, parent, false) : layoutInflater2.inflate(R.layout.f2_text_item_premium_movies, parent, false);

                    TextView textView2 = (TextView) row.findViewById(R.id.cat_name);
                    ImageView imageView6 = (ImageView) row.findViewById(R.id.all_icon);
                    ImageView imageView7 = (ImageView) row.findViewById(R.id.fav_icon);
                    ImageView imageView8 = (ImageView) row.findViewById(R.id.history_icon);
                    ImageView imageView9 = (ImageView) row.findViewById(R.id.lock_icon);
                    ImageView imageView10 = (ImageView) row.findViewById(R.id.bottom_line_iv);

                    imageView6.setVisibility(View.GONE);
                    imageView7.setVisibility(View.GONE);
                    imageView8.setVisibility(View.GONE);
                    imageView9.setVisibility(View.GONE);
                    imageView10.setVisibility(View.GONE);

                    textView2.setText((CharSequence) items.get(position));
                    try {
                        String category2 = (String) items.get(position);
                        int pendingDelay2 = XPremiumM3uSeriesActivity.pendingDelay;
                        if (isAdultCategory(category2)) {
                            imageView9.setVisibility(View.VISIBLE);
                        } else {
                            imageView9.setVisibility(View.GONE);
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return row;
            }
        }
    }
}

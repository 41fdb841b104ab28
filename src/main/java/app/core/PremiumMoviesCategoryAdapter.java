/*
 * Renders category rows for an XPremiumMoviesActivity, inflating a new TV or regular row layout on
 * each call according to AppConfig.isPlaying. All icons start hidden. In mode 0, positions 0 to 2
 * are fixed entries with their own icon and string, and later positions show the item text. In
 * other modes every position shows its item text. On an item-text row, the lock icon appears when
 * ItemRegistry.findEntryByName reports a non-zero locked value. Exceptions are printed, and the
 * view built so far, possibly null, is returned.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * A custom array adapter, which takes a state
 * and updates the names in the associated Views.
 */
public final class PremiumMoviesCategoryAdapter extends ArrayAdapter
{

    /**
     * The activity passed in; it supplies the inflater service and the string resources.
     */
    public final Context context;
    /**
     * The same Vector handed to ArrayAdapter, so the row count follows its size and positions
     * index it directly.
     */
    public final Vector items;
    /**
     * 0 turns on the three fixed leading entries; any other value lists the items only.
     */
    public final  int mode;

    public PremiumMoviesCategoryAdapter(XPremiumMoviesActivity context, Vector items , int mode)
    {
        // getView builds its own row views, so this layout id only matters for ArrayAdapter
        // behavior that is not overridden here.
        super(context, R.layout.f2_text_item_premium_movies, items);
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    // Mode 0 shows the fixed entries (newly added, collection, history) before the categories
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        switch ( mode ) {

            case 0:
                LayoutInflater inflater = null;
                // Stays null if inflation fails, and the fallback return below then gives back
                // null.
                View v = null;
                try {

                    // convertView is never reused: each call inflates a fresh row.
                    inflater = (LayoutInflater) context
                            .getSystemService(
                                    Context.LAYOUT_INFLATER_SERVICE);

                        if (AppConfig.isPlaying) {
                            v = inflater.inflate(R.layout.f2_text_item_premium_movies_tv, parent, false);
                        } else {
                            v = inflater.inflate(R.layout.f2_text_item_premium_movies, parent, false);
                        }

                        TextView tv = (TextView) v.findViewById(R.id.cat_name);

                        ImageView all_icon = (ImageView) v.findViewById(R.id.all_icon);

                        ImageView fav_icon = (ImageView) v.findViewById(R.id.fav_icon);

                        ImageView history_icon = (ImageView) v.findViewById(R.id.history_icon);

                        ImageView lock_icon = (ImageView) v.findViewById(R.id.lock_icon);
                        ImageView bottom_line_iv = (ImageView) v.findViewById(R.id.bottom_line_iv);

                        // Every icon is hidden first, so each branch below turns on only the icons
                        // it needs.
                        all_icon.setVisibility(View.GONE);
                        fav_icon.setVisibility(View.GONE);
                        history_icon.setVisibility(View.GONE);
                        lock_icon.setVisibility(View.GONE);
                        bottom_line_iv.setVisibility(View.GONE);

                        // Positions 0 to 2 ignore their item text, but the vector still needs
                        // entries at those indices, because the row count is its size. For
                        // example, five entries give three fixed rows and category rows at
                        // positions 3 and 4.
                        if (position == 0) {

                            all_icon.setVisibility(View.VISIBLE);
                            tv.setText(context.getResources().getString(R.string.Newly_Added_String));
                        } else if (position == 1) {

                            fav_icon.setVisibility(View.VISIBLE);
                            tv.setText(context.getResources().getString(R.string.my_collection));
                        } else if (position == 2) {

                            // Only the history row shows the bottom line image.
                            bottom_line_iv.setVisibility(View.VISIBLE);
                            history_icon.setVisibility(View.VISIBLE);
                            tv.setText(context.getResources().getString(R.string.history));
                        } else {

                            // The entry must be a CharSequence here. A different type throws into
                            // the outer catch, which returns the half-built view.
                            tv.setText((CharSequence) items.get(position));

                            // If the lookup throws, or returns null so that reading locked throws,
                            // the error is printed and the lock icon stays hidden from the reset
                            // above.
                            try {
                                if ( ItemRegistry.findEntryByName((String) items.get( position ) ).locked == 0) {

                                    lock_icon.setVisibility(View.GONE);
                                } else {

                                    lock_icon.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        return (v);
                } catch ( Exception e ) {

                    e.printStackTrace();
                }
                // Reached only after an exception: null if inflation failed, otherwise the partly
                // set-up view.
                return (v);

            // Every position, including 0 to 2, is treated as a plain category row.
            default:
                LayoutInflater inflater2 = null;
                View v2 = null;
                try {

                    inflater2 = (LayoutInflater) context
                        .getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);

                    if (AppConfig.isPlaying) {
                        v2 = inflater2.inflate(R.layout.f2_text_item_premium_movies_tv, parent, false);
                    } else {
                        v2 = inflater2.inflate(R.layout.f2_text_item_premium_movies, parent, false);
                    }

                    TextView tv = (TextView) v2.findViewById(R.id.cat_name);

                    ImageView all_icon = (ImageView) v2.findViewById(R.id.all_icon);

                    ImageView fav_icon = (ImageView) v2.findViewById(R.id.fav_icon);

                    ImageView history_icon = (ImageView) v2.findViewById(R.id.history_icon);

                    ImageView lock_icon = (ImageView) v2.findViewById(R.id.lock_icon);
                    ImageView bottom_line_iv = (ImageView) v2.findViewById(R.id.bottom_line_iv);

                    all_icon.setVisibility(View.GONE);
                    fav_icon.setVisibility(View.GONE);
                    history_icon.setVisibility(View.GONE);
                    lock_icon.setVisibility(View.GONE);
                    bottom_line_iv.setVisibility(View.GONE);

                    // Position 0 shows items.get(0) here, not a fixed string.
                    tv.setText((CharSequence) items.get(position));

                    // Lock state comes from the same registry lookup as in mode 0, with the same
                    // print-and-hide handling on failure.
                    try {
                        if ( ItemRegistry.findEntryByName((String) items.get( position ) ).locked == 0) {

                            lock_icon.setVisibility(View.GONE);
                        } else {

                            lock_icon.setVisibility(View.VISIBLE);
                        }
                    } catch ( Exception e ) {

                        e.printStackTrace();
                    }

                    return (v2);

                } catch ( Exception e ) {

                    e.printStackTrace();
                }
                // Like the mode 0 path, returns null if inflation failed, or the partly configured
                // row otherwise.
                return (v2);
        }
    }
}

/*
 * Renders category rows for an XPremiumSeriesActivity in the same way as the movies adapter, but
 * checks lock state with ItemRegistry.findFilterByName. Each call inflates a new TV or regular row
 * according to AppConfig.isPlaying and hides every icon. In mode 0, positions 0 to 2 are fixed
 * entries, while other modes show item text at every position. Exceptions are printed, and the
 * method returns whatever view it had built, which is null if inflation failed.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * A custom array adapter, which takes a state
 * and updates the names in the associated Views.
 */
public final class PremiumSeriesCategoryAdapter extends ArrayAdapter
{

    /**
     * Activity used for the inflater service and the string lookups.
     */
    public final Context context;
    /**
     * Shared with the ArrayAdapter superclass, so its size sets how many rows appear.
     */
    public final Vector items;
    /**
     * 0 adds the three fixed leading rows; any other value shows the items as they are.
     */
    public final  int mode;

    public PremiumSeriesCategoryAdapter(XPremiumSeriesActivity context, Vector items , int mode)
    {
        // Reuses the movies row layout id. getView inflates its own layouts, so this id only
        // affects ArrayAdapter behavior that is not overridden.
        super(context, R.layout.f2_text_item_premium_movies, items);
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    // Mode 0 shows the fixed entries (newly added, collection, history) before the categories
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        switch ( mode )
        {
            case 0:
                LayoutInflater inflater = null;
                // Left null if getSystemService or inflate throws, and the catch path then returns
                // that null.
                View v = null;
                try {

                    // No view recycling: convertView is ignored and a fresh row is inflated every
                    // time.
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

                    // Resetting every icon to GONE means each position only has to turn on its own
                    // icons.
                    all_icon.setVisibility(View.GONE);
                    fav_icon.setVisibility(View.GONE);
                    history_icon.setVisibility(View.GONE);
                    lock_icon.setVisibility(View.GONE);
                    bottom_line_iv.setVisibility(View.GONE);

                    // Indices 0 to 2 need placeholder entries in items to be shown at all. With
                    // four entries, rows 0 to 2 are fixed and row 3 shows items.get(3).
                    if (position == 0) {

                        all_icon.setVisibility(View.VISIBLE);
                        tv.setText(context.getResources().getString(R.string.Newly_Added_String));
                    } else if (position == 1) {

                        fav_icon.setVisibility(View.VISIBLE);
                        tv.setText(context.getResources().getString(R.string.my_collection));
                    } else if (position == 2) {

                        // The history row is the only one that shows the bottom line image.
                        bottom_line_iv.setVisibility(View.VISIBLE);
                        history_icon.setVisibility(View.VISIBLE);
                        tv.setText(context.getResources().getString(R.string.history));
                    } else {

                        tv.setText((CharSequence) items.get(position));

                        try {
                            // The lookup uses findFilterByName, unlike the movies adapter. A
                            // throwing or null result is printed and leaves the lock icon hidden.
                            if ( ItemRegistry.findFilterByName((String) items.get( position ) ).locked == 0) {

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
                // Reached only after an exception; may be null.
                return (v);

            // Non-zero modes have no fixed rows: every index, 0 included, shows its own item text.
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

                    // A non-CharSequence entry throws into the outer catch, and that row's view is
                    // returned with its text unset.
                    tv.setText((CharSequence) items.get(position));

                    try {
                        // The registry lookup decides the lock icon: a locked value of 0 keeps it
                        // hidden, and any other value shows it.
                        if ( ItemRegistry.findFilterByName((String) items.get( position ) ).locked == 0) {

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
                // Null only if the inflater lookup or inflation failed.
                return (v2);
        }
    }
}

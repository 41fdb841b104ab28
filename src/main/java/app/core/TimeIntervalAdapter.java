/*
 * Adapter that lists time-interval choices, each labelled with its minute count, and highlights
 * the one matching the saved preference. The saved value is read from SharedPreferences on every
 * row bind, so a change there appears the next time the list redraws. The layout used for a new
 * row depends on AppConfig.isPlaying at the moment that row is inflated.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public final class TimeIntervalAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * Used when no interval has been saved yet, so the row with 1 minute starts selected.
     */
    public final int defaultInterval = 1;
    public final List items;
    /**
     * Serves both as the preferences file name and as the prefix of the key, which is this name
     * followed by "mintime".
     */
    public final String prefsName = "timeIntervalPreferences";

    public TimeIntervalAdapter(LiveTimeshiftStalkerActivity activity, ArrayList intervals) {
        super(activity, R.layout.rewindforwardtimelayout, (List) intervals);
        this.items = intervals;
        this.context = activity;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View row = view;
        ItemViewHolder6 itemViewHolder6;
        List list = this.items;
        Context context = this.context;
        try {
            // Rows are reused through the holder stored in the view tag, so a recycled row keeps
            // the layout it was first inflated with even if isPlaying has changed since.
            if (view == null) {
                ItemViewHolder6 itemViewHolder62 = new ItemViewHolder6();
                LayoutInflater from = LayoutInflater.from(getContext());
                if (AppConfig.isPlaying) {
                    row = from.inflate(R.layout.rewindforwardtimelayout_tv_1, parent, false);
                } else {
                    row = from.inflate(R.layout.rewindforwardtimelayout, parent, false);
                }
                RelativeLayout back = (RelativeLayout) row.findViewById(R.id.back);
                itemViewHolder62.container = (RelativeLayout) row.findViewById(R.id.radio_button_timeshift);
                itemViewHolder62.label = (TextView) row.findViewById(R.id.option);
                itemViewHolder62.icon = (ImageView) row.findViewById(R.id.seekbar_item_iv);
                row.setTag(itemViewHolder62);
                itemViewHolder6 = itemViewHolder62;
            } else {
                row = view;
                itemViewHolder6 = (ItemViewHolder6) view.getTag();
            }
            // The label is the minute value followed by a localized suffix string; for example, 15
            // becomes "15" followed by that suffix.
            itemViewHolder6.label.setText(((TimeIntervalItem) list.get(position)).minutes + context.getResources().getString(R.string.space_minute));
            Drawable drawable = null;
            // A row whose minutes equal the stored int gets a visible icon and the green
            // background; every other row gets an invisible icon and the grey background, so only
            // rows equal to the saved value are highlighted.
            if (context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getInt(this.prefsName + "mintime", this.defaultInterval) == ((TimeIntervalItem) list.get(position)).minutes) {
                itemViewHolder6.icon.setVisibility(View.VISIBLE);
                drawable = ContextCompat.getDrawable(context, R.drawable.language_radio_button_style_green);
                itemViewHolder6.container.setBackground(drawable);
            } else {
                itemViewHolder6.icon.setVisibility(View.INVISIBLE);
                drawable = ContextCompat.getDrawable(context, R.drawable.language_radio_button_style_grey);
                itemViewHolder6.container.setBackground(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}

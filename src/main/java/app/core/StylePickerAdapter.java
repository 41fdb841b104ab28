/*
 * Supplies rows for a style picker list, one per label. Each getView inflates a new row, choosing
 * the TV layout when AppConfig.isPlaying is set at that moment, then shows the green circle image
 * and the label at that position. getItem and getItemId both return the position itself rather
 * than the label.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;

public final class StylePickerAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the inflater that all instances use.
     */
    public static LayoutInflater inflater;
    public final Context context;
    public final String[] labels;

    public StylePickerAdapter(FragmentActivity context, String[] labels) {
        this.context = context;
        this.labels = labels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int id) {
        return id;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {

        // The passed-in recycled view is always discarded, so every call inflates a fresh row.
        if (AppConfig.isPlaying) {
            v = inflater.inflate(R.layout.pcn_styles_layout_tv, null);
        } else {
            v = inflater.inflate(R.layout.pcn_styles_layout, null);
        }
        Context context = this.context;

        try {
            ImageView premiumCircleImage = (ImageView) v.findViewById(R.id.premium_circle_image);
            TextView pcnText = (TextView) v.findViewById(R.id.pcn_tv);
            String styleIs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("movie_styleis", "movie_seriespremiumstyle");

            if (!styleIs.equals("movie_modernstyle") && !styleIs.equals("movie_seriespremiumstyle")
                    && !styleIs.equals("movie_classicstyle")) {
                styleIs.equals("movie_normalstyle");
            }
            // Every style uses the same indicator image
            Glide.with(context).load(R.drawable.green_circle).into(premiumCircleImage);

            // position stays below labels.length as long as the list asks only for positions under
            // getCount.
            pcnText.setText(labels[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }
}

/*
 * Turns a String array into list rows, one per title. getCount reports the array length, getItem
 * and getItemId echo the position, and getView builds each row. A row uses the TV layout when
 * AppConfig.isPlaying is set and the normal layout otherwise. The inflater is a static field that
 * every constructor replaces, so all instances inflate with the context passed to the one created
 * last.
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

public final class SeriesStyleAdapter extends BaseAdapter {
    public final String[] titles;

    public final Context context;
    public static LayoutInflater inflater = null;

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        View inflate;
        final Context context = this.context;

        // The passed view is never reused: every call inflates a fresh row with no parent.
        if (AppConfig.isPlaying) {
            inflate = inflater.inflate(R.layout.pcn_tv_series_styles_layout_tv, null);
        } else {
            inflate = inflater.inflate(R.layout.pcn_tv_series_styles_layout, null);
        }
        try {
            ImageView circleImage = inflate.findViewById(R.id.premium_circle_image);
            TextView textView = inflate.findViewById(R.id.pcn_tv);
            ImageView f2SimpleBack = inflate.findViewById(R.id.f2_simple_back);
            ImageView f2ArrowBack = inflate.findViewById(R.id.f2_arrow_back);
            // Every row shows the simple back image and hides the arrow one.
            f2SimpleBack.setVisibility(View.VISIBLE);
            f2ArrowBack.setVisibility(View.GONE);
            String getStringIs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("series_styleis", "series_seriespremiumstyle");
            if (getStringIs.equals("series_modernstyle")) {

            }
            else if (getStringIs.equals("series_seriespremiumstyle")) {

            }
            else if (getStringIs.equals("series_classicstyle")) {

            }
            else if (getStringIs.equals("series_normalstyle")) {

            }
            com.bumptech.glide.Glide.with(context).load(R.drawable.green_circle).into(circleImage);
            // The list passes i in the range 0 to getCount minus one, so it indexes titles
            // directly.
            textView.setText(titles[i]);
        } catch (Exception e) {
            // Any failure, such as a view id missing from the chosen layout, is only logged, and
            // the partly filled row is still returned.
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    public SeriesStyleAdapter(Context storageContext, String[] strArr) {
        this.context = storageContext;
        this.titles = strArr;
        inflater = (LayoutInflater) storageContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}

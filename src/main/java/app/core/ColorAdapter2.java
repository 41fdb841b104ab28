/*
 * A list adapter with two modes chosen by the constructor, stored in kind, and checked by every
 * override. In mode 1 each item is a color string drawn as a filled circle, and a tick marks the
 * item equal to the subtitle color saved under the key that textContent selects. In mode 0 each
 * item is an ID shown with colons turned into spaces, beside a green circle when it equals the ID
 * saved under "uniquemacidis" and a red one otherwise. getView builds a new row on every call and
 * does not reuse the passed-in view.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bumptech.glide.Glide;

public final class ColorAdapter2 extends BaseAdapter {
    public final Context context;
    public LayoutInflater inflater;
    public final String[] items;
    /**
     * 1 selects the color-swatch mode from the first constructor and 0 the ID mode from the
     * second; getItemId, getItem and getView branch on it.
     */
    public final int kind;
    /**
     * In color mode this picks which saved color is compared, such as "isForeGroundColor"; in ID
     * mode it is set to a fixed label and getView never reads it.
     */
    public final String textContent;


    /**
     * Color mode: the "SubtitleColors" preferences are opened in private mode (0) here, so getView
     * can cast preferences without opening them again.
     */
    public ColorAdapter2(Context context, String[] items, String textContent) {
        this.kind = 1;
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.textContent = textContent;
        this.preferences = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
    }

    /**
     * ID mode: the inflater comes from the system service, and preferences stays null until
     * getView first runs.
     */
    public ColorAdapter2(Context storageContext, String[] items) {
        this.kind = 0;
        this.textContent = "ChangeIdAdapter";
        this.inflater = null;

        this.context = storageContext;
        this.items = items;
        this.inflater = (LayoutInflater) storageContext.getSystemService("layout_inflater");
    }
    /**
     * Holds the SharedPreferences in color mode, where it is cast at each use; in ID mode getView
     * overwrites it with the stored ID string.
     */
    public Object preferences;

    @Override
    public long getItemId(int i) {
        // The ID mode returns the position as the ID, while color mode returns 0 for every row.
        switch (this.kind) {
            case 0: return i;
            default: return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // The ID mode returns the boxed position; color mode has no item object and returns null.
        switch (this.kind) {
            case 0: return Integer.valueOf(i);
            default: return null;
        }
    }

    @Override
    public int getCount() {
        // Both modes report one row per entry in items.
        switch (this.kind) {
            case 0: return this.items.length;
            default: return this.items.length;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                Context context = this.context;

                // The TV layout is used while AppConfig.isPlaying is set; the row is inflated with
                // a null parent each time.
                View inflate =  this.inflater.inflate(AppConfig.isPlaying ? R.layout.pcn_styles_layout_tv : R.layout.pcn_styles_layout, null);
                try {
                    ImageView imageView = inflate.findViewById(R.id.premium_circle_image);
                    TextView textView = inflate.findViewById(R.id.pcn_tv);
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                        String id = sharedPreferences.getString("uniquemacidis", "");
                        // The ID read above is kept in the field; the next statement loads the
                        // green circle when it equals this row's item and the red one otherwise.
                        this.preferences = id;

                        (id.equals(this.items[i]) ? Glide.with(context).load(R.drawable.green_circle) : Glide.with(context).load(R.drawable.red_circle)).into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The colon separators are shown as spaces, so "AA:BB" displays as "AA BB".
                    textView.setText(this.items[i].replace(":", " "));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return inflate;
            default:
                // This is the mode key compared below to choose which preference entry decides the
                // tick.
                String str = this.textContent;

                try {

                    if (AppConfig.isPlaying) {
                        view = this.inflater.inflate(R.layout.custom_subtitle_color_layout_tv, null);
                    } else {
                        view = this.inflater.inflate(R.layout.custom_subtitle_color_layout, null);
                    }
                    CircleImageView circleImageView = view.findViewById(R.id.fill_color_img);
                    ImageView imageView = view.findViewById(R.id.tick_img);
                    // Color.parseColor throws on a string it cannot parse; the catch below then
                    // returns the row without a swatch or tick.
                    circleImageView.setImageDrawable(new ColorDrawable(Color.parseColor(this.items[i])));

                    // The tick is shown only on the entry matching the stored color; focus is cleared only when no color is stored
                    if (str.equals("isForeGroundColor")) {
                        // The getString defaults below never apply, because each branch reads the
                        // key only after contains() has confirmed it exists.
                        if (((SharedPreferences) this.preferences).contains("forgroundColor")) {
                            String foregroundColor = ((SharedPreferences) this.preferences).getString("forgroundColor", "#FCE4EC");
                            if (foregroundColor.equals(this.items[i])) {
                                // 0 is View.VISIBLE, which shows the tick; requesting focus on the
                                // swatch places the selection on the saved color.
                                imageView.setVisibility(View.VISIBLE);
                                circleImageView.requestFocus();
                            }
                            return view;
                        }
                    } else if (str.equals("isBackGroundColor")) {
                        if (((SharedPreferences) this.preferences).contains("backgroundColor")) {
                            String backgroundColor = ((SharedPreferences) this.preferences).getString("backgroundColor", "#00000000");
                            if (backgroundColor.equals(this.items[i])) {
                                imageView.setVisibility(View.VISIBLE);
                                circleImageView.requestFocus();
                            }
                            return view;
                        }
                    } else if (str.equals("isWindowColor")) {
                        if (((SharedPreferences) this.preferences).contains("windowColor")) {
                            String windowColor = ((SharedPreferences) this.preferences).getString("windowColor", "#00000000");
                            if (windowColor.equals(this.items[i])) {
                                imageView.setVisibility(View.VISIBLE);
                                circleImageView.requestFocus();
                            }
                            return view;
                        }
                    } else if (str.equals("isEdgeColor")) {
                        if (((SharedPreferences) this.preferences).contains("edgeColor")) {
                            String edgeColor = ((SharedPreferences) this.preferences).getString("edgeColor", "#FCE4EC");
                            if (edgeColor.equals(this.items[i])) {
                                imageView.setVisibility(View.VISIBLE);
                                circleImageView.requestFocus();
                            }
                            return view;
                        }
                    } else {
                        // An unrecognised mode key returns the swatch unchanged, with no tick and
                        // no focus change.
                        return view;
                    }
                    // This is reached only when the selected key has no saved value, so no row
                    // claims focus.
                    circleImageView.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After an exception the view built so far is returned, or the incoming view if
                // inflation itself failed.
                return view;
        }
    }
}

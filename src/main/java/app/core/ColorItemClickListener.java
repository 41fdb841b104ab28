package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

/**
 * Click on a row of the subtitle color grid that SubtitleMenuItemClickListener opens. colorIndex
 * tells which color the clicked swatch sets: 0 foreground, 1 background, 2 window, 3 edge. The
 * color is saved in "SubtitleColors" under the key the grid preselects from, the subtitle view is
 * restyled with the four saved colors and the saved edge type, and the grid redraws its tick.
 */
public final class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final SubtitleMenuItemClickListener owner;
    public final ColorAdapter2 adapter;
    public final int colorIndex;

    public ColorItemClickListener(SubtitleMenuItemClickListener owner, ColorAdapter2 adapter, int colorIndex) {
        this.owner = owner;
        this.adapter = adapter;
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            SubtitleMenu menu = owner.menu;
            SharedPreferences prefs = menu.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            String color = adapter.items[position];
            String key;
            switch (colorIndex) {
                case 0:
                    key = "forgroundColor";
                    break;
                case 1:
                    key = "backgroundColor";
                    break;
                case 2:
                    key = "windowColor";
                    break;
                default:
                    key = "edgeColor";
                    break;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, color);
            editor.apply();
            // Read back after apply(), which updates the in-memory values at once, so the style
            // below already holds the new color.
            String foreground = prefs.getString("forgroundColor", "#FCE4EC");
            String background = prefs.getString("backgroundColor", "#00000000");
            String window = prefs.getString("windowColor", "#00000000");
            String edge = prefs.getString("edgeColor", "#FCE4EC");
            int edgeType = prefs.getInt("edgeType", 0);
            CaptionStyleCompat style = new CaptionStyleCompat(Color.parseColor(foreground), Color.parseColor(background), Color.parseColor(window), edgeType, Color.parseColor(edge), null);
            menu.subtitleView.setStyle(style);
            menu.subtitleView.invalidate();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

/**
 * Tap on a swatch of the options dialog's colour list, opened from the subtitle settings row that
 * the listener's TitleViewHolder stands for. Index 0 to 3 picks the colour it sets: foreground,
 * background, window or edge. The colour is saved in SubtitleColors and the subtitle view is
 * restyled with the four stored colours and the stored edge type.
 */
public final class ColorOptionListener implements AdapterView.OnItemClickListener {
    public final EpisodeClickListener listener;
    public final ColorAdapter2 adapter;
    public final int index;

    public ColorOptionListener(EpisodeClickListener listener, ColorAdapter2 adapter, int index) {
        this.listener = listener;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        OptionsFocusController controller = ((TitleViewHolder) this.listener.target).adapter.controller;
        try {
            String color = this.adapter.items[position];
            SharedPreferences prefs = controller.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            if (this.index == 0) {
                editor.putString("forgroundColor", color);
            } else if (this.index == 1) {
                editor.putString("backgroundColor", color);
            } else if (this.index == 2) {
                editor.putString("windowColor", color);
            } else {
                editor.putString("edgeColor", color);
            }
            // commit, so the style below reads the new value back.
            editor.commit();
            String fg = prefs.getString("forgroundColor", "#FCE4EC");
            String bg = prefs.getString("backgroundColor", "#00000000");
            String ws = prefs.getString("windowColor", "#00000000");
            String es = prefs.getString("edgeColor", "#FCE4EC");
            int edge = prefs.getInt("edgeType", 0);
            controller.subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor(fg), Color.parseColor(bg), Color.parseColor(ws), edge, Color.parseColor(es), null));
            controller.subtitleView.invalidate();
            // The tick moves to the new swatch.
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

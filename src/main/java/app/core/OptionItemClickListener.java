/*
 * Item-click listener for several option lists, switched by kind; what owner, dataSource and
 * adapter hold changes with each branch. Kinds 1 and 2 style an ExoPlayer subtitle view and save
 * the choice in the SubtitleColors preferences. Every other kind stores a string chosen from an
 * array in the Preferences file, starts a DeviceIdTask and schedules a PlaybackTaskRunnable. All
 * writes use apply(), so nothing waits on disk.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import java.util.Vector;

public final class OptionItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object owner;
    public final Object dataSource;
    public final Object adapter;

    public OptionItemClickListener(int kind, Object owner, Object dataSource, Object adapter) {
        this.kind = kind;
        this.owner = owner;
        this.dataSource = dataSource;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        switch (kind) {
            // Reached for kind 0 and for every value other than 1 and 2. Here dataSource is a
            // String array indexed by the clicked position, and adapter is a ColorAdapter2.
            default: // PlayerHost2 OnItemClickListener
                try {
                    // apply() updates the in-memory value at once and writes to disk in the
                    // background, so the DeviceIdTask started next already sees the chosen string.
                    SharedPreferences appPreferences = ((PlayerHost2) owner).getHostContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = appPreferences.edit();
                    edit.putString("uniquemacidis", ((String[]) dataSource)[position]);
                    edit.apply();
                    new DeviceIdTask(((PlayerHost2) owner).getHostContext(), 21).start();
                    ((ColorAdapter2) adapter).notifyDataSetChanged();
                    ((PlayerHost2) owner).optionList.invalidate();
                    // After 500 ms, runs a PlaybackTaskRunnable built from the clicked position,
                    // the value 3 and this listener.
                    new Handler().postDelayed(new PlaybackTaskRunnable(position, 3, this), 500);
                } catch (Exception ex) {
                    // Any failure, including a position past the end of the array, is printed and
                    // the rest of the branch is skipped.
                    ex.printStackTrace();
                }
                break;
            case 1: // SubtitleMenuItemClickListener (font size)
                ((ColorAdapter) dataSource).notifyDataSetChanged();
                // In this branch dataSource is the ColorAdapter to refresh, and adapter is a
                // Vector whose element at the clicked position is the size index.
                int pos6 = (int) ((Vector<?>) adapter).get(position);
                SubtitleMenuItemClickListener l6 = (SubtitleMenuItemClickListener) owner;
                SharedPreferences sharedPreferences = l6.menu.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                // Indexes 0 to 4 map to fractional text sizes from 0.0533 up to 0.09 of the view's
                // height. Any other index returns before anything is saved, though the list has
                // already been refreshed.
                switch (pos6) {
                    case 0:
                        l6.menu.subtitleView.setFractionalTextSize(0.0533f);
                        pos6 = 0;
                        break;
                    case 1:
                        l6.menu.subtitleView.setFractionalTextSize(0.06f);
                        pos6 = 1;
                        break;
                    case 2:
                        l6.menu.subtitleView.setFractionalTextSize(0.07f);
                        pos6 = 2;
                        break;
                    case 3:
                        l6.menu.subtitleView.setFractionalTextSize(0.08f);
                        pos6 = 3;
                        break;
                    case 4:
                        l6.menu.subtitleView.setFractionalTextSize(0.09f);
                        pos6 = 4;
                        break;
                    default:
                        return;
                }
                SharedPreferences.Editor editor6 = sharedPreferences.edit();
                // Stores the index, not the fraction, under fontSize.
                editor6.putInt("fontSize", pos6);
                editor6.apply();
                break;
            case 2: // SubtitleMenuItemClickListener (edge type)
                // Here dataSource is the Vector of values and adapter is the MultiModeAdapter; the
                // chosen value goes straight to CaptionStyleCompat as its edge type.
                int pos7 = (int) ((Vector<?>) dataSource).get(position);
                ((MultiModeAdapter) adapter).notifyDataSetChanged();
                SubtitleMenuItemClickListener l7 = (SubtitleMenuItemClickListener) owner;
                SharedPreferences sharedPreferences2 = l7.menu.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                // Colors come from stored strings, with defaults when missing; the two #00000000
                // defaults are fully transparent ARGB colors.
                String forground = sharedPreferences2.getString("forgroundColor", "#FCE4EC");
                String backgroud = sharedPreferences2.getString("backgroundColor", "#00000000");
                String WindowColor = sharedPreferences2.getString("windowColor", "#00000000");
                String outhColor = sharedPreferences2.getString("edgeColor", "#FCE4EC");
                // A null typeface leaves the subtitle view's default typeface in place.
                CaptionStyleCompat style = new CaptionStyleCompat(Color.parseColor(forground), Color.parseColor(backgroud), Color.parseColor(WindowColor), pos7, Color.parseColor(outhColor), null);
                l7.menu.subtitleView.setStyle(style);
                l7.menu.subtitleView.invalidate();
                SharedPreferences.Editor editor7 = sharedPreferences2.edit();
                // Only the edge type is saved; the colors are written back unchanged, as they were
                // read.
                editor7.putInt("edgeType", pos7);
                editor7.apply();
                break;
        }
    }
}

/*
 * Adapter that shows TrackOption entries as numbered rows, with one holder type for kind 0 and
 * another for every other kind. getView reuses the row's tagged holder, or inflates a TV or phone
 * layout chosen by AppConfig.isPlaying. It then writes the title and marks the selected row with a
 * visible icon and a green circle. Each label is looked up in prefs with the label itself as the
 * fallback, so prefs can supply display names.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public final class TrackListAdapter extends ArrayAdapter {
    public final int kind;
    public final ArrayList items;
    public final Context context;
    public final SharedPreferences prefs;

    public TrackListAdapter(Context context, ArrayList items, SharedPreferences prefs, int kind) {
        // Kind 1 gives the parent the subtitle row layout, and any other kind gives it the plain
        // track row.
        super(context, kind != 1 ? R.layout.item_track : R.layout.subtitle_item_track, items);
        this.kind = kind;
        this.items = items;
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        View view2;
        SubtitleHolder subtitleHolder;
        FontSizeHolder viewHolder7;
        TrackOption item;
        TrackOption item2;
        int i3 = this.kind;
        Context context = this.context;
        SharedPreferences sharedPreferences = this.prefs;
        ArrayList items = this.items;
        // Kind 0 binds through TrackHolder. Every other kind, including 1, takes the default
        // branch with SubtitleTrackHolder, and the two branches otherwise match step for step.
        switch (i3) {
            case 0:
                try {
                    item = (TrackOption) items.get(i2);
                    if (view != null) {
                        // A recycled row carries its holder in the tag. If the tag is another
                        // holder type, the cast throws and the outer catch returns the recycled
                        // view unbound.
                        viewHolder7 = (FontSizeHolder) view.getTag();
                        view2 = view;
                    } else {
                        viewHolder7 = new FontSizeHolder();
                        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying) {
                            view2 = layoutInflaterFrom.inflate(R.layout.item_track_tv, viewGroup, false);
                        } else {
                            view2 = layoutInflaterFrom.inflate(R.layout.item_track, viewGroup, false);
                        }
                        try {
                            viewHolder7.title = (TextView) view2.findViewById(R.id.txtTitle);
                            viewHolder7.selectedIcon = (ImageView) view2.findViewById(R.id.sel_track_iv);
                            viewHolder7.activeIcon = (ImageView) view2.findViewById(R.id.active_icon);
                            view2.setTag(viewHolder7);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // If looking up the child views fails, the freshly inflated row is
                            // returned without text or icons.
                            return view2;
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // Reached when the position is out of range or a cast fails. The incoming
                    // view, which may be null, is returned unchanged.
                    return view;
                }
                try {
                    // Rows are numbered from 1. Position 0 with label "abc" and no preference
                    // under that key shows "1- abc", and a null label shows "1- Undetermined".
                    int i4 = i2 + 1;
                    if (item.label != null) {
                        viewHolder7.title.setText(i4 + "- " + sharedPreferences.getString(item.label, item.label));
                    } else {
                        viewHolder7.title.setText(i4 + "- Undetermined");
                    }
                    // Each item stores the selected track's position, so a row is marked when that
                    // index equals its own position. INVISIBLE rather than GONE keeps the icon's
                    // space in the row.
                    if (item.selectedIndex == i2) {
                        viewHolder7.selectedIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.green_circle).into(viewHolder7.activeIcon);
                    } else {
                        viewHolder7.selectedIcon.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(R.drawable.grey_circle).into(viewHolder7.activeIcon);
                    }
                } catch (Exception e4) {
                    // A failure while binding is printed, and the partly bound row is still
                    // returned.
                    e4.printStackTrace();
                }
                return view2;
            default:
                try {
                    item2 = (TrackOption) items.get(i2);
                    if (view != null) {
                        subtitleHolder = (SubtitleHolder) view.getTag();
                        view2 = view;
                    } else {
                        subtitleHolder = new SubtitleHolder();
                        LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying) {
                            view2 = layoutInflaterFrom2.inflate(R.layout.subtitle_item_track_tv, viewGroup, false);
                        } else {
                            view2 = layoutInflaterFrom2.inflate(R.layout.subtitle_item_track, viewGroup, false);
                        }
                        try {
                            subtitleHolder.title = (TextView) view2.findViewById(R.id.txtTitle);
                            subtitleHolder.selectedIcon = (ImageView) view2.findViewById(R.id.sel_track_iv);
                            subtitleHolder.activeIcon = (ImageView) view2.findViewById(R.id.active_icon);
                            view2.setTag(subtitleHolder);
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            return view2;
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return view;
                }
                try {
                    int i5 = i2 + 1;
                    if (item2.label != null) {
                        subtitleHolder.title.setText(i5 + "- " + sharedPreferences.getString(item2.label, item2.label));
                    } else {
                        subtitleHolder.title.setText(i5 + "- Undetermined");
                    }
                    if (item2.selectedIndex == i2) {
                        subtitleHolder.selectedIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.green_circle).into(subtitleHolder.activeIcon);
                    } else {
                        subtitleHolder.selectedIcon.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(R.drawable.grey_circle).into(subtitleHolder.activeIcon);
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                return view2;
        }
    }
}

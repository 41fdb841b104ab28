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
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        SubtitleHolder subtitleHolder;
        FontSizeHolder trackHolder;
        TrackOption item;
        TrackOption item2;
        int adapterKind = this.kind;
        Context context = this.context;
        SharedPreferences sharedPreferences = this.prefs;
        ArrayList items = this.items;
        // Kind 0 binds through TrackHolder. Every other kind, including 1, takes the default
        // branch with SubtitleTrackHolder, and the two branches otherwise match step for step.
        switch (adapterKind) {
            case 0:
                try {
                    item = (TrackOption) items.get(position);
                    if (view != null) {
                        // A recycled row carries its holder in the tag. If the tag is another
                        // holder type, the cast throws and the outer catch returns the recycled
                        // view unbound.
                        trackHolder = (FontSizeHolder) view.getTag();
                        rowView = view;
                    } else {
                        trackHolder = new FontSizeHolder();
                        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying) {
                            rowView = layoutInflaterFrom.inflate(R.layout.item_track_tv, viewGroup, false);
                        } else {
                            rowView = layoutInflaterFrom.inflate(R.layout.item_track, viewGroup, false);
                        }
                        try {
                            trackHolder.title = (TextView) rowView.findViewById(R.id.txtTitle);
                            trackHolder.selectedIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
                            trackHolder.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
                            rowView.setTag(trackHolder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If looking up the child views fails, the freshly inflated row is
                            // returned without text or icons.
                            return rowView;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when the position is out of range or a cast fails. The incoming
                    // view, which may be null, is returned unchanged.
                    return view;
                }
                try {
                    // Rows are numbered from 1. Position 0 with label "abc" and no preference
                    // under that key shows "1- abc", and a null label shows "1- Undetermined".
                    int rowNumber = position + 1;
                    if (item.label != null) {
                        trackHolder.title.setText(rowNumber + "- " + sharedPreferences.getString(item.label, item.label));
                    } else {
                        trackHolder.title.setText(rowNumber + "- Undetermined");
                    }
                    // Each item stores the selected track's position, so a row is marked when that
                    // index equals its own position. INVISIBLE rather than GONE keeps the icon's
                    // space in the row.
                    if (item.selectedIndex == position) {
                        trackHolder.selectedIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.green_circle).into(trackHolder.activeIcon);
                    } else {
                        trackHolder.selectedIcon.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(R.drawable.grey_circle).into(trackHolder.activeIcon);
                    }
                } catch (Exception e) {
                    // A failure while binding is printed, and the partly bound row is still
                    // returned.
                    e.printStackTrace();
                }
                return rowView;
            default:
                try {
                    item2 = (TrackOption) items.get(position);
                    if (view != null) {
                        subtitleHolder = (SubtitleHolder) view.getTag();
                        rowView = view;
                    } else {
                        subtitleHolder = new SubtitleHolder();
                        LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying) {
                            rowView = layoutInflaterFrom2.inflate(R.layout.subtitle_item_track_tv, viewGroup, false);
                        } else {
                            rowView = layoutInflaterFrom2.inflate(R.layout.subtitle_item_track, viewGroup, false);
                        }
                        try {
                            subtitleHolder.title = (TextView) rowView.findViewById(R.id.txtTitle);
                            subtitleHolder.selectedIcon = (ImageView) rowView.findViewById(R.id.sel_track_iv);
                            subtitleHolder.activeIcon = (ImageView) rowView.findViewById(R.id.active_icon);
                            rowView.setTag(subtitleHolder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return rowView;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return view;
                }
                try {
                    int rowNumber = position + 1;
                    if (item2.label != null) {
                        subtitleHolder.title.setText(rowNumber + "- " + sharedPreferences.getString(item2.label, item2.label));
                    } else {
                        subtitleHolder.title.setText(rowNumber + "- Undetermined");
                    }
                    if (item2.selectedIndex == position) {
                        subtitleHolder.selectedIcon.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.green_circle).into(subtitleHolder.activeIcon);
                    } else {
                        subtitleHolder.selectedIcon.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(R.drawable.grey_circle).into(subtitleHolder.activeIcon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return rowView;
        }
    }
}

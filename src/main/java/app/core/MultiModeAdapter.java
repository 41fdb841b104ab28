/*
 * Backs four different list screens with one ArrayAdapter, choosing the row layout and binding
 * rules by a mode fixed in each constructor. Mode 0 lists subtitle edge-type codes and marks the
 * one saved in preferences. Mode 1 lists stream format strings for a timeshift screen. Mode 2
 * lists track options and marks the selected one. Mode 3 lists series episodes with one shared
 * poster. The untyped source field holds a different object per mode, and getView casts it back
 * where needed. Rows reuse view holders stored in each view's tag.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import androidx.core.content.ContextCompat;

public final class MultiModeAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * Same list the ArrayAdapter holds. Modes 0 to 2 read rows from it directly, and mode 3 reads
     * through getItem.
     */
    public final List items;
    /**
     * SharedPreferences in mode 0, the timeshift activity in mode 1, the DefaultTrackSelector in
     * mode 2, and the poster URL in mode 3. getView casts it without checking, so it must match
     * the mode.
     */
    public final Object source;
    public final int mode;

    public MultiModeAdapter(Context context, DefaultTrackSelector playerSource, ArrayList<TrackOption> arrayList) {
        super(context, R.layout.item_track_box, arrayList);
        this.mode = 2;
        this.items = arrayList;
        this.source = playerSource;
        this.context = context;
    }

    /**
     * The first activity becomes source, and getView writes preference and format fields onto it.
     * The second activity supplies the Context used for inflation and resources.
     */
    public MultiModeAdapter(LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity, LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity2, ArrayList<String> arrayList) {
        super(liveTimeshiftStalkerActivity2, R.layout.stream_url_format_custom_view, arrayList);
        this.mode = 1;
        this.source = liveTimeshiftStalkerActivity;
        this.items = arrayList;
        this.context = liveTimeshiftStalkerActivity2;
    }

    /**
     * posterUrl is kept as source and is used as one poster URL for every episode row.
     */
    public MultiModeAdapter(TvSeriesMobileDetailActivity tvSeriesMobileDetailActivity, String posterUrl, Vector<SeriesEpisode> vector) {
        super(tvSeriesMobileDetailActivity, R.layout.season_mobile_episode_info_layout, vector);
        this.mode = 3;
        this.items = vector;
        this.context = tvSeriesMobileDetailActivity;
        this.source = posterUrl;
    }

    public MultiModeAdapter(Context context, Vector<Integer> vector) {
        super(context, R.layout.edge_type_layout, vector);
        this.mode = 0;
        this.context = context;
        this.items = vector;
        // The SubtitleColors preferences are opened once here. getView reads the saved edgeType
        // from them on every row.
        this.source = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 3: {
                // getItem returns Object from the raw ArrayAdapter, so this cast relies on the
                // list having come from the Vector<SeriesEpisode> constructor.
                SeriesEpisode episode = (SeriesEpisode) this.getItem(position);
                EpisodeInfoHolder episodeViewHolder;
                if (convertView == null) {
                    episodeViewHolder = new EpisodeInfoHolder();
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());
                    convertView = inflater.inflate(R.layout.season_mobile_episode_info_layout, parent, false);

                    episodeViewHolder.posterView = convertView.findViewById(R.id.episode_poster);
                    episodeViewHolder.titleView = convertView.findViewById(R.id.episode_title);
                    TextView airdateView = convertView.findViewById(R.id.episode_airdate);
                    RatingBar ratingBar = convertView.findViewById(R.id.rating_bar);
                    episodeViewHolder.lengthView = convertView.findViewById(R.id.length);
                    TextView plotView = convertView.findViewById(R.id.episode_plot);

                    convertView.setTag(episodeViewHolder);
                } else {
                    episodeViewHolder = (EpisodeInfoHolder) convertView.getTag();
                }

                try {
                    episodeViewHolder.titleView.setText(episode.title);
                    // A null duration clears the text, so a recycled row never shows the previous
                    // episode's length.
                    if (episode.duration != null) {
                        episodeViewHolder.lengthView.setText(episode.duration);
                    } else {
                        episodeViewHolder.lengthView.setText("");
                    }
                    try {
                        // A null or empty URL skips loading, and the poster view is left as it
                        // was.
                        if (source != null && !((String) source).isEmpty()) {
                            Glide.with(context).load((String) source).into(episodeViewHolder.posterView);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

            case 2: {
                // Reads from items instead of getItem; both refer to the same ArrayList here.
                TrackOption track = (TrackOption) ((ArrayList) items).get(position);
                TrackRowHolder holder;
                if (convertView == null) {
                    holder = new TrackRowHolder();
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());
                    convertView = inflater.inflate(R.layout.item_track_box, parent, false);

                    holder.titleText = convertView.findViewById(R.id.txtTitle);
                    holder.selectedIcon = convertView.findViewById(R.id.sel_track_iv);

                    convertView.setTag(holder);
                } else {

                    holder = (TrackRowHolder) convertView.getTag();
                }

                Log.d("AvAdapter", "getView: " + position);
                // Builds a 1-based prefix (position 0 gives "1- ") and passes it, the track label
                // and the title view to LogUtil.appendAndSetText.
                LogUtil.appendAndSetText(new StringBuilder().append(position + 1).append("- "), track.label, holder.titleText);
                // Only the row whose position equals the track's selectedIndex shows the icon.
                // INVISIBLE, unlike GONE, keeps the icon's space so rows stay aligned.
                if (track.selectedIndex == position) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);

                } else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }
                break;

            }

            case 1: {
                try {

                    StreamFormatViewHolder streamFormatViewHolder;
                    if (convertView == null) {
                        streamFormatViewHolder = new StreamFormatViewHolder();
                        LayoutInflater inflater = LayoutInflater.from(this.getContext());
                        // The TV or standard layout is chosen only when a row is first inflated,
                        // so a recycled row keeps the layout it was created with.
                        if (AppConfig.isPlaying) {
                            convertView = inflater.inflate(R.layout.stream_url_format_custom_view_tv_1, parent, false);
                        } else {
                            convertView = inflater.inflate(R.layout.stream_url_format_custom_view, parent, false);
                        }
                        RelativeLayout llayout = convertView.findViewById(R.id.back);
                        streamFormatViewHolder.urlLayout = convertView.findViewById(R.id.radio_timeshift_url);

                        streamFormatViewHolder.optionText = convertView.findViewById(R.id.option);
                        streamFormatViewHolder.formatIcon = convertView.findViewById(R.id.stream_format_item_iv);

                        convertView.setTag(streamFormatViewHolder);
                    } else {
                        streamFormatViewHolder = (StreamFormatViewHolder) convertView.getTag();
                    }


                    streamFormatViewHolder.optionText.setText((CharSequence) this.items.get(position));
                    ((LiveTimeshiftStalkerActivity) source).bannerPrefs = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                    String format;
                    // Every bind reloads Banner_Time_Pref onto the activity and also sets its
                    // formatIndex. A missing preference counts as true, giving ".m3u8" with index
                    // 0; false gives ".ts" with index 1.
                    if (((LiveTimeshiftStalkerActivity) source).bannerPrefs.getBoolean("M3U8_FORMAT_PREF", true)) {
                        format = ".m3u8";
                        ((LiveTimeshiftStalkerActivity) source).formatIndex = 0;
                    } else {
                        format = ".ts";
                        ((LiveTimeshiftStalkerActivity) source).formatIndex = 1;
                    }
                    // The row whose string equals the chosen extension gets the visible icon and a
                    // green background; every other row gets grey. With no saved preference, the
                    // ".m3u8" row is the green one.
                    if (format.equals(this.items.get(position))) {

                        streamFormatViewHolder.formatIcon.setVisibility(View.VISIBLE);

                        streamFormatViewHolder.urlLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.language_radio_button_style_green));

                    } else {
                        streamFormatViewHolder.formatIcon.setVisibility(View.INVISIBLE);

                        streamFormatViewHolder.urlLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.language_radio_button_style_grey));

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

            default: {

                EdgeTypeViewHolder edgeTypeViewHolder;
                if (convertView == null) {

                    edgeTypeViewHolder = new EdgeTypeViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());

                    convertView = inflater.inflate(AppConfig.isPlaying ? R.layout.edge_type_layout_tv : R.layout.edge_type_layout, parent, false);

                    edgeTypeViewHolder.label = convertView.findViewById(R.id.txtTitle);
                    edgeTypeViewHolder.selectedIcon = convertView.findViewById(R.id.sel_track_iv);
                    edgeTypeViewHolder.activeIcon = convertView.findViewById(R.id.active_icon);
                    convertView.setTag(edgeTypeViewHolder);
                } else {
                    edgeTypeViewHolder = (EdgeTypeViewHolder) convertView.getTag();
                }
                // Defaults to 0 when nothing is saved, so the row for code 0 (none) is marked.
                int radioButtonChecked = ((SharedPreferences) source).getInt("edgeType", 0);


                // Codes 0 to 4 map to none, outline, shadow, raised and depressed. Any other code
                // leaves the label untouched, so a recycled view keeps its old text.
                if (((Integer) this.items.get(position)).intValue() == 0) {
                    edgeTypeViewHolder.label.setText(this.context.getResources().getString(R.string.edge_type_none));
                } else if (((Integer) this.items.get(position)).intValue() == 1) {
                    edgeTypeViewHolder.label.setText(this.context.getResources().getString(R.string.edge_type_outline));
                } else if (((Integer) this.items.get(position)).intValue() == 2) {
                    edgeTypeViewHolder.label.setText(this.context.getResources().getString(R.string.edge_type_shadow));

                } else if (((Integer) this.items.get(position)).intValue() == 3) {
                    edgeTypeViewHolder.label.setText(this.context.getResources().getString(R.string.edge_type_raised));
                } else if (((Integer) this.items.get(position)).intValue() == 4) {
                    edgeTypeViewHolder.label.setText(this.context.getResources().getString(R.string.edge_type_depressed));
                }


                // Compares the saved code with the row's code, not with its position. A saved 2
                // marks the shadow row wherever it sits in the list.
                if (radioButtonChecked == ((Integer) this.items.get(position)).intValue()) {
                    edgeTypeViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    // The circle is reloaded on every bind so that recycled rows switch between
                    // green and grey correctly.
                    Glide.with(context).load(R.drawable.green_circle).into(edgeTypeViewHolder.activeIcon);

                } else {
                    edgeTypeViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(R.drawable.grey_circle).into(edgeTypeViewHolder.activeIcon);
                }

            }
        }

        // Exceptions in modes 1 and 3 are only logged, so a view is returned even if binding
        // stopped partway.
        return convertView;
    }
}

/*
 * Turns one Vector of items into row views for a list, where an integer view type fixed at
 * construction decides the element type, the layout and how each row is filled. getView switches
 * on that type and either binds the row itself or hands off to a private builder. Types with no
 * case fall back to ArrayAdapter's own getView, using the layout passed to the constructor. Most
 * branches reuse a recycled row through a holder kept in its tag, while the plain category
 * branches inflate a new row on every call. Several branches read static state at bind time:
 * AppConfig.isPlaying picks a _tv layout variant, and AppConfig.pageIndex or a detail activity's
 * selectedSeasonPosition decides which season row shows its select icon, so those rows change only
 * after they are rebound.
 */
package app.core;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

import java.util.Vector;

/**
 * Keeps one Vector and one view type for its whole life. The five constructors differ only in
 * argument order and in the layout handed to ArrayAdapter, and only the fallback branch of getView
 * uses that layout.
 */
public final class ItemListAdapter extends ArrayAdapter {
    /**
     * Picks the getView branch for every row. The constructors store it unchanged, and being final
     * it cannot be reassigned.
     */
    public final int viewType;
    /**
     * Stored as Object and cast to Context at each use, for resource strings, the inflater service
     * and Glide requests.
     */
    public final Object context;
    /**
     * Stored as Object and cast to Vector at each read, so the element type must match viewType:
     * String for 1, 2, 3, 5, 10, 18, 20 and 21; SeasonInfo for 9, 14, 15 and 16; EpisodeInfo for
     * 12, 13 and 22; AspectRatioItem for 0; EpisodeItem for 4; VlcAspectItem for 6; IndexedKey for
     * 7; SubtitleItem for 8; ChannelItem3 for 11; Channel2 for 17; ProgramItem for 19.
     */
    public final Object items;

    /**
     * The layout for ArrayAdapter comes from firstConstructorLayout. The same Vector goes to
     * super, so getItem and direct reads of items index the same elements.
     */
    public ItemListAdapter(Context context, Vector items, int viewType) {
        super(context, firstConstructorLayout(viewType), items);

        this.viewType = viewType;

        this.context = context;

        this.items = items;
    }

    /**
     * Maps 2, 3, 5, 18, 20 and 21 to their phone layouts and any other value to text_catchup_item.
     * For example, viewType 7 gets text_catchup_item, yet getView never shows it for 7, because
     * case 7 inflates its own layout.
     */
    private static int firstConstructorLayout(int viewType) {
        int layoutId = 0;

        if (viewType == 2) {

            layoutId = R.layout.text_item20;


        } else if (viewType == 3) {

            layoutId = R.layout.category_text_item_list;


        } else if (viewType == 5) {

            layoutId = R.layout.f2_normal_live_cat;

        } else if (viewType == 18) {

            layoutId = R.layout.subtitle_settings_layout;


        } else if (viewType == 20) {

            layoutId = R.layout.m3u_mobile_live_tv_cats_layout;


        } else if (viewType == 21) {

            layoutId = R.layout.m3u_movies_mobile_cat_list;


        } else {

            layoutId = R.layout.text_catchup_item;

        }


        return layoutId;
    }

    /**
     * Binds a SeasonInfo row for view type 14. Both pairs of text views get the same season name
     * and episode count, so a season with 12 episodes shows "12 Episode" twice. The select icon
     * appears only on the row whose position equals AppConfig.pageIndex.
     */
    private View buildSeasonPlayerView(int index, View convertView, ViewGroup parent) {
        ItemViewHolder3 seasonPlayerHolder = null;

        View row = convertView;

        Object localItems = this.items;

        try {
            if (row == null) {
                seasonPlayerHolder = new ItemViewHolder3();

                LayoutInflater inflater = LayoutInflater.from(getContext());

                // The flag is read only when a row is first inflated, so a recycled row keeps the
                // layout variant it was built with even if AppConfig.isPlaying has changed since.
                if (AppConfig.isPlaying)

                    row = inflater.inflate(R.layout.f2_season_player_listview_tv, parent, false);

                else
                    row = inflater.inflate(R.layout.f2_season_player_listview, parent, false);

                seasonPlayerHolder.title = (TextView) row.findViewById(R.id.season_tv);
                seasonPlayerHolder.subtitle = (TextView) row.findViewById(R.id.episode_tv);
                seasonPlayerHolder.details = (TextView) row.findViewById(R.id.nf_season_tv);
                seasonPlayerHolder.rating = (TextView) row.findViewById(R.id.nf_episode_tv);
                seasonPlayerHolder.poster = (ImageView) row.findViewById(R.id.select_season_icon_iv);

                // Storing the holder in the tag lets a recycled convertView skip the findViewById
                // lookups. The else branch relies on every row reaching this adapter having been
                // tagged here with the same holder class.
                row.setTag(seasonPlayerHolder);
            } else {
                seasonPlayerHolder = (ItemViewHolder3) row.getTag();

            }

            seasonPlayerHolder.title.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).name);

            seasonPlayerHolder.subtitle.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).
                            episodes.size() + " Episode");

            seasonPlayerHolder.details.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).name);

            seasonPlayerHolder.rating.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).
                            episodes.size() + " Episode");


            seasonPlayerHolder.poster.setVisibility(View.INVISIBLE);

            // AppConfig.pageIndex is read at bind time, so after it changes the list must rebind
            // its rows, for example through notifyDataSetChanged, before the icon moves.
            if (AppConfig.pageIndex == index) {
                seasonPlayerHolder.poster.setVisibility(View.VISIBLE);
            } else {
                seasonPlayerHolder.poster.setVisibility(View.INVISIBLE);

            }

        } catch (Exception e) {
            // The exception is printed and the row is returned as it stands, so a failure after
            // inflation yields a partly filled row.
            e.printStackTrace();

        }
        return row;
    }

    /**
     * Binds view type 15 from the SeasonInfo name and episodeCount. Unlike the other season
     * builders, it inflates season_listview whatever AppConfig.isPlaying holds, and it counts from
     * episodeCount rather than from episodes.size().
     */
    private View buildSeasonView(int index, View convertView, ViewGroup parent) {
        SeasonHolder seasonHolder;
        final Object localItems = this.items;

        View row = convertView;
        try {

            if (row == null) {
                seasonHolder = new SeasonHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());

                // No _tv variant is chosen here, so this row looks the same in both modes.
                row = inflater.inflate(R.layout.season_listview, parent, false);

                seasonHolder.titleView = (TextView) row.findViewById(R.id.season_tv);
                seasonHolder.episodeView = (TextView) row.findViewById(R.id.episode_tv);


                row.setTag(seasonHolder);
            } else {
                seasonHolder = (SeasonHolder) row.getTag();

            }
            seasonHolder.titleView.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).name);

            // A null episodeCount clears episodeView, so a recycled row never shows the previous
            // season's count.
            if (((SeasonInfo) ((Vector) localItems).get(index)).episodeCount != null) {
                // episodeCount is concatenated as it is, so a count of 6 shows "6 Episode".
                seasonHolder.episodeView.
                        setText(((SeasonInfo) ((Vector) localItems).
                                get(index)).episodeCount + " Episode");
            } else {
                seasonHolder.episodeView.setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        return row;
    }

    /**
     * Binds view type 16. The count comes from episodes.size() and the word from R.string.episodes
     * in the stored context, so 8 episodes show "8 " followed by that localized string.
     */
    private View buildSeasonCountView(int index, View row, ViewGroup viewGroup) {
        SeasonCountHolder seasonHolder;

        final Object localItems = this.items;

        final Object localContext = this.context;

        try {

            if (row == null) {
                seasonHolder = new SeasonCountHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());

                // Same inflation-time choice as in the other builders: the _tv layout only while
                // AppConfig.isPlaying is true when the row is created.
                if (AppConfig.isPlaying)

                    row = inflater.inflate(R.layout.season_listview_tv, viewGroup, false);
                else

                    row = inflater.inflate(R.layout.season_listview, viewGroup, false);

                seasonHolder.titleView = (TextView) row.findViewById(R.id.season_tv);
                seasonHolder.episodeCountView = (TextView) row.findViewById(R.id.episode_tv);

                row.setTag(seasonHolder);
            } else {
                seasonHolder = (SeasonCountHolder) row.getTag();
            }


            seasonHolder.titleView.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).name);

            seasonHolder.episodeCountView.
                    setText(((SeasonInfo) ((Vector) localItems).get(index)).episodes.size() +
                            " " + ((Context) localContext).getResources().getString(R.string.episodes));
        } catch (Exception e) {
            e.printStackTrace();

        }

        return row;
    }

    /**
     * Binds a Channel2 for view type 17. The item is fetched first, so a failed cast is caught
     * before any inflation, and convertView is returned exactly as passed.
     */
    private View buildRadioItemView(int index, View convertView, ViewGroup parent) {
        RadioItemHolder radioHolder = null;

        View row = convertView;
        try {
            Channel2 item = (Channel2) getItem(index);


            if (row == null) {
                radioHolder = new RadioItemHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());

                if (AppConfig.isPlaying)

                    row = inflater.inflate(R.layout.text_item_radio_tv, parent, false);

                else
                    row = inflater.inflate(R.layout.text_item_radio, parent, false);

                radioHolder.nameView = (TextView) row.findViewById(R.id.chan_name);
                radioHolder.favIconView = (ImageView) row.findViewById(R.id.fav_icon);


                row.setTag(radioHolder);
            } else {
                radioHolder = (RadioItemHolder) row.getTag();
            }

            // Prefixing the empty string makes a null name show as the text "null" instead of
            // throwing.
            radioHolder.nameView.setText("" + item.name);

            // The favourite icon is made visible on every row, so no recycled row keeps a hidden
            // icon.
            radioHolder.favIconView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return row;
    }

    /**
     * Inflates a new m3u_mobile_live_tv_cats_layout row on each call for view type 20, without
     * reusing a recycled row, and logs every item at debug level. There is no catch here, so a
     * failure propagates out of getView.
     */
    private View buildLiveCatView(int index, ViewGroup viewGroup) {
        final Object localContext = this.context;

        // The generic cast is unchecked, so a non-String element fails only at the String and
        // CharSequence casts below.
        Vector m3uTvSeriesTitles = (Vector<String>) this.items;
        LayoutInflater inflater = (LayoutInflater) ((Context) localContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Log.d("ChannelCustomArrayAdapt", "getView: " + (String) m3uTvSeriesTitles.get(index));

        View rowView = inflater.inflate(R.layout.m3u_mobile_live_tv_cats_layout, viewGroup, false);
        TextView txtTitle = ((TextView) rowView.findViewById(R.id.cat_name));
        txtTitle.setText(((CharSequence) m3uTvSeriesTitles.get(index)));

        return rowView;
    }

    /**
     * Uses the same fresh-row approach for view type 21, with m3u_movies_mobile_cat_list and its
     * label view. An element that is not a CharSequence throws out of getView.
     */
    private View buildMovieCatView(int index, ViewGroup viewGroup) {
        final Object localContext = this.context;

        final Object localItems = this.items;
        LayoutInflater inflater = (LayoutInflater) ((Context) localContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.m3u_movies_mobile_cat_list, viewGroup, false);
        TextView txtTitle = ((TextView) rowView.findViewById(R.id.label));
        txtTitle.setText(((CharSequence) ((Vector) localItems).get(index)));

        return rowView;
    }

    /**
     * Binds an EpisodeInfo for view type 22: first becomes the season number and second the count,
     * so first 3 and second 10 show "3" and "10 Episodes". Only the two setText calls are guarded;
     * a bad cast or an inflation error propagates to the caller.
     */
    private View buildSeasonInfoView(int index, View convertView, ViewGroup parent) {
        SeasonInfoHolder seasonInfoHolder = null;

        View row = convertView;

        // The fetch sits outside any try, so an element that is not an EpisodeInfo throws out of
        // getView.
        EpisodeInfo item = (EpisodeInfo) getItem(index);


        if (row == null) {
            seasonInfoHolder = new SeasonInfoHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());

            row = inflater.inflate(R.layout.season_mobile_info_layout, parent, false);

            seasonInfoHolder.seasonNumberView = (TextView) row.findViewById(R.id.season_number);
            seasonInfoHolder.episodeCountView = (TextView) row.findViewById(R.id.season_episode_count);

            row.setTag(seasonInfoHolder);
        } else {
            seasonInfoHolder = (SeasonInfoHolder) row.getTag();

        }


        try {

            // Appending the empty string makes the argument a String, so setText never takes the
            // int overload that would treat a number as a resource id.
            seasonInfoHolder.seasonNumberView.setText(item.first + "");

            seasonInfoHolder.episodeCountView.setText(item.second + " Episodes");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return row;
    }


    /**
     * Dispatches on the fixed viewType, and every case returns directly, so no branch falls
     * through to the next. row and rowView both start as convertView: the holder branches reuse
     * row, while the category branches overwrite rowView with a fresh inflation.
     */
    @Override
    public final View getView(int index, View convertView, ViewGroup viewGroup) {

        View row = convertView;

        View rowView = convertView;
        int viewType = this.viewType;

        final Object items = this.items;

        final Object context = this.context;


        switch (viewType) {
            // Aspect ratio rows: a size from 0 to 4 selects one of five labels, and the item's
            // index field marks the current choice.
            case 0:

                AspectRatioHolder aspectRatioHolder = null;
                // The cast runs before any try, so an element of another type throws out of
                // getView; the same holds for the getItem casts in cases 4, 6, 7, 8, 10 and 19.
                AspectRatioItem aspectRatioItem = (AspectRatioItem) getItem(index);

                if (row == null) {
                    aspectRatioHolder = new AspectRatioHolder();

                    LayoutInflater inflater0 = LayoutInflater.from(getContext());
                    if (AppConfig.isPlaying)

                        row = inflater0.inflate(R.layout.aspect_ratio_layout_tv, viewGroup, false);
                    else
                        row = inflater0.inflate(R.layout.aspect_ratio_layout, viewGroup, false);

                    aspectRatioHolder.titleView = (TextView) row.findViewById(R.id.txtTitle);
                    aspectRatioHolder.selIconView = (ImageView) row.findViewById(R.id.sel_track_iv);
                    aspectRatioHolder.activeIconView = (ImageView) row.findViewById(R.id.active_icon);

                    row.setTag(aspectRatioHolder);
                } else {
                    aspectRatioHolder = (AspectRatioHolder) row.getTag();

                }


                // A size outside 0 to 4 sets no text, so a recycled row keeps the label of the
                // item it last showed.
                if (aspectRatioItem.size == 0) {
                    aspectRatioHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fit_to_screen));
                } else if (aspectRatioItem.size == 1) {
                    aspectRatioHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fixed_width));
                } else if (aspectRatioItem.size == 2) {
                    aspectRatioHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fixed_height));
                } else if (aspectRatioItem.size == 3) {
                    aspectRatioHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fill_the_screen));
                } else if (aspectRatioItem.size == 4) {
                    aspectRatioHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_zoom_the_screen));
                }

                // Each item carries the selected position. With index 2, only row 2 shows the
                // select icon and a green circle, and every other row gets a hidden icon and a
                // grey circle. Glide loads into the recycled ImageView, replacing whichever circle
                // it held before.
                if (aspectRatioItem.index == index) {
                    aspectRatioHolder.selIconView.setVisibility(View.VISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.green_circle).
                            into(aspectRatioHolder.activeIconView);

                } else {
                    aspectRatioHolder.selIconView.setVisibility(View.INVISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.grey_circle).
                            into(aspectRatioHolder.activeIconView);

                }


                return row;

            // Catch-up category text: inflates text_catchup_item on every call without reusing
            // convertView, and shows the String item in cat_name.
            case 1:

                LayoutInflater inflater1 = (LayoutInflater) ((Context) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater1.inflate(R.layout.text_catchup_item, viewGroup, false);
                TextView txtTitle1 = ((TextView) rowView.findViewById(R.id.cat_name));

                txtTitle1.setText(((CharSequence) ((Vector) items).get(index)));

                return rowView;

            // Cases 15, 16, 17, 20 and 21 hand off to the builders above, passing convertView so
            // the holder-based ones can recycle it; the 20 and 21 builders ignore it.
            case 15:

                return buildSeasonView(index, row, viewGroup);
            case 16:

                return buildSeasonCountView(index, row, viewGroup);

            case 17:

                return buildRadioItemView(index, row, viewGroup);

            case 20:

                return buildLiveCatView(index, viewGroup);

            case 21:

                return buildMovieCatView(index, viewGroup);

            // Category row with a logo. An item equal to the localized my_collection string shows
            // that string with cat_logo visible; any other item shows its own text, with the logo
            // GONE so it takes no space.
            case 2:

                LayoutInflater inflater2 = (LayoutInflater) ((Context) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (AppConfig.isPlaying)

                    rowView = inflater2.inflate(R.layout.text_item20_tv, viewGroup, false);

                else
                    rowView = inflater2.inflate(R.layout.text_item20, viewGroup, false);

                TextView txtTitle5 = ((TextView) rowView.findViewById(R.id.cat_name));
                final ImageView catLogo5 = ((ImageView) rowView.findViewById(R.id.cat_logo));

                // equals is called on the item itself, so a null element throws here with no catch
                // around it.
                if (((String) ((Vector) items).get(index)).equals(((Context) context).
                        getResources().getString(R.string.my_collection))) {
                    txtTitle5.setText(((Context) context).getResources().
                            getString(R.string.my_collection));
                    catLogo5.setVisibility(View.VISIBLE);
                } else {
                    txtTitle5.setText(((String) ((Vector) items).get(index)));
                    catLogo5.setVisibility(View.GONE);
                }
                return rowView;


            // Uses the same matching as case 2, but the my_collection item is displayed as the
            // f2_fav_or string with fav_logo, so the shown text differs from the stored item.
            case 3:

                LayoutInflater inflater3 = (LayoutInflater) ((Context) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (AppConfig.isPlaying)
                    rowView = inflater3.inflate(R.layout.category_text_item_list_tv, viewGroup, false);

                else

                    rowView = inflater3.inflate(R.layout.category_text_item_list, viewGroup, false);

                TextView txtTitle3 = ((TextView) rowView.findViewById(R.id.label));
                final ImageView favLogo = ((ImageView) rowView.findViewById(R.id.fav_logo));
                ImageView moviesLockIcon = ((ImageView) rowView.findViewById(R.id.movie_lock));


                if (((String) ((Vector) items).get(index)).
                        equals(((Context) context).
                                getResources().getString(R.string.my_collection))) {

                    txtTitle3.setText(((Context) context).getResources().
                            getString(R.string.f2_fav_or));
                    favLogo.setVisibility(View.VISIBLE);

                } else {

                    txtTitle3.setText(((String) ((Vector) items).get(index)));

                    favLogo.setVisibility(View.GONE);

                }

                // The lock icon depends on case-sensitive substring tests. "Movies ADULTS" matches
                // through "ADULT", while "Adult Films" matches none of the four, since contains()
                // compares exact characters.
                if (((String) ((Vector) items).get(index)).contains("adult")
                        || ((String) ((Vector) items).get(index)).contains("ADULT")
                        || ((String) ((Vector) items).get(index)).contains("ADULTS")
                        || ((String) ((Vector) items).get(index)).contains("adults")) {
                    moviesLockIcon.setVisibility(View.VISIBLE);

                } else {
                    moviesLockIcon.setVisibility(View.GONE);
                }

                return rowView;


            // Quality rows: only the EpisodeItem title is bound, into the view with id episode_tv.
            case 4:

                ViewHolder2 viewHolder2 = null;
                EpisodeItem item = (EpisodeItem) getItem(index);

                if (row == null) {
                    viewHolder2 = new ViewHolder2();

                    LayoutInflater inflater4 = LayoutInflater.from(getContext());

                    if (AppConfig.isPlaying)
                        row = inflater4.inflate(R.layout.viva_quality_adapter_layout_tv, viewGroup, false);

                    else
                        row = inflater4.inflate(R.layout.viva_quality_adapter_layout, viewGroup, false);


                    viewHolder2.titleView = (TextView) row.findViewById(R.id.episode_tv);

                    row.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolder2) row.getTag();

                }

                viewHolder2.titleView.setText(item.title);


                return row;


            // Live category row with the same my_collection rule as case 2, using the
            // f2_normal_live_cat layouts. A fresh row is inflated on every call.
            case 5:

                LayoutInflater inflater5 = (LayoutInflater) ((Context) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (AppConfig.isPlaying)

                    rowView = inflater5.inflate(R.layout.f2_normal_live_cat_tv, viewGroup, false);
                else
                    rowView = inflater5.inflate(R.layout.f2_normal_live_cat, viewGroup, false);

                TextView txtTitle6 = ((TextView) rowView.findViewById(R.id.cat_name));
                final ImageView catLogo6 = ((ImageView) rowView.findViewById(R.id.cat_logo));

                if (((String) ((Vector) items).get(index)).equals(((Context) context).
                        getResources().getString(R.string.my_collection))) {
                    txtTitle6.setText(((Context) context).getResources().
                            getString(R.string.my_collection));
                    catLogo6.setVisibility(View.VISIBLE);
                } else {
                    txtTitle6.setText(((String) ((Vector) items).get(index)));
                    catLogo6.setVisibility(View.GONE);
                }
                return rowView;

            // Subtitle settings list: each String item is passed to LogUtil.appendAndSetText with
            // a one-based prefix, so position 0 builds "1- " and position 4 builds "5- ".
            case 18:

                SubtitleSettingsHolder subtitleSettingsHolder = null;

                if (row == null) {
                    subtitleSettingsHolder = new SubtitleSettingsHolder();

                    LayoutInflater inflater18 = LayoutInflater.from(getContext());
                    if (AppConfig.isPlaying)
                        row = inflater18.inflate(R.layout.
                                subtitle_settings_layout_tv, viewGroup, false);
                    else
                        row = inflater18.inflate(R.layout.
                                subtitle_settings_layout, viewGroup, false);

                    subtitleSettingsHolder.titleView = (TextView) row.findViewById(R.id.txtTitle);

                    row.setTag(subtitleSettingsHolder);
                } else {
                    subtitleSettingsHolder = (SubtitleSettingsHolder) row.getTag();

                }

                LogUtil.appendAndSetText(new StringBuilder().append(index + 1).append("- "),
                        (String) ((Vector) items).get(index),
                        subtitleSettingsHolder.titleView);


                return row;


            case 14:


                // The SeasonInfo season picker is handled by buildSeasonPlayerView, which marks
                // the row matching AppConfig.pageIndex.
                return buildSeasonPlayerView(index, row, viewGroup);

            // Unlike case 0, the label comes only from the row position, with positions 0 to 4 in
            // the same order as case 0's sizes. The item supplies only selectedIndex, and a row
            // past position 4 gets no new label.
            case 6:

                VlcAspectHolder vlcAspectHolder = null;
                VlcAspectItem vlcAspectItem = (VlcAspectItem) getItem(index);

                if (row == null) {
                    vlcAspectHolder = new VlcAspectHolder();

                    LayoutInflater inflater6 = LayoutInflater.from(getContext());
                    if (AppConfig.isPlaying)

                        row = inflater6.inflate(R.layout.f2_vlc_aspect_ratio_layout_tv, viewGroup, false);
                    else
                        row = inflater6.inflate(R.layout.f2_vlc_aspect_ratio_layout, viewGroup, false);

                    vlcAspectHolder.selIconView = (ImageView) row.findViewById(R.id.sel_track_iv);
                    vlcAspectHolder.titleView = (TextView) row.findViewById(R.id.txtTitle);
                    vlcAspectHolder.activeIconView = (ImageView) row.findViewById(R.id.active_icon);

                    row.setTag(vlcAspectHolder);
                } else {
                    vlcAspectHolder = (VlcAspectHolder) row.getTag();

                }


                if (index == 0) {
                    vlcAspectHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fit_to_screen));
                } else if (index == 1) {
                    vlcAspectHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fixed_width));
                } else if (index == 2) {
                    vlcAspectHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fixed_height));
                } else if (index == 3) {
                    vlcAspectHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_fill_the_screen));
                } else if (index == 4) {
                    vlcAspectHolder.titleView.setText(((Context) context).getResources().
                            getString(R.string.ss_zoom_the_screen));
                }

                // The row whose position equals the item's selectedIndex gets the visible select
                // icon and the green circle; every other row gets the hidden icon and the grey
                // circle.
                if (vlcAspectItem.selectedIndex == index) {
                    vlcAspectHolder.selIconView.setVisibility(View.VISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.green_circle).
                            into(vlcAspectHolder.activeIconView);

                } else {
                    vlcAspectHolder.selIconView.setVisibility(View.INVISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.grey_circle).
                            into(vlcAspectHolder.activeIconView);

                }


                return row;

            // Audio track rows: the label is numbered from 1, and a row is marked active when its
            // item's slot equals its position, so slot 1 marks the second row.
            case 7:

                AudioTrackHolder audioTrackHolder = null;
                IndexedKey keyItem7 = (IndexedKey) getItem(index);

                if (row == null) {
                    audioTrackHolder = new AudioTrackHolder();

                    LayoutInflater inflater7 = LayoutInflater.from(getContext());
                    if (AppConfig.isPlaying)

                        row = inflater7.inflate(R.layout.f2_vlc_audio_track_layout_tv, viewGroup, false);

                    else
                        row = inflater7.inflate(R.layout.f2_vlc_audio_track_layout, viewGroup, false);

                    audioTrackHolder.idView = (TextView) row.findViewById(R.id.audio_id);
                    audioTrackHolder.selIconView = (ImageView) row.findViewById(R.id.vlc_sel_track_iv);
                    audioTrackHolder.activeIconView = (ImageView) row.findViewById(R.id.vlc_active_icon);

                    row.setTag(audioTrackHolder);
                } else {
                    audioTrackHolder = (AudioTrackHolder) row.getTag();

                }


                LogUtil.appendAndSetText(new StringBuilder().append(index + 1).append("- "), keyItem7.label,
                        audioTrackHolder.idView);

                if (keyItem7.slot == index) {
                    audioTrackHolder.selIconView.setVisibility(View.VISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.green_circle).
                            into(audioTrackHolder.activeIconView);

                } else {
                    audioTrackHolder.selIconView.setVisibility(View.INVISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.grey_circle).
                            into(audioTrackHolder.activeIconView);

                }

                return row;

            // Subtitle track rows work like case 7, with SubtitleItem and their own view ids. Each
            // item's slot is compared with that item's own position, so a single active row needs
            // every item to carry the same slot value.
            case 8:

                SubtitleHolder subtitleHolder = null;
                SubtitleItem subtitleItem8 = (SubtitleItem) getItem(index);

                if (row == null) {
                    subtitleHolder = new SubtitleHolder();

                    LayoutInflater inflater8 = LayoutInflater.from(getContext());
                    if (AppConfig.isPlaying)

                        row = inflater8.inflate(R.layout.f2_vlc_subtitle_layout_tv, viewGroup, false);
                    else
                        row = inflater8.inflate(R.layout.f2_vlc_subtitle_layout, viewGroup, false);

                    subtitleHolder.idView = (TextView) row.findViewById(R.id.sub_id);
                    subtitleHolder.selIconView = (ImageView) row.findViewById(R.id.subtitle_sel_track_iv);
                    subtitleHolder.activeIconView = (ImageView) row.findViewById(R.id.subtitle_active_icon);

                    row.setTag(subtitleHolder);
                } else {
                    subtitleHolder = (SubtitleHolder) row.getTag();

                }


                LogUtil.appendAndSetText(new StringBuilder().append(index + 1).append("- "), subtitleItem8.label,
                        subtitleHolder.idView);

                if (subtitleItem8.slot == index) {
                    subtitleHolder.selIconView.setVisibility(View.VISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.green_circle).
                            into(subtitleHolder.activeIconView);

                } else {
                    subtitleHolder.selIconView.setVisibility(View.INVISIBLE);

                    Glide.with(((Context) context)).
                            load(R.drawable.grey_circle).
                            into(subtitleHolder.activeIconView);

                }


                return row;

            // Short EPG rows: the title goes through LogUtil.appendAndSetText with an empty
            // builder into prog_time, and the description is set directly into prog_name.
            case 19:

                ProgramHolder programHolder = null;
                ProgramItem programItem5 = (ProgramItem) getItem(index);

                if (row == null) {
                    programHolder = new ProgramHolder();

                    LayoutInflater inflater19 = LayoutInflater.from(getContext());

                    if (AppConfig.isPlaying)

                        row = inflater19.inflate(R.layout.short_epg_pro_layout_tv, viewGroup, false);

                    else
                        row = inflater19.inflate(R.layout.short_epg_pro_layout, viewGroup, false);

                    programHolder.timeView = (TextView) row.findViewById(R.id.prog_time);
                    programHolder.nameView = (TextView) row.findViewById(R.id.prog_name);

                    row.setTag(programHolder);
                } else {
                    programHolder = (ProgramHolder) row.getTag();

                }


                LogUtil.appendAndSetText(new StringBuilder(""), programItem5.title,
                        programHolder.timeView);

                programHolder.nameView.setText(programItem5.description);


                return row;

            // Radio row like buildRadioItemView, but for ChannelItem3 and a RadioHolder. The whole
            // bind, including inflation, sits inside the try.
            case 11:

                RadioHolder radioItemHolder = null;

                try {
                    ChannelItem3 croItem = (ChannelItem3) getItem(index);


                    if (row == null) {
                        radioItemHolder = new RadioHolder();

                        LayoutInflater inflater23 = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying)


                            row = inflater23.inflate(R.layout.text_item_radio_tv, viewGroup, false);

                        else
                            row = inflater23.inflate(R.layout.text_item_radio, viewGroup, false);

                        radioItemHolder.nameView = (TextView) row.findViewById(R.id.chan_name);
                        radioItemHolder.favIconView = (ImageView) row.findViewById(R.id.fav_icon);


                        row.setTag(radioItemHolder);
                    } else {
                        radioItemHolder = (RadioHolder) row.getTag();
                    }

                    radioItemHolder.nameView.setText("" + croItem.name);

                    radioItemHolder.favIconView.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                return row;


            case 10:

                TextHolder epgDayHolder = null;
                // The String cast runs before the try, so a non-String element throws out of
                // getView.
                String dayDate19 = (String) getItem(index);

                if (row == null) {
                    epgDayHolder = new TextHolder();

                    LayoutInflater inflater9 = LayoutInflater.from(getContext());
                    if (AppConfig.isPlaying)

                        row = inflater9.inflate(R.layout.epg_days_row_item_tv, viewGroup, false);
                    else
                        row = inflater9.inflate(R.layout.epg_days_row_item, viewGroup, false);

                    epgDayHolder.titleView = (TextView) row.findViewById(R.id.day_sql_date);

                    row.setTag(epgDayHolder);
                } else {
                    epgDayHolder = (TextHolder) row.getTag();

                }


                try {
                    // The text is read from items at the same position as the value fetched above.
                    epgDayHolder.titleView.setText((CharSequence) ((Vector) items).get(index));
                } catch (Exception e) {
                    e.printStackTrace();

                }

                return row;

            // EpisodeInfo season picker: first and second fill both text pairs, so first 2 and
            // second 9 give "Season 2" and "9 Episode". The select icon follows
            // M3uTvSeriesDetailActivity.selectedSeasonPosition.
            case 13:

                RowViews2 omdbViews = null;

                try {
                    if (row == null) {
                        omdbViews = new RowViews2();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying)
                            row = inflater.inflate(R.layout.f2_season_player_listview_tv, viewGroup, false);
                        else
                            row = inflater.inflate(R.layout.f2_season_player_listview, viewGroup, false);

                        omdbViews.titleView = (TextView) row.findViewById(R.id.season_tv);
                        omdbViews.subtitleView = (TextView) row.findViewById(R.id.episode_tv);
                        omdbViews.timeView = (TextView) row.findViewById(R.id.nf_season_tv);
                        omdbViews.durationView = (TextView) row.findViewById(R.id.nf_episode_tv);
                        omdbViews.iconView = (ImageView) row.findViewById(R.id.select_season_icon_iv);

                        row.setTag(omdbViews);
                    } else {
                        omdbViews = (RowViews2) row.getTag();
                    }

                    omdbViews.titleView.setText("Season " + ((EpisodeInfo) ((Vector) items).get(index)).first);

                    omdbViews.subtitleView.setText(((EpisodeInfo) ((Vector) items).get(index)).second + " Episode");

                    omdbViews.timeView.setText("Season " + ((EpisodeInfo) ((Vector) items).get(index)).first);

                    omdbViews.durationView.setText(((EpisodeInfo) ((Vector) items).get(index)).second + " Episode");

                    omdbViews.iconView.setVisibility(View.INVISIBLE);

                    // This static field is read at bind time, so rows pick up a new selection only
                    // when they are rebound.
                    if (M3uTvSeriesDetailActivity.selectedSeasonPosition == index) {
                        omdbViews.iconView.setVisibility(View.VISIBLE);
                    } else {
                        omdbViews.iconView.setVisibility(View.INVISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
                return row;

            // Same as case 13, except that the selection comes from AppConfig.pageIndex, the value
            // case 14 also uses.
            case 12:

                SeasonRowHolder seasonRowHolder = null;

                try {
                    if (row == null) {
                        seasonRowHolder = new SeasonRowHolder();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying)
                            row = inflater.inflate(R.layout.f2_season_player_listview_tv, viewGroup, false);
                        else
                            row = inflater.inflate(R.layout.f2_season_player_listview, viewGroup, false);

                        seasonRowHolder.seasonView = (TextView) row.findViewById(R.id.season_tv);
                        seasonRowHolder.episodeView = (TextView) row.findViewById(R.id.episode_tv);
                        seasonRowHolder.nfSeasonView = (TextView) row.findViewById(R.id.nf_season_tv);
                        seasonRowHolder.nfEpisodeView = (TextView) row.findViewById(R.id.nf_episode_tv);
                        seasonRowHolder.selectIconView = (ImageView) row.findViewById(R.id.select_season_icon_iv);

                        row.setTag(seasonRowHolder);
                    } else {
                        seasonRowHolder = (SeasonRowHolder) row.getTag();
                    }

                    seasonRowHolder.seasonView.setText("Season " + ((EpisodeInfo) ((Vector) items).get(index)).first);

                    seasonRowHolder.episodeView.setText(((EpisodeInfo) ((Vector) items).get(index)).second + " Episode");

                    seasonRowHolder.nfSeasonView.setText("Season " + ((EpisodeInfo) ((Vector) items).get(index)).first);

                    seasonRowHolder.nfEpisodeView.setText(((EpisodeInfo) ((Vector) items).get(index)).second + " Episode");

                    seasonRowHolder.selectIconView.setVisibility(View.INVISIBLE);

                    if (AppConfig.pageIndex == index) {
                        seasonRowHolder.selectIconView.setVisibility(View.VISIBLE);
                    } else {
                        seasonRowHolder.selectIconView.setVisibility(View.INVISIBLE);

                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
                return row;


            // SeasonInfo season picker with the same text as case 14, but the selection comes from
            // StalkerTvSeriesDetailActivity.selectedSeasonPosition instead of AppConfig.pageIndex.
            case 9:

                SeasonPlayerCachedHolder seasonPlayer2Holder = null;

                try {

                    if (row == null) {
                        seasonPlayer2Holder = new SeasonPlayerCachedHolder();

                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        if (AppConfig.isPlaying)

                            row = inflater.inflate(R.layout.f2_season_player_listview_tv, viewGroup, false);
                        else
                            row = inflater.inflate(R.layout.f2_season_player_listview, viewGroup, false);

                        seasonPlayer2Holder.seasonView = (TextView) row.findViewById(R.id.season_tv);
                        seasonPlayer2Holder.episodeView = (TextView) row.findViewById(R.id.episode_tv);
                        seasonPlayer2Holder.nfSeasonView = (TextView) row.findViewById(R.id.nf_season_tv);
                        seasonPlayer2Holder.nfEpisodeView = (TextView) row.findViewById(R.id.nf_episode_tv);
                        seasonPlayer2Holder.selectIconView = (ImageView) row.findViewById(R.id.select_season_icon_iv);

                        row.setTag(seasonPlayer2Holder);
                    } else {
                        seasonPlayer2Holder = (SeasonPlayerCachedHolder) row.getTag();
                    }

                    seasonPlayer2Holder.seasonView.
                            setText(((SeasonInfo) ((Vector) items).get(index)).name);

                    seasonPlayer2Holder.episodeView.
                            setText(((SeasonInfo) ((Vector) items).get(index)).
                                    episodes.size() + " Episode");

                    seasonPlayer2Holder.nfSeasonView.
                            setText(((SeasonInfo) ((Vector) items).get(index)).name);

                    seasonPlayer2Holder.nfEpisodeView.
                            setText(((SeasonInfo) ((Vector) items).get(index)).
                                    episodes.size() + " Episode");


                    seasonPlayer2Holder.selectIconView.setVisibility(View.INVISIBLE);

                    if (StalkerTvSeriesDetailActivity.selectedSeasonPosition == index) {
                        seasonPlayer2Holder.selectIconView.setVisibility(View.VISIBLE);
                    } else {
                        seasonPlayer2Holder.selectIconView.setVisibility(View.INVISIBLE);

                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
                return row;

            case 22:


                // EpisodeInfo season summary rows are handled by buildSeasonInfoView, which reuses
                // convertView through its holder.
                return buildSeasonInfoView(index, row, viewGroup);


            // Any other viewType falls back to ArrayAdapter.getView, which inflates the layout
            // chosen in the constructor and shows the item's toString() in it. That layout must
            // therefore suit ArrayAdapter's default binding.
            default:

                View rowView23 = super.getView(index, rowView, viewGroup);
                // the context is expected to be the hosting ChannelToolsActivity
                ((Context) context).getClass();


                return rowView23;


        }


    }

    /**
     * Always hands f2_season_player_listview to ArrayAdapter, whatever viewType is; that layout
     * matters only to the default branch of getView.
     */
    public ItemListAdapter(Context context, Vector items, int viewType, int variant) {
        super(context, R.layout.f2_season_player_listview, items);

        this.viewType = viewType;

        this.context = context;

        this.items = items;
    }

    /**
     * Always hands season_listview to ArrayAdapter. The overload is chosen by the Object fourth
     * argument, and only the three stored fields affect the rows.
     */
    public ItemListAdapter(Context context, Vector items, int viewType, Object variant) {
        super(context, R.layout.season_listview, items);

        this.viewType = viewType;

        this.context = context;

        this.items = items;
    }

    /**
     * The layout for ArrayAdapter comes from listFirstConstructorLayout instead of
     * firstConstructorLayout, so the argument order decides which mapping applies.
     */
    public ItemListAdapter(Vector items, Context context, int viewType) {
        super(context, listFirstConstructorLayout(viewType), items);

        this.viewType = viewType;

        this.items = items;

        this.context = context;
    }

    /**
     * Maps 4, 10, 19, 22, 6, 7 and 8 to their phone layouts and any other value to
     * aspect_ratio_layout. For example, viewType 0 gets aspect_ratio_layout, the same phone layout
     * case 0 inflates.
     */
    private static int listFirstConstructorLayout(int viewType) {
        int layoutId = 0;

        if (viewType == 4) {

            layoutId = R.layout.viva_quality_adapter_layout;

        } else if (viewType == 10) {

            layoutId = R.layout.epg_days_row_item;

        } else if (viewType == 19) {

            layoutId = R.layout.short_epg_pro_layout;

        } else if (viewType == 22) {

            layoutId = R.layout.season_mobile_info_layout;

        } else if (viewType == 6) {

            layoutId = R.layout.f2_vlc_aspect_ratio_layout;

        } else if (viewType == 7) {

            layoutId = R.layout.f2_vlc_audio_track_layout;

        } else if (viewType == 8) {

            layoutId = R.layout.f2_vlc_subtitle_layout;

        } else {

            layoutId = R.layout.aspect_ratio_layout;

        }


        return layoutId;
    }

    /**
     * Always hands text_item_radio to ArrayAdapter, the phone layout the radio branches inflate,
     * whatever viewType is.
     */
    public ItemListAdapter(Vector items, Context context, int viewType, int variant) {
        super(context, R.layout.text_item_radio, items);

        this.viewType = viewType;

        this.items = items;

        this.context = context;
    }
}

/*
 * Binds rows for several unrelated lists through one ArrayAdapter: each constructor fixes viewType
 * and fills only the fields its getView branch reads, leaving the rest null. getView switches on
 * viewType and inflates a row layout the first time, using a _tv layout while AppConfig.isPlaying.
 * It caches the row's child views in a holder stored with setTag, and on reuse reads that holder
 * back before binding the item. Favourite markers come from lists fetched per row with
 * AppConfig.lastToken, and the chosen subtitle size comes from the "SubtitleColors" preferences.
 */
package app.core;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;

import java.util.List;
import java.util.Vector;

public final class ColorAdapter extends ArrayAdapter {

    /**
     * Picks the getView branch; the constructors set 1, 5, 4, 8, 6 and 3, and the Vector-first
     * constructor takes it from the caller, which is how branches 0 and 2 are reached.
     */
    public final int viewType;
    /**
     * Overwritten on every getView call in branches 0 and 2, so it only ever holds the result of
     * the most recent row's lookup.
     */
    public Vector<String> favsList;
    /**
     * Only compared with "yes" in branch 1; a null value there throws NullPointerException.
     */
    public String backgroundMode;
    public Vector<Integer> subSizesArrayList;
    public Vector groupList;
    /**
     * Set only by the constructors for types 4, 5, 6 and 8; branches 4, 5, 7 and the default
     * inflate through it.
     */
    public LayoutInflater subSizesSharedImageInflater;
    public Vector<EpisodeItem> episodeItemList;
    public Vector<EpisodeItem> seriesEpisodeList;
    public List<String> stringList;
    public String[] iconTextStr;
    public final Context context;
    public LoadingDialog loadingDialog;
    public ChannelDatabaseHelper channelDatabaseHelper;
    /**
     * Preferences file "SubtitleColors", read for the "fontSize" key in branch 3.
     */
    public SharedPreferences chatContentJson;

    /**
     * Parallel to iconTextStr: entry n is the icon drawn beside title n.
     */
    public int iconId[];

    /**
     * Builds a type 1 track menu whose titles come straight from the vector; backgroundMode
     * decides whether icons go in as background or image.
     */
    public ColorAdapter(Context context, String backgroundMode, Vector titles) {
        super(context, R.layout.menu_item_track1, titles);
        viewType = 1;
        this.context = context;
        this.backgroundMode = backgroundMode;
        groupList = titles;
    }

    /**
     * Builds a type 5 list that shows each string as it is; the activity argument is not stored.
     */
    public ColorAdapter(ExoMoviesPlayerActivity exoMoviesPlayerActivity, Context context,  List<String> views) {
        super(context,R.layout.series_player_listitems1, views);
        viewType = 5;

        this.context=context;
        stringList = views;
        this.subSizesSharedImageInflater=LayoutInflater.from(context);

    }
    /**
     * Builds a type 4 list that shows each episode's seriesNumber; the activity argument is not
     * stored.
     */
    public ColorAdapter(ExoMoviesPlayerActivity exoMoviesPlayerActivity, Context context, Vector<EpisodeItem> episodeItems) {
        super(context,R.layout.series_player_listitems1, episodeItems);
        viewType = 4;

        this.context=context;
        episodeItemList=episodeItems;
        this.subSizesSharedImageInflater=LayoutInflater.from(context) ;

    }


    /**
     * Builds an adapter for the default branch (type 8); the second activity serves as context and
     * inflater source, and the first is not stored.
     */
    public ColorAdapter(TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity, TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivitys, Vector<EpisodeItem> mData) {

        super(tvSeriesOldStalkerDetailActivitys, R.layout.series_episode_listitems, mData);
        viewType = 8;
        this.context=tvSeriesOldStalkerDetailActivitys;
        seriesEpisodeList=mData;
        this.subSizesSharedImageInflater=LayoutInflater.from(context) ;
    }

    /**
     * Builds a type 6 menu; both arrays are indexed by position, so iconId must be at least as
     * long as iconTextStr.
     */
    public ColorAdapter(Context context, String[] iconTextStr, int[] iconId) {
        super(context, R.layout.menu_item_track_modern_live, iconTextStr);
        viewType = 6;
        this.context=context;
        this.iconTextStr=iconTextStr;
        this.iconId=iconId;
        this.subSizesSharedImageInflater=LayoutInflater.from(context) ;

    }
    /**
     * The type comes from the caller; type 2 gets a ChannelDatabaseHelper and every other type a
     * LoadingDialog, matching the favourite sources that branches 2 and 0 read.
     */
    public ColorAdapter(Vector mData, Context context, int viewType) {
        super(context, R.layout.text_item_radio, mData);
        this.viewType=viewType;

        groupList =mData;
        this.context=context;

        if(viewType!=2) {
            loadingDialog = new LoadingDialog(context, 0);
        }else
        {
            channelDatabaseHelper=new ChannelDatabaseHelper(context);
        }

    }


    /**
     * Builds a type 3 subtitle size list; each Integer is a size code from 0 to 4.
     */
    public ColorAdapter(Context context, Vector<Integer> subSizesArrayList) {
        super(context, R.layout.subtitle_font_layout, subSizesArrayList);
        viewType = 3;
        this.context=context;
        this.subSizesArrayList=subSizesArrayList;

        this.chatContentJson=context.getSharedPreferences(
                "SubtitleColors", context.MODE_PRIVATE);



    }




    /**
     * Returns the row view for position; a recycled convertView must come from the same viewType,
     * because its tag is cast to that branch's holder class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        switch(viewType)
        {
            case 0:
                try{

                    ChannelItem3 channelItem3 = (ChannelItem3) getItem(position);

                    ItemViewHolder2 itemViewHolder= null;
                    // Queried on every row bind, so each scroll step repeats the lookup; the
                    // result is matched against the item's name below.
                    favsList = loadingDialog.getChannelNames(AppConfig.lastToken);
                    if (convertView == null)
                    {
                        itemViewHolder=new ItemViewHolder2();
                        LayoutInflater inflater = LayoutInflater.from(getContext());

                            // The layout is picked only at inflation; a recycled row keeps its
                            // layout even if AppConfig.isPlaying changes later.
                            if(AppConfig.isPlaying){
                                convertView = inflater.inflate(R.layout.text_item_radio_tv,parent, false);
                            }else {
                                convertView = inflater.inflate(R.layout.text_item_radio, parent, false);
                            }
                            itemViewHolder.titleView=convertView.findViewById(R.id.chan_name);
                        itemViewHolder.iconView=convertView.findViewById(R.id.fav_icon);

                        convertView.setTag(itemViewHolder);
                    }else
                    {
                        itemViewHolder=(ItemViewHolder2) convertView.getTag();
                    }

                    // String concatenation turns a null name into the text "null" instead of
                    // throwing.
                    itemViewHolder.titleView.setText(""+channelItem3.name);

                    // Visibility is set in both directions because a recycled row would otherwise
                    // keep the previous item's marker.
                    if(loadingDialog!=null && favsList!=null && !favsList.isEmpty() && favsList.contains(channelItem3.name)){
                        itemViewHolder.iconView.setVisibility(View.VISIBLE);
                    }else
                        itemViewHolder.iconView.setVisibility(View.GONE);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                return convertView;

            case 1:
                final ChannelViewHolder cellViewHolder1;

                if (convertView == null) {
                    cellViewHolder1 = new ChannelViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(getContext());

                        convertView = inflater.inflate(AppConfig.isPlaying?R.layout.menu_item_track1_tv:R.layout.menu_item_track1, parent, false);

                        cellViewHolder1.title = convertView.findViewById(R.id.txtTitle);
                    cellViewHolder1.icon = convertView.findViewById(R.id.sel_track_iv);


                    convertView.setTag(cellViewHolder1);
                } else {

                    cellViewHolder1 = (ChannelViewHolder) convertView.getTag();
                }

                // groupList entries must be CharSequence; the cast fails on any other type.
                cellViewHolder1.title.setText((CharSequence) groupList.get(position));
                // The image is cleared first so a recycled row does not keep the previous
                // position's icon when none of the cases below match.
                cellViewHolder1.icon.setImageResource(R.drawable.transparentsmall);

                // With "yes", four positions get a background drawable and position 3 is the back
                // icon. Otherwise five positions get an image, with position 3 as settings and 4
                // as back. Example: position 3 in "yes" mode shows back_back11 behind a
                // transparent image, and in any other mode it shows settings_back11. Higher
                // positions keep only the transparent image.
                if (backgroundMode.equals("yes")) {

                    if (position == 0) {
                        cellViewHolder1.icon.setBackgroundResource(R.drawable.audio_back11);
                    } else if (position == 1) {
                        cellViewHolder1.icon.setBackgroundResource(R.drawable.subtitle_back11);
                    } else if (position == 2) {
                        cellViewHolder1.icon.setBackgroundResource(R.drawable.ratio_back11);

                    } else if (position == 3) {
                        cellViewHolder1.icon.setBackgroundResource(R.drawable.back_back11);
                    }
                } else {
                    if (position == 0) {
                        cellViewHolder1.icon.setImageResource(R.drawable.audio_back11);
                    } else if (position == 1) {
                        cellViewHolder1.icon.setImageResource(R.drawable.subtitle_back11);
                    } else if (position == 2) {
                        cellViewHolder1.icon.setImageResource(R.drawable.ratio_back11);

                    } else if (position == 3) {
                        cellViewHolder1.icon.setImageResource(R.drawable.settings_back11);
                    } else if (position == 4) {
                        cellViewHolder1.icon.setImageResource(R.drawable.back_back11);
                    }

                }


                return convertView;

            case 2:
                try {

                    Channel2  channel2 = (Channel2) getItem(position);

                    ChannelRowHolder rowHolder=null;
                    // Same favourites lookup as branch 0, but read through the database helper
                    // instead of the LoadingDialog.
                    favsList = channelDatabaseHelper.getChannelNames(AppConfig.lastToken);
                    if (convertView == null)
                    {
                        rowHolder=new ChannelRowHolder();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        if(AppConfig.isPlaying){
                            convertView = inflater.inflate(R.layout.text_item_radio_tv,parent, false);
                        }else {
                            convertView = inflater.inflate(R.layout.text_item_radio, parent, false);
                        }
                        rowHolder.titleView=convertView.findViewById(R.id.chan_name);
                        rowHolder.iconView=convertView.findViewById(R.id.fav_icon);

                        convertView.setTag(rowHolder);
                    }else
                    {
                        rowHolder=(ChannelRowHolder) convertView.getTag();
                    }

                    rowHolder.titleView.setText(""+channel2.name);

                    // The marker is shown only when the channel name appears in the fetched list,
                    // and is hidden for an empty or null list.
                    if(channelDatabaseHelper!=null && favsList!=null && !favsList.isEmpty() && favsList.contains(channel2.name)){
                        rowHolder.iconView.setVisibility(View.VISIBLE);
                    }else
                        rowHolder.iconView.setVisibility(View.GONE);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                return convertView;
            case 3:

                FontSizeHolder fontHolder = null;



                if (convertView == null) {
                    fontHolder = new FontSizeHolder();
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    if(AppConfig.isPlaying) {
                        convertView = inflater.inflate(R.layout.subtitle_font_layout_tv, parent, false);
                    }else {
                        convertView = inflater.inflate(R.layout.subtitle_font_layout, parent, false);
                    }

                    fontHolder.title = convertView.findViewById(R.id.txtTitle);
                    fontHolder.selectedIcon = convertView.findViewById(R.id.sel_track_iv);
                    fontHolder.activeIcon = convertView.findViewById(R.id.active_icon);

                    convertView.setTag(fontHolder);
                } else {

                    fontHolder =(FontSizeHolder) convertView.getTag();
                }

                // The saved size code defaults to 0, so with nothing stored the small entry is the
                // one marked.
                int pos = chatContentJson.getInt("fontSize", 0);

                // Codes 0 to 4 map to small through xx-large; any other code leaves whatever text
                // the recycled row already had.
                if (subSizesArrayList.get(position) == 0) {
                    fontHolder.title.setText(context.getResources().getString(R.string.font_small));
                } else if (subSizesArrayList.get(position) == 1) {
                    fontHolder.title.setText(context.getResources().getString(R.string.font_medium));
                } else if (subSizesArrayList.get(position) == 2) {
                    fontHolder.title.setText(context.getResources().getString(R.string.font_large));
                } else if (subSizesArrayList.get(position) == 3) {
                    fontHolder.title.setText(context.getResources().getString(R.string.font_x_large));
                } else if (subSizesArrayList.get(position) == 4) {
                    fontHolder.title.setText(context.getResources().getString(R.string.font_xx_large));
                }

                // The Integer is unboxed for the comparison. Example: a saved code of 2 marks the
                // large row with a visible tick and a green circle, while every other row gets an
                // invisible tick, which still keeps its space, and a grey circle.
                if (pos == subSizesArrayList.get(position)) {
                    fontHolder.selectedIcon.setVisibility(View.VISIBLE);

                    Glide.with(context).load(R.drawable.green_circle).into(fontHolder.activeIcon);
                } else {
                    fontHolder.selectedIcon.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(R.drawable.grey_circle).into(fontHolder.activeIcon);
                }

                return convertView;
            case 4:

                EpisodeRowHolder playerHolder = null;
                if (convertView == null) {

                    playerHolder = new EpisodeRowHolder();
                    // Inflating with a null parent drops the layout parameters declared on the
                    // layout's root.
                    convertView = subSizesSharedImageInflater.inflate(R.layout.series_player_listitems1, null);
                    playerHolder.episodeView = convertView.findViewById(R.id.episode_tv);


                    convertView.setTag(playerHolder);

                } else {
                    playerHolder = (EpisodeRowHolder) convertView.getTag();
                }
                // seriesNumber is shown through string concatenation, so it prints whatever its
                // type is.
                playerHolder.episodeView.setText("" + episodeItemList.get(position).seriesNumber);

                return convertView;


            case 5:

                EpisodeRowHolder playerListHolder = null;

                if (convertView == null) {
                    playerListHolder = new EpisodeRowHolder();
                    convertView = subSizesSharedImageInflater.inflate(R.layout.series_player_listitems1, null);
                    playerListHolder.episodeView = convertView.findViewById(R.id.episode_tv);

                    convertView.setTag(playerListHolder);

                } else {
                    playerListHolder = (EpisodeRowHolder) convertView.getTag();
                }
                // A null entry throws NullPointerException here, since this branch has no catch.
                playerListHolder.episodeView.setText("" + stringList.get(position).toString());

                return convertView;


            case 6:

                TrackMenuHolder trackHolder=null;

                try{
                    if (convertView == null) {
                        trackHolder = new TrackMenuHolder();
                        LayoutInflater inflater = LayoutInflater.from(getContext());

                        if(AppConfig.isPlaying){
                            convertView = inflater.inflate(R.layout.menu_item_track_modern_live_tv,parent, false);
                        }else {
                            convertView = inflater.inflate(R.layout.menu_item_track_modern_live, parent,
                                    false);
                        }
                        trackHolder.title = convertView.findViewById(R.id.txtTitle);
                        trackHolder.icon = convertView.findViewById(R.id.sel_track_iv);
                        convertView.setTag(trackHolder);
                    } else {
                        trackHolder = (TrackMenuHolder) convertView.getTag();
                    }

                    // An index past either array throws and is only printed; the row is still
                    // returned.
                    trackHolder.title.setText(iconTextStr[position]);
                    trackHolder.icon.setImageResource(iconId[position]);
                }catch(Exception e){
                    e.printStackTrace();
                }

                return convertView;
            case 7:

                EpisodeRowHolder episodeRowHolder = null;

                if (convertView == null) {
                    episodeRowHolder = new EpisodeRowHolder();
                    convertView = subSizesSharedImageInflater.inflate(R.layout.series_episode_listitems, null);
                    episodeRowHolder.episodeView = convertView.findViewById(R.id.episode_tv);


                    convertView.setTag(episodeRowHolder);

                } else {
                    episodeRowHolder = (EpisodeRowHolder) convertView.getTag();
                }
                // Same binding as branch 5, but inflated from the series_episode_listitems layout.
                episodeRowHolder.episodeView.setText("" + stringList.get(position).toString());

                return convertView;
            // Reached by type 8 and by any type with no case of its own.
            default:
                LabelHolder labelHolder = null;

                if (convertView == null) {
                    labelHolder = new LabelHolder();
                    convertView=subSizesSharedImageInflater.inflate(R.layout.series_episode_listitems, null);
                    labelHolder.label= convertView.findViewById(R.id.episode_tv);
                    convertView.setTag(labelHolder);

                } else {
                    labelHolder=(LabelHolder)convertView.getTag();
                }
                try {
                    // A null entry or title is caught and printed, leaving the label with its
                    // previous text.
                    labelHolder.label.setText("" + seriesEpisodeList.get(position).title.toString());
                }catch(Exception e){
                    e.printStackTrace();
                }
                return convertView;
        }
    }
}

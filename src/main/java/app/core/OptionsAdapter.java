/*
 * Feeds a RecyclerView of settings rows, and the constructor's fourth argument picks one row kind
 * for the adapter's whole life. The kinds are wallpapers, screen sizes, audio tracks, banner
 * times, EPG times, quick toggles, languages, main toggles, retry times and subtitles, and any
 * other value gives threshold rows. onCreateViewHolder inflates the layout for that kind, using a
 * _tv variant while AppConfig.isPlaying is true, and wraps it in the matching holder class.
 * onBindViewHolder casts the holder back to that same class, so the two switches must stay aligned
 * case by case. Binding only reads the shared SharedPreferences: choice lists mark the row whose
 * item equals the stored value with a green circle and the rest with a grey one, while toggle
 * lists set an IconSwitch to RIGHT for true and LEFT for false.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;

import java.util.Vector;
import android.view.ViewGroup;

/**
 * Declared on the raw RecyclerView.Adapter type, so every holder arrives as
 * RecyclerView.ViewHolder and each case downcasts it to its own class.
 */
public final class OptionsAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide requests and for resolving label strings, and all layouts except the
     * wallpaper one are inflated from it.
     */
    public final Context context;
    /**
     * Stored as given, and its element type depends on the row kind. It holds String sources for
     * wallpapers, screen sizes, tracks, banner times and subtitles, Integer values for EPG, retry
     * and threshold rows, and LanguageItem for languages; the two toggle kinds only use its size.
     */
    public final Vector items;
    /**
     * Only read here, and each bind queries it again, so a changed value appears the next time a
     * row is bound.
     */
    public final SharedPreferences preferences;
    /**
     * Fixed at construction: 0 to 9 select a row kind, and any other value falls through to the
     * threshold rows.
     */
    public final int viewType;

    /**
     * The argument named position is the row kind, not an adapter position; the vector and
     * preferences are kept by reference, so later changes to them show after a rebind.
     */
    public OptionsAdapter(Context context, Vector vector, SharedPreferences pref, int position) {
        this.viewType = position;
        this.context = context;
        this.items = vector;
        this.preferences = pref;
    }

    /**
     * Runs for any viewType outside 0 to 9. Row 0 shows the none label, and rows 1 to 5 show the
     * item followed by a space and the milliseconds label, so an item 500 reads "500 " plus that
     * label. Rows past 5 get no text from here.
     */
    private void bindThresholdItem(RecyclerView.ViewHolder baseViewHolder, int index) {
        ThresholdHolder holder = (ThresholdHolder) baseViewHolder;
        TextView tv = holder.nameText;
        Vector vector = this.items;
        try {
            Context context = this.context;
            if (index == 0) {
                tv.setText(context.getResources().getString(R.string.none));
            } else if (index == 1) {
                tv.setText(this.items.get(index) + " " + this.context.getResources().getString(R.string.milli_seconds));
            } else if (index == 2) {
                tv.setText(this.items.get(index) + " " + this.context.getResources().getString(R.string.milli_seconds));
            } else if (index == 3) {
                tv.setText(this.items.get(index) + " " + this.context.getResources().getString(R.string.milli_seconds));
            } else if (index == 4) {
                tv.setText(this.items.get(index) + " " + this.context.getResources().getString(R.string.milli_seconds));
            } else if (index == 5) {
                tv.setText(this.items.get(index) + " " + this.context.getResources().getString(R.string.milli_seconds));
            }
            // The stored Threshold_Pref_IN_MSEC reads as 0 when absent, so an item 0 is marked by
            // default. A non-Integer item throws ClassCastException, which the catch prints, and
            // the marker image is then not loaded.
            if (((Integer) vector.get(index)).intValue() == this.preferences.getInt("Threshold_Pref_IN_MSEC", 0)) {
                Glide.with(this.context).load(R.drawable.green_circle).into(holder.selectedImage);
            } else {
                Glide.with(this.context).load(R.drawable.grey_circle).into(holder.selectedImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the vector's size, so the row kind never changes the count, and an
        // empty vector shows no rows.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            case 7:
                return this.items.size();
            case 8:
                return this.items.size();
            case 9:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Each branch returns the position itself as the id; RecyclerView consults this only when
        // stable ids are enabled.
        switch (this.viewType) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            case 2:
                return (long) position;
            case 3:
                return (long) position;
            case 4:
                return (long) position;
            case 5:
                return (long) position;
            case 6:
                return (long) position;
            case 7:
                return (long) position;
            case 8:
                return (long) position;
            case 9:
                return (long) position;
            default:
                return (long) position;
        }
    }

    /** Redraws every row, e.g. after the stored choice changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView then reuses a
        // holder only for the same position, so onCreateViewHolder runs for each new position,
        // while the layout it picks still comes from the viewType field.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int index) {
        // The two switch states used by the toggle kinds, with RIGHT standing for a stored true.
        SwitchPosition leftPosition = SwitchPosition.LEFT;
        SwitchPosition rightPosition = SwitchPosition.RIGHT;
        int i = this.viewType;
        Vector vector = this.items;
        Context context = this.context;
        SharedPreferences sharedPreferences = this.preferences;
        // Branches on the adapter's row kind, not on index. Each case casts to the holder created
        // for that kind in onCreateViewHolder, and that cast sits before its try block, so a
        // mismatched holder throws out of this method.
        switch (i) {
            case 0:
                WallHolder f2MainWallAdapter = (WallHolder) baseViewHolder;
                ImageView imageView = f2MainWallAdapter.selectedImage;
                try {
                    // The check mark is hidden first so a rebound holder does not keep an earlier
                    // mark; it is shown again only for the selected wallpaper.
                    imageView.setVisibility(View.GONE);
                    // The item is passed to Glide as a String source and resized to 320 by 180
                    // before display.
                    Glide.with(context).load((String) vector.get(index)).override(320, 180).into(f2MainWallAdapter.wallImage);
                    // The theme key decides which index counts as selected: "one" (also the
                    // default) is compared with ui1, anything else with ui2. Both ints default to
                    // 0, so with nothing stored row 0 gets the mark.
                    if (sharedPreferences.getString("theme", "one").equals("one")
                            ? sharedPreferences.getInt("ui1", 0) == index
                            : sharedPreferences.getInt("ui2", 0) == index) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                ScreenSizeHolder screenSizeHolder = (ScreenSizeHolder) baseViewHolder;
                TextView tv = screenSizeHolder.nameText;
                try {
                    // Labels come from resources by position, so rows 0 to 4 must line up with the
                    // order of the items; a row past 4 gets no label here.
                    if (index == 0) {
                        tv.setText(context.getResources().getString(R.string.ss_fit_to_screen));
                    } else if (index == 1) {
                        tv.setText(context.getResources().getString(R.string.ss_fixed_width));
                    } else if (index == 2) {
                        tv.setText(context.getResources().getString(R.string.ss_fixed_height));
                    } else if (index == 3) {
                        tv.setText(context.getResources().getString(R.string.ss_fill_the_screen));
                    } else if (index == 4) {
                        tv.setText(context.getResources().getString(R.string.ss_zoom_the_screen));
                    }
                    // The item string, not the shown label, is compared with selectedScreenSize,
                    // which reads as "Fit To Screen" when absent.
                    if (((String) vector.get(index)).equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen"))) {
                        Glide.with(context).load(R.drawable.green_circle).into(screenSizeHolder.selectedImage);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(screenSizeHolder.selectedImage);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 2:
                ItemViewHolder4 audioTrackHolder = (ItemViewHolder4) baseViewHolder;
                try {
                    // The item string serves both as the visible label and as the value compared
                    // with selectedTrackLanguage.
                    audioTrackHolder.nameText.setText((CharSequence) vector.get(index));
                    if (((String) vector.get(index)).equals(sharedPreferences.getString("selectedTrackLanguage", ""))) {
                        Glide.with(context).load(R.drawable.green_circle).into(audioTrackHolder.selectedImage);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(audioTrackHolder.selectedImage);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            case 3:
                BannerTimeHolder sliderTimeHolder = (BannerTimeHolder) baseViewHolder;
                TextView tv2 = sliderTimeHolder.nameText;
                try {
                    // Nine resource labels cover rows 0 to 8. Selection matches the item string,
                    // not the label, against Banner_Time_Pref_Name, which reads as "3 Second" when
                    // absent.
                    if (index == 0) {
                        tv2.setText(context.getResources().getString(R.string.sec_1));
                    } else if (index == 1) {
                        tv2.setText(context.getResources().getString(R.string.sec_2));
                    } else if (index == 2) {
                        tv2.setText(context.getResources().getString(R.string.sec_3));
                    } else if (index == 3) {
                        tv2.setText(context.getResources().getString(R.string.sec_4));
                    } else if (index == 4) {
                        tv2.setText(context.getResources().getString(R.string.sec_5));
                    } else if (index == 5) {
                        tv2.setText(context.getResources().getString(R.string.sec_6));
                    } else if (index == 6) {
                        tv2.setText(context.getResources().getString(R.string.sec_7));
                    } else if (index == 7) {
                        tv2.setText(context.getResources().getString(R.string.sec_8));
                    } else if (index == 8) {
                        tv2.setText(context.getResources().getString(R.string.sec_9));
                    }
                    if (((String) vector.get(index)).equals(sharedPreferences.getString("Banner_Time_Pref_Name", "3 Second"))) {
                        Glide.with(context).load(R.drawable.green_circle).into(sliderTimeHolder.selectedImage);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(sliderTimeHolder.selectedImage);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            case 4:
                EpgTimeHolder epgHolder = (EpgTimeHolder) baseViewHolder;
                TextView tv3 = epgHolder.nameText;
                try {
                    // Labelled the same way as the threshold rows, but the marker compares with
                    // EPG_Time_Pref_IN_MSEC, which reads as 10 when absent, so an item 10 is
                    // marked by default.
                    if (index == 0) {
                        tv3.setText(context.getResources().getString(R.string.none));
                    } else if (index == 1) {
                        tv3.setText(this.items.get(index) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (index == 2) {
                        tv3.setText(this.items.get(index) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (index == 3) {
                        tv3.setText(this.items.get(index) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (index == 4) {
                        tv3.setText(this.items.get(index) + " " + context.getResources().getString(R.string.milli_seconds));
                    } else if (index == 5) {
                        tv3.setText(this.items.get(index) + " " + context.getResources().getString(R.string.milli_seconds));
                    }
                    if (((Integer) vector.get(index)).intValue() == sharedPreferences.getInt("EPG_Time_Pref_IN_MSEC", 10)) {
                        Glide.with(context).load(R.drawable.green_circle).into(epgHolder.selectedImage);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(epgHolder.selectedImage);
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return;
            case 5:
                QuickUtilitiesHolder quickUtilitiesHolder = (QuickUtilitiesHolder) baseViewHolder;
                IconSwitch iSwitch = quickUtilitiesHolder.toggleSwitch;
                TextView tv4 = quickUtilitiesHolder.nameText;
                try {
                    // Rows 0 to 5 each pair a label with one boolean key. The default passed to
                    // getBoolean decides the switch while a key was never stored, so
                    // ADVANCE_PURE_STALKER_MODE shows RIGHT at first while the other five show
                    // LEFT. Rows past 5 get neither label nor switch state.
                    if (index == 0) {
                        tv4.setText(context.getResources().getString(R.string.runtime_movies));
                        if (sharedPreferences.getBoolean("RUNTIME_MOVIES", false)) {
                            iSwitch.setChecked(rightPosition);
                        } else {
                            iSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 1) {
                        tv4.setText(context.getResources().getString(R.string.runtime_series));
                        if (sharedPreferences.getBoolean("RUNTIME_SERIES", false)) {
                            iSwitch.setChecked(rightPosition);
                        } else {
                            iSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 2) {
                        tv4.setText(context.getResources().getString(R.string.audio_pass));
                        if (sharedPreferences.getBoolean("AUDIO_PASS", false)) {
                            iSwitch.setChecked(rightPosition);
                        } else {
                            iSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 3) {
                        tv4.setText(context.getResources().getString(R.string.manage_live_screen_auto));
                        if (sharedPreferences.getBoolean("AUTO_SET_LIVE_TV", false)) {
                            iSwitch.setChecked(rightPosition);
                        } else {
                            iSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 4) {
                        tv4.setText(context.getResources().getString(R.string.use_hw_decoder));
                        if (sharedPreferences.getBoolean("HW_DECODER_PLAYER", false)) {
                            iSwitch.setChecked(rightPosition);
                        } else {
                            iSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 5) {
                        tv4.setText(context.getResources().getString(R.string.use_advance_pure_stalker));
                        if (sharedPreferences.getBoolean("ADVANCE_PURE_STALKER_MODE", true)) {
                            iSwitch.setChecked(rightPosition);
                        } else {
                            iSwitch.setChecked(leftPosition);
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                return;
            case 6:
                LanguageHolder languageHolder = (LanguageHolder) baseViewHolder;
                try {
                    // The LanguageItem supplies both the shown name and the code compared with
                    // f2languageis, which reads as "en" when absent, so the item with code "en" is
                    // marked until another is stored.
                    languageHolder.nameText.setText(((LanguageItem) vector.get(index)).name);
                    if (((LanguageItem) vector.get(index)).code.equals(sharedPreferences.getString("f2languageis", "en"))) {
                        Glide.with(context).load(R.drawable.green_circle).into(languageHolder.selectedImage);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(languageHolder.selectedImage);
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                return;
            case 7:
                MainPrefsHolder mainPrefsHolder = (MainPrefsHolder) baseViewHolder;
                IconSwitch quickUtilitiesSwitch = mainPrefsHolder.toggleSwitch;
                TextView nameText = mainPrefsHolder.nameText;
                try {
                    // Thirteen toggles for rows 0 to 12 are bound like the quick utilities; rows
                    // past 12 get nothing here. M3U8_FORMAT_PREF, EPISODE_END_PREF,
                    // EPG_ON_OFF_PREF, LOADER_PREF_KEY, IS_REMOTE_NUMERIC_KEYPAD_ENABLED,
                    // IS_TEMP_LINK_ON_IN_MODERN and SHOW_ORIGINAL_CH_NUMBER_IN_MODERN default to
                    // true, and the other six default to false.
                    if (index == 0) {
                        nameText.setText(context.getResources().getString(R.string.live_vod_mode));
                        if (sharedPreferences.getBoolean("LIVE_VOD_PREF", false)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 1) {
                        nameText.setText(context.getResources().getString(R.string.live_logo_optimization));
                        if (sharedPreferences.getBoolean("LIVE_LOGO_PREF", false)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 2) {
                        nameText.setText(context.getResources().getString(R.string.allow_output_format));
                        if (sharedPreferences.getBoolean("M3U8_FORMAT_PREF", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 3) {
                        nameText.setText(context.getResources().getString(R.string.ask_everytime_when_episode_end));
                        if (sharedPreferences.getBoolean("EPISODE_END_PREF", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 4) {
                        nameText.setText(context.getResources().getString(R.string.stream_url_drilling));
                        if (sharedPreferences.getBoolean("STREAM_URL_DRILL_PREF", false)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 5) {
                        nameText.setText(context.getResources().getString(R.string.live_epg_on_off));
                        if (sharedPreferences.getBoolean("EPG_ON_OFF_PREF", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 6) {
                        nameText.setText(context.getResources().getString(R.string.live_tv_url_strategy));
                        if (sharedPreferences.getBoolean("M3U_Live_STRATEGY_PREF", false)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 7) {
                        nameText.setText(context.getResources().getString(R.string.auto_start_on_device));
                        if (sharedPreferences.getBoolean("BOOT_SHARED_PREF_KEY", false)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 8) {
                        nameText.setText(context.getResources().getString(R.string.save_loader_for_fast_load));
                        if (sharedPreferences.getBoolean("LOADER_PREF_KEY", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 9) {
                        nameText.setText(context.getResources().getString(R.string.remote_numeric_kaypad_enabled));
                        if (sharedPreferences.getBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 10) {
                        nameText.setText(context.getResources().getString(R.string.is_temp_link_on_in_modern_live));
                        if (sharedPreferences.getBoolean("IS_TEMP_LINK_ON_IN_MODERN", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 11) {
                        nameText.setText(context.getResources().getString(R.string.show_org_numbers));
                        if (sharedPreferences.getBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN", true)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    } else if (index == 12) {
                        nameText.setText(context.getResources().getString(R.string.use_utf_8));
                        if (sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false)) {
                            quickUtilitiesSwitch.setChecked(rightPosition);
                        } else {
                            quickUtilitiesSwitch.setChecked(leftPosition);
                        }
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                return;
            case 8:
                RetryTimeHolder retryTimeHolder = (RetryTimeHolder) baseViewHolder;
                TextView tv5 = retryTimeHolder.nameText;
                try {
                    // Four labels cover rows 0 to 3. The marker matches the Integer item against
                    // Retry_Time_Pref_IN_SEC, which reads as 3 when absent, so an item 3 is marked
                    // by default.
                    if (index == 0) {
                        tv5.setText(context.getResources().getString(R.string.default_text));
                    } else if (index == 1) {
                        tv5.setText(context.getResources().getString(R.string.f2_one_time));
                    } else if (index == 2) {
                        tv5.setText(context.getResources().getString(R.string.f2_three_time));
                    } else if (index == 3) {
                        tv5.setText(context.getResources().getString(R.string.f2_infinite_time));
                    }
                    if (((Integer) vector.get(index)).intValue() == sharedPreferences.getInt("Retry_Time_Pref_IN_SEC", 3)) {
                        Glide.with(context).load(R.drawable.green_circle).into(retryTimeHolder.selectedImage);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(retryTimeHolder.selectedImage);
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                return;
            case 9:
                ItemViewHolder5 subtitleHolder = (ItemViewHolder5) baseViewHolder;
                try {
                    // As with audio tracks, the item string is both label and compared value.
                    // selectedSubTitleLanguage reads as "Disable" when absent, so an item equal to
                    // that is marked at first.
                    subtitleHolder.nameView.setText((CharSequence) vector.get(index));
                    if (((String) vector.get(index)).equals(sharedPreferences.getString("selectedSubTitleLanguage", "Disable"))) {
                        Glide.with(context).load(R.drawable.green_circle).into(subtitleHolder.selectedView);
                    } else {
                        Glide.with(context).load(R.drawable.grey_circle).into(subtitleHolder.selectedView);
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                return;
            default:
                // Any row kind outside 0 to 9 is bound as a threshold row.
                bindThresholdItem(baseViewHolder, index);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int i;
        // The layout and holder depend only on the viewType field, so the second argument, which
        // carries getItemViewType's result, does not steer the choice.
        switch (this.viewType) {
            case 0:
                // Only this case inflates from the parent's context; every other case uses the
                // adapter's context.
                View view = (AppConfig.isPlaying ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f2_main_wall_adapter_tv, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f2_main_wall_adapter, viewGroup, false));
                return new WallHolder(this, view);
            case 1:
                // Screen sizes reuse the audio track layout, as do audio tracks and subtitles, and
                // EPG and retry rows likewise share the retry layout.
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_audio_track_layout_tv;
                } else {
                    i = R.layout.pref_audio_track_layout;
                }
                // Passing false keeps the row from being attached to the parent now while still
                // taking layout params from it, because RecyclerView attaches rows itself.
                View inflate = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new ScreenSizeHolder(this, inflate);
            case 2:
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_audio_track_layout_tv;
                } else {
                    i = R.layout.pref_audio_track_layout;
                }
                View inflate2 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new ItemViewHolder4(this, inflate2);
            case 3:
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_banner_time_layout_tv;
                } else {
                    i = R.layout.pref_banner_time_layout;
                }
                View inflate3 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new BannerTimeHolder(this, inflate3);
            case 4:
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_retry_time_layout_tv;
                } else {
                    i = R.layout.pref_retry_time_layout;
                }
                View inflate4 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new EpgTimeHolder(this, inflate4);
            case 5:
                // Quick utilities and main toggles share one layout with a toggle switch but use
                // different holder classes.
                View inflate5 = AppConfig.isPlaying ? LayoutInflater.from(this.context).inflate(R.layout.pref_quick_utilities_layout_tv, viewGroup, false) : LayoutInflater.from(this.context).inflate(R.layout.pref_quick_utilities_layout, viewGroup, false);
                return new QuickUtilitiesHolder(this, inflate5);
            case 6:
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_languages_layout_tv;
                } else {
                    i = R.layout.pref_languages_layout;
                }
                View inflate6 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new LanguageHolder(this, inflate6);
            case 7:
                View inflate7 = AppConfig.isPlaying ? LayoutInflater.from(this.context).inflate(R.layout.pref_quick_utilities_layout_tv, viewGroup, false) : LayoutInflater.from(this.context).inflate(R.layout.pref_quick_utilities_layout, viewGroup, false);
                return new MainPrefsHolder(this, inflate7);
            case 8:
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_retry_time_layout_tv;
                } else {
                    i = R.layout.pref_retry_time_layout;
                }
                View inflate8 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new RetryTimeHolder(this, inflate8);
            case 9:
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_audio_track_layout_tv;
                } else {
                    i = R.layout.pref_audio_track_layout;
                }
                View inflate9 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new ItemViewHolder5(this, inflate9);
            default:
                // Fallback for any viewType outside 0 to 9, paired with bindThresholdItem when
                // binding.
                if (AppConfig.isPlaying) {
                    i = R.layout.pref_threshold_layout_tv;
                } else {
                    i = R.layout.pref_threshold_layout;
                }
                View inflate10 = LayoutInflater.from(this.context).inflate(i, viewGroup, false);
                return new ThresholdHolder(this, inflate10);
        }
    }
}

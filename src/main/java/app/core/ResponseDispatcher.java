/*
 * Routes Volley string replies, Volley errors and PIN entries to the screens that asked for them,
 * using one listener class for many kinds of request. The integer kind chosen at construction
 * picks the branch. owner is cast to the screen, fragment or dialog type that branch expects, and
 * payload carries that branch's extra argument, such as a view, a key string or a channel entry.
 * Every successful reply goes through onResponse to dispatchTaskResult. That method handles small
 * cases inline and hands the larger detail and programme-guide replies to the private apply
 * methods. Many branches first XOR-decode the body with a routine on the owner, then parse it as
 * JSON and write fields and views on that owner, catching and logging failures so that most bad
 * replies end in fallback text, placeholder images or a log entry.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.syralix.appforcepro.m3u_multiscreen;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the Volley success listener, the Volley error listener and a PIN listener at once.
 * Because one object covers many requests, kind must match the types held in owner and payload.
 * Every branch casts them without checking, so a mismatch throws ClassCastException.
 */
public final class ResponseDispatcher
        implements Response.Listener<String>, Response.ErrorListener,
        PinListener {
    /**
     * Selects the branch in onResponse, dispatchTaskResult, resetAdapters and onErrorResponse. For
     * example, 8 to 11 pick the detail appliers, 16 picks the live-TV history reset, and 4 picks
     * the servers-fragment error path. On success, any number without its own case falls to the
     * programme-guide handler.
     */
    public int kind;
    /**
     * The screen, fragment or dialog the reply is applied to. Its type depends on kind:
     * HomeActivity for PIN entry and kind 6, an m3u_multiscreen for programme guides, or a Dialog
     * for the default error path.
     */
    public Object owner;
    /**
     * Per-request argument whose type also depends on kind: an episode or series key string, a
     * root View, an ImageView, a HorizontalGridView, a ChannelEntry, a SquarePinField,
     * PortalCredentials or a Context.
     */
    public Object payload;

    /**
     * Sets only the kind and leaves owner and payload null. Both are public, so a caller using
     * this form must assign them before any branch that reads them runs.
     */
    public ResponseDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Applies a decoded detail record to an XPremiumSeriesActivity (kind 11) in two phases. The
     * first phase decodes, parses, and fills logo, backdrop and ids; a failure there that escapes
     * the field-level catches calls applyDetailsNow and stops. The second phase fills network
     * logos, release year, tagline and plot, then checks whether a newer selection is queued. Each
     * field has its own try, so one bad field falls back on its own without stopping the rest.
     */
    private void applySeriesDetails(String s) {
        JSONObject object;
        try {
            // An HTML page or the literal text null carries no record, so the method returns
            // before touching any view. This doctype check is case-sensitive and matches only the
            // lower-case form.
            if (s.startsWith("<!doctype") || s.equals("null"))
                return;
            // The owner's XOR routine turns the body back into JSON text. If that text does not
            // parse, JSONException reaches the first-phase catch, which shows the fallback view
            // and returns.
            String s1 = ((XPremiumSeriesActivity) this.owner).xorDecrypt(s);
            object = new JSONObject(s1);
            // A well-formed reply whose message is No record found, compared ignoring case, skips
            // all field handling and shows the same fallback as a parse failure.
            if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                XPremiumSeriesActivity.applyDetailsNow((XPremiumSeriesActivity) this.owner);
                return;
            }
            try {
                if (object.has("logo")) {
                    ((XPremiumSeriesActivity) this.owner).timeLeftText = object.getString("logo");
                    // The logo is used only when it is not empty, not the text null and not N/A in
                    // any case. A usable logo posts a DelayedRunnable with code 5 and this
                    // dispatcher two seconds later. Otherwise the stored text is blanked and the
                    // top logo view is set to GONE, so it takes no layout space.
                    if (!((XPremiumSeriesActivity) this.owner).timeLeftText.equals(null) && !((XPremiumSeriesActivity) this.owner).timeLeftText.equals("") && !((XPremiumSeriesActivity) this.owner).timeLeftText.equals("null") && !((XPremiumSeriesActivity) this.owner).timeLeftText.isEmpty() && !((XPremiumSeriesActivity) this.owner).timeLeftText.equalsIgnoreCase("N/A")) {
                        ((XPremiumSeriesActivity) this.owner).uiHandler.postDelayed(new DelayedRunnable(this, 5), 2000L);
                    } else {
                        ((XPremiumSeriesActivity) this.owner).timeLeftText = "";
                        ((XPremiumSeriesActivity) this.owner).logoTop.setVisibility(View.GONE);
                    }
                } else {
                    ((XPremiumSeriesActivity) this.owner).timeLeftText = "";
                    ((XPremiumSeriesActivity) this.owner).logoTop.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                // A throw while reading the logo is handled like a missing logo, so the top logo
                // view stays hidden.
                e2.printStackTrace();
                ((XPremiumSeriesActivity) this.owner).timeLeftText = "";
                ((XPremiumSeriesActivity) this.owner).logoTop.setVisibility(View.GONE);
            }
            try {
                // When a backdrop path is present, its URL is stored and the owner's loadBackdrop
                // shows it. When it is absent, the bundled try_back drawable is loaded at once
                // without animation, so the backdrop area still gets an image.
                if (object.has("backdrop_path")) {
                    ((XPremiumSeriesActivity) this.owner).backgroundUrl = object.getString("backdrop_path");
                    XPremiumSeriesActivity.loadBackdrop((XPremiumSeriesActivity) this.owner);
                } else {
                    ((RequestBuilder) Glide.with((XPremiumSeriesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumSeriesActivity) this.owner).backImage);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                ((RequestBuilder) Glide.with((XPremiumSeriesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumSeriesActivity) this.owner).backImage);
            }
            try {
                // tmdb_id is stored as text. An absent key stores an empty string instead of
                // keeping the previous item's id.
                if (object.has("tmdb_id")) {
                    ((XPremiumSeriesActivity) this.owner).tmdbId = object.getString("tmdb_id");
                } else {
                    ((XPremiumSeriesActivity) this.owner).tmdbId = "";
                }
                if (object.has("media_type")) {
                    // the value is not kept, a bad field still ends this block
                    object.getString("media_type");
                }
                // The id lookup has its own try nested in the tmdb block, so a bad id blanks only
                // seriesId. If tmdb_id or media_type throws above, this lookup is skipped and
                // seriesId keeps its earlier value.
                try {
                    if (object.has("id")) {
                        ((XPremiumSeriesActivity) this.owner).seriesId = object.getString("id");
                    } else {
                        ((XPremiumSeriesActivity) this.owner).seriesId = "";
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ((XPremiumSeriesActivity) this.owner).seriesId = "";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                ((XPremiumSeriesActivity) this.owner).tmdbId = "";
            }
        } catch (Exception e) {
            // Any first-phase failure that escapes the field-level catches, such as a decode or
            // parse error, shows the fallback through applyDetailsNow and returns. The second
            // phase therefore never runs without a parsed object.
            XPremiumSeriesActivity.applyDetailsNow((XPremiumSeriesActivity) this.owner);
            e.printStackTrace();
            return;
        }
        try {
            try {
                ((XPremiumSeriesActivity) this.owner).netLogoUrl1 = "";
                ((XPremiumSeriesActivity) this.owner).netLogoUrl2 = "";
                ((XPremiumSeriesActivity) this.owner).netLogoUrl3 = "";
                // The three network logo URLs are cleared first, so a reply with fewer networks
                // does not keep URLs from the series shown before. Only array entries 0 to 2 are
                // used, each scaled to 150 by 41 pixels. Later entries are walked but ignored.
                if (object.has("networks")) {
                    JSONArray jsonArray = object.getJSONArray("networks");
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Each index has its own try, so a bad entry at index 1 still lets index 2
                        // load.
                        try {
                            if (i == 0) {
                                ((XPremiumSeriesActivity) this.owner).netLogoUrl1 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((XPremiumSeriesActivity) this.owner).load(((XPremiumSeriesActivity) this.owner).netLogoUrl1).override(150, 41)).into(((XPremiumSeriesActivity) this.owner).netLogo1);
                            } else if (i == 1) {
                                ((XPremiumSeriesActivity) this.owner).netLogoUrl2 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((XPremiumSeriesActivity) this.owner).load(((XPremiumSeriesActivity) this.owner).netLogoUrl2).override(150, 41)).into(((XPremiumSeriesActivity) this.owner).netLogo2);
                            } else if (i == 2) {
                                ((XPremiumSeriesActivity) this.owner).netLogoUrl3 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((XPremiumSeriesActivity) this.owner).load(((XPremiumSeriesActivity) this.owner).netLogoUrl3).override(150, 41)).into(((XPremiumSeriesActivity) this.owner).netLogo3);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                if (object.has("release_date")) {
                    ((XPremiumSeriesActivity) this.owner).releaseYear = object.getString("release_date");
                    // The year shown is the first four characters of release_date, so 2019-05-03
                    // displays 2019. An empty, N/A or null-text value shows the no_information
                    // string. A value shorter than four characters makes substring throw, and the
                    // catch shows the same string.
                    if (!((XPremiumSeriesActivity) this.owner).releaseYear.isEmpty() && ((XPremiumSeriesActivity) this.owner).releaseYear != null && !((XPremiumSeriesActivity) this.owner).releaseYear.equalsIgnoreCase("N/A") && !((XPremiumSeriesActivity) this.owner).releaseYear.equals("null")) {
                        ((XPremiumSeriesActivity) this.owner).addedTop.setText(((XPremiumSeriesActivity) this.owner).releaseYear.substring(0, 4));
                    } else {
                        ((XPremiumSeriesActivity) this.owner).releaseYear = ((XPremiumSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                        ((XPremiumSeriesActivity) this.owner).addedTop.setText(((XPremiumSeriesActivity) this.owner).releaseYear);
                    }
                } else {
                    ((XPremiumSeriesActivity) this.owner).releaseYear = ((XPremiumSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                    ((XPremiumSeriesActivity) this.owner).addedTop.setText(((XPremiumSeriesActivity) this.owner).releaseYear);
                }
            } catch (Exception e10) {
                e10.printStackTrace();
                ((XPremiumSeriesActivity) this.owner).releaseYear = ((XPremiumSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                ((XPremiumSeriesActivity) this.owner).addedTop.setText(((XPremiumSeriesActivity) this.owner).releaseYear);
            }
            try {
                if (object.has("tagline")) {
                    ((XPremiumSeriesActivity) this.owner).taglineText = object.getString("tagline");
                    // A usable tagline is shown as is. An absent, empty, N/A or null-text tagline
                    // sets the view to an empty string rather than a placeholder.
                    if (((XPremiumSeriesActivity) this.owner).taglineText != null && !((XPremiumSeriesActivity) this.owner).taglineText.isEmpty() && !((XPremiumSeriesActivity) this.owner).taglineText.equalsIgnoreCase("N/A") && !((XPremiumSeriesActivity) this.owner).taglineText.equals("null")) {
                        ((XPremiumSeriesActivity) this.owner).taglineTop.setText(((XPremiumSeriesActivity) this.owner).taglineText);
                    } else {
                        ((XPremiumSeriesActivity) this.owner).taglineTop.setText("");
                    }
                } else {
                    ((XPremiumSeriesActivity) this.owner).taglineTop.setText("");
                }
            } catch (Exception e11) {
                e11.printStackTrace();
                ((XPremiumSeriesActivity) this.owner).taglineTop.setText("");
            }
            try {
                if (object.has("overview")) {
                    ((XPremiumSeriesActivity) this.owner).plotText = object.getString("overview");
                    // The plot is chosen in order: the reply's overview, then the current item's
                    // tag, then no_information. For example, an overview of null text with a tag
                    // of n/a gives no_information. The result is only stored in plotText; this
                    // method sets no view from it.
                    if (((XPremiumSeriesActivity) this.owner).plotText.equals("null") || ((XPremiumSeriesActivity) this.owner).plotText == null || ((XPremiumSeriesActivity) this.owner).plotText.isEmpty()) {
                        if (((XPremiumSeriesActivity) this.owner).currentItem.getTag() == null || ((XPremiumSeriesActivity) this.owner).currentItem.getTag().isEmpty() || ((XPremiumSeriesActivity) this.owner).currentItem.getTag().equalsIgnoreCase("n/a")) {
                            ((XPremiumSeriesActivity) this.owner).plotText = ((XPremiumSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                        } else {
                            ((XPremiumSeriesActivity) this.owner).plotText = ((XPremiumSeriesActivity) this.owner).currentItem.getTag();
                        }
                    }
                } else if (((XPremiumSeriesActivity) this.owner).currentItem.getTag() == null || ((XPremiumSeriesActivity) this.owner).currentItem.getTag().isEmpty() || ((XPremiumSeriesActivity) this.owner).currentItem.getTag().equalsIgnoreCase("n/a")) {
                    ((XPremiumSeriesActivity) this.owner).plotText = ((XPremiumSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                } else {
                    ((XPremiumSeriesActivity) this.owner).plotText = ((XPremiumSeriesActivity) this.owner).currentItem.getTag();
                }
            } catch (Exception e12) {
                e12.printStackTrace();
                // When reading the overview throws, the same tag-then-placeholder order is used,
                // so plotText is still set.
                if (((XPremiumSeriesActivity) this.owner).currentItem.getTag() != null && !((XPremiumSeriesActivity) this.owner).currentItem.getTag().isEmpty() && !((XPremiumSeriesActivity) this.owner).currentItem.getTag().equalsIgnoreCase("n/a")) {
                    ((XPremiumSeriesActivity) this.owner).plotText = ((XPremiumSeriesActivity) this.owner).currentItem.getTag();
                } else {
                    ((XPremiumSeriesActivity) this.owner).plotText = ((XPremiumSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                }
            }
            try {
                // With more than one entry in recentItems, the last entry decides the next step;
                // with one entry or none, resetAfterLoad runs directly. The multi-entry path first
                // puts the placeholder backdrop back and clears infoLoaded, so both of its
                // outcomes start from that state.
                if (!((XPremiumSeriesActivity) this.owner).recentItems.isEmpty() && ((XPremiumSeriesActivity) this.owner).recentItems != null && ((XPremiumSeriesActivity) this.owner).recentItems.size() > 1) {
                    try {
                        Log.d("XPremiumSeriesActivity", "onResponse postersRequests: " + (String) ((XPremiumSeriesActivity) this.owner).recentItems.get(((XPremiumSeriesActivity) this.owner).recentItems.size() - 1) + " " + ((XPremiumSeriesActivity) this.owner).currentItem.getName());
                        ((RequestBuilder) Glide.with((XPremiumSeriesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumSeriesActivity) this.owner).backImage);
                        ((XPremiumSeriesActivity) this.owner).infoLoaded = false;
                        // For example, with A, B and C in recentItems and B as the current item, C
                        // differs from B, so setDetailText gets tvSearchUrl and C. Had C been
                        // current, resetAfterLoad would run instead. The list is cleared
                        // afterwards in both cases.
                        if (!((String) ((XPremiumSeriesActivity) this.owner).recentItems.get(((XPremiumSeriesActivity) this.owner).recentItems.size() - 1)).equals(((XPremiumSeriesActivity) this.owner).currentItem.getName())) {
                            XPremiumSeriesActivity activity = (XPremiumSeriesActivity) this.owner;
                            XPremiumSeriesActivity.setDetailText(activity, AppConfig.tvSearchUrl, (String) activity.recentItems.get(activity.recentItems.size() - 1));
                        } else {
                            XPremiumSeriesActivity.resetAfterLoad((XPremiumSeriesActivity) this.owner);
                        }
                        ((XPremiumSeriesActivity) this.owner).recentItems.clear();
                    } catch (Exception e13) {
                        e13.printStackTrace();
                    }
                } else {
                    XPremiumSeriesActivity.resetAfterLoad((XPremiumSeriesActivity) this.owner);
                }
            } catch (Exception e14) {
                e14.printStackTrace();
            }
        } catch (Exception e5) {
            // A failure escaping the second phase shows the same fallback as a parse failure, even
            // though some fields may already have been written.
            XPremiumSeriesActivity.applyDetailsNow((XPremiumSeriesActivity) this.owner);
            e5.printStackTrace();
        }
    }


    /**
     * Handles replies of any kind without its own case. It parses a programme guide for one
     * channel on an m3u_multiscreen owner, with payload as that channel's ChannelEntry, and
     * records the current programme plus up to four that follow. It runs only on API 26 (Android
     * O) or newer; on older versions the reply is ignored.
     */
    private void applyEpgListings(String response) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JSONObject json = new JSONObject(response);
                // If epg_listings is missing, getJSONArray throws into the outer catch before
                // upcomingPrograms is cleared, so the old list stays.
                JSONArray epgList = json.getJSONArray("epg_listings");

                ((m3u_multiscreen) owner).upcomingPrograms.clear();

                // An empty listing blanks the owner's current programme id and the channel's guide
                // id, then refreshes the channel adapter so it redraws with the blank id.
                if (epgList.length() == 0) {
                    ((m3u_multiscreen) owner).currentProgramId = "";
                    ((ChannelEntry) payload).epgChannelId = "";
                    ((m3u_multiscreen) owner).channelAdapter.notifyDataSetChanged();
                } else {

                    // Only indexes 0 to 4 are read, so at most one current and four upcoming
                    // programmes are kept. A listing of ten entries still gives four upcoming
                    // items.
                    for (int i = 0; i < epgList.length() && i <= 4; i++) {
                        ProgramItem program = ProgramItem.fromJson(epgList.getJSONObject(i), ((m3u_multiscreen) owner).timeFormat);
                        // Entries that ProgramItem.fromJson turns into null are skipped. If entry
                        // 0 is skipped, the current-programme fields keep the values they held
                        // before this reply.
                        if (program == null) continue;

                        // Index 0 is treated as the programme on now. Its time text is start, a
                        // dash and end, so a start of 20:00 and an end of 21:00 give 20:00 -
                        // 21:00. It is shown through showCurrentProgram with the channel entry.
                        if (i == 0) {
                            ((m3u_multiscreen) owner).currentProgramTime = program.startText + " - " + program.endText;
                            ((m3u_multiscreen) owner).currentProgramId = program.programId;
                            m3u_multiscreen.showCurrentProgram(((m3u_multiscreen) owner), program, (ChannelEntry) payload);
                        } else {
                            ((m3u_multiscreen) owner).upcomingPrograms.add(program);
                        }
                    }

                    // If either current field is still null, the id is reset to empty, so the copy
                    // below never writes null into the channel entry.
                    if ((((m3u_multiscreen) owner).currentProgramId == null) ||
                            (((m3u_multiscreen) owner).currentProgramTime == null)) {
                        ((m3u_multiscreen) owner).currentProgramId = "";
                    }

                    try {
                        // The channel entry and adapter are checked for null before the id is
                        // copied. A failure here is logged in this inner catch and leaves the
                        // programme lists already filled in place.
                        if (((ChannelEntry) payload != null) && ((m3u_multiscreen) owner).channelAdapter != null) {
                            ((ChannelEntry) payload).epgChannelId = ((m3u_multiscreen) owner).currentProgramId;
                            ((m3u_multiscreen) owner).channelAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies a decoded detail record to a PMSRum32 owner (kind 8), using the same two-phase
     * layout as the series handler. Unlike that handler, it keeps media_type with a default of tv.
     * For a missing record or any escaping failure, its fallback is the owner's showDetailInfo.
     */
    private void applyPmsDetails(String s) {
        JSONObject object;
        try {
            if (s.startsWith("<!doctype") || s.equals("null"))
                return;
            // Decoding uses the owner's xorWithKey. A decode or parse failure goes to the
            // first-phase catch, which calls showDetailInfo and returns.
            String s1 = ((PMSRum32) this.owner).xorWithKey(s);
            object = new JSONObject(s1);
            if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                ((PMSRum32) this.owner).showDetailInfo();
                return;
            }
            try {
                if (object.has("logo")) {
                    ((PMSRum32) this.owner).pendingTitle = object.getString("logo");
                    // The same usability rules apply to the logo as elsewhere. A usable logo posts
                    // a UiTaskRunner with code 17 and this dispatcher on the owner's handler, two
                    // seconds later.
                    if (!((PMSRum32) this.owner).pendingTitle.equals(null) && !((PMSRum32) this.owner).pendingTitle.equals("") && !((PMSRum32) this.owner).pendingTitle.equals("null") && !((PMSRum32) this.owner).pendingTitle.isEmpty() && !((PMSRum32) this.owner).pendingTitle.equalsIgnoreCase("N/A")) {
                        ((PMSRum32) this.owner).handler.postDelayed(new UiTaskRunner(17, this), 2000L);
                    } else {
                        ((PMSRum32) this.owner).pendingTitle = "";
                        ((PMSRum32) this.owner).logoTopImage.setVisibility(View.GONE);
                    }
                } else {
                    ((PMSRum32) this.owner).pendingTitle = "";
                    ((PMSRum32) this.owner).logoTopImage.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                ((PMSRum32) this.owner).pendingTitle = "";
                ((PMSRum32) this.owner).logoTopImage.setVisibility(View.GONE);
            }
            try {
                if (object.has("backdrop_path")) {
                    ((PMSRum32) this.owner).backgroundUrl = object.getString("backdrop_path");
                    // The backdrop URL is stored before loadBackdrop is called, so that method
                    // reads the new value.
                    PMSRum32.loadBackdrop((PMSRum32) this.owner);
                } else {
                    ((RequestBuilder) Glide.with((PMSRum32) this.owner).load(R.drawable.try_back).dontAnimate()).into(((PMSRum32) this.owner).backImage);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                ((RequestBuilder) Glide.with((PMSRum32) this.owner).load(R.drawable.try_back).dontAnimate()).into(((PMSRum32) this.owner).backImage);
            }
            try {
                if (object.has("tmdb_id")) {
                    ((PMSRum32) this.owner).tmdbId = object.getString("tmdb_id");
                } else {
                    ((PMSRum32) this.owner).tmdbId = "";
                }
                // media_type falls back to tv when the key is absent and also when reading it or
                // tmdb_id throws, so this block never leaves mediaType null.
                if (object.has("media_type")) {
                    ((PMSRum32) this.owner).mediaType = object.getString("media_type");
                } else {
                    ((PMSRum32) this.owner).mediaType = "tv";
                }
                // seriesIdString has its own try, so a bad id blanks only that field.
                try {
                    if (object.has("id")) {
                        ((PMSRum32) this.owner).seriesIdString = object.getString("id");
                    } else {
                        ((PMSRum32) this.owner).seriesIdString = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((PMSRum32) this.owner).seriesIdString = "";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                ((PMSRum32) this.owner).tmdbId = "";
                ((PMSRum32) this.owner).mediaType = "tv";
            }
        } catch (Exception e7) {
            // Any first-phase failure that escapes the field-level catches shows the detail info
            // with whatever the owner already holds and ends the method.
            int defaultZero = PMSRum32.DEFAULT_ZERO;
            ((PMSRum32) this.owner).showDetailInfo();
            e7.printStackTrace();
            return;
        }
        try {
            try {
                ((PMSRum32) this.owner).posterUrl = "";
                ((PMSRum32) this.owner).posterUrl2 = "";
                ((PMSRum32) this.owner).posterUrl3 = "";
                // Network logos go into posterUrl, posterUrl2 and posterUrl3 and the three netLogo
                // images. They are cleared first and limited to the first three entries, as in the
                // series handler.
                if (object.has("networks")) {
                    JSONArray jsonArray = object.getJSONArray("networks");
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        try {
                            if (i == 0) {
                                ((PMSRum32) this.owner).posterUrl = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((PMSRum32) this.owner).load(((PMSRum32) this.owner).posterUrl).override(150, 41)).into(((PMSRum32) this.owner).netLogo1Image);
                            } else if (i == 1) {
                                ((PMSRum32) this.owner).posterUrl2 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((PMSRum32) this.owner).load(((PMSRum32) this.owner).posterUrl2).override(150, 41)).into(((PMSRum32) this.owner).netLogo2Image);
                            } else if (i == 2) {
                                ((PMSRum32) this.owner).posterUrl3 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((PMSRum32) this.owner).load(((PMSRum32) this.owner).posterUrl3).override(150, 41)).into(((PMSRum32) this.owner).netLogo3Image);
                            }
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                    }
                }
            } catch (Exception e9) {
                e9.printStackTrace();
            }
            try {
                if (object.has("release_date")) {
                    ((PMSRum32) this.owner).releaseYear = object.getString("release_date");
                    // The first four characters of a usable release_date become the year text.
                    // Short, empty, N/A or null-text values show no_information.
                    if (!((PMSRum32) this.owner).releaseYear.isEmpty() && ((PMSRum32) this.owner).releaseYear != null && !((PMSRum32) this.owner).releaseYear.equalsIgnoreCase("N/A") && !((PMSRum32) this.owner).releaseYear.equals("null")) {
                        ((PMSRum32) this.owner).addedTopText.setText(((PMSRum32) this.owner).releaseYear.substring(0, 4));
                    } else {
                        ((PMSRum32) this.owner).releaseYear = ((PMSRum32) this.owner).getResources().getString(R.string.no_information);
                        ((PMSRum32) this.owner).addedTopText.setText(((PMSRum32) this.owner).releaseYear);
                    }
                } else {
                    ((PMSRum32) this.owner).releaseYear = ((PMSRum32) this.owner).getResources().getString(R.string.no_information);
                    ((PMSRum32) this.owner).addedTopText.setText(((PMSRum32) this.owner).releaseYear);
                }
            } catch (Exception e15) {
                e15.printStackTrace();
                ((PMSRum32) this.owner).releaseYear = ((PMSRum32) this.owner).getResources().getString(R.string.no_information);
                ((PMSRum32) this.owner).addedTopText.setText(((PMSRum32) this.owner).releaseYear);
            }
            try {
                if (object.has("tagline")) {
                    ((PMSRum32) this.owner).taglineText = object.getString("tagline");
                    if (((PMSRum32) this.owner).taglineText != null && !((PMSRum32) this.owner).taglineText.isEmpty() && !((PMSRum32) this.owner).taglineText.equalsIgnoreCase("N/A") && !((PMSRum32) this.owner).taglineText.equals("null")) {
                        ((PMSRum32) this.owner).taglineTopText.setText(((PMSRum32) this.owner).taglineText);
                    } else {
                        ((PMSRum32) this.owner).taglineTopText.setText("");
                    }
                } else {
                    ((PMSRum32) this.owner).taglineTopText.setText("");
                }
            } catch (Exception e10) {
                e10.printStackTrace();
                ((PMSRum32) this.owner).taglineTopText.setText("");
            }
            try {
                if (object.has("overview")) {
                    ((PMSRum32) this.owner).plotText = object.getString("overview");
                    // Here the plot order is overview, then the selected series' own plot, then
                    // no_information. The selected series takes the place of the current item's
                    // tag used by the series and movie handlers.
                    if (((PMSRum32) this.owner).plotText.equals("null") || ((PMSRum32) this.owner).plotText == null || ((PMSRum32) this.owner).plotText.isEmpty()) {
                        if (((PMSRum32) this.owner).selectedSeries.plot != null && !((PMSRum32) this.owner).selectedSeries.plot.isEmpty() && !((PMSRum32) this.owner).selectedSeries.getPlot().equalsIgnoreCase("n/a")) {
                            ((PMSRum32) this.owner).plotText = ((PMSRum32) this.owner).selectedSeries.getPlot();
                        } else {
                            ((PMSRum32) this.owner).plotText = ((PMSRum32) this.owner).getResources().getString(R.string.no_information);
                        }
                    }
                } else if (((PMSRum32) this.owner).selectedSeries.plot != null && !((PMSRum32) this.owner).selectedSeries.plot.isEmpty() && !((PMSRum32) this.owner).selectedSeries.plot.equalsIgnoreCase("n/a")) {
                    ((PMSRum32) this.owner).plotText = ((PMSRum32) this.owner).selectedSeries.plot;
                } else {
                    ((PMSRum32) this.owner).plotText = ((PMSRum32) this.owner).getResources().getString(R.string.no_information);
                }
            } catch (Exception e11) {
                e11.printStackTrace();
                if (((PMSRum32) this.owner).selectedSeries.plot != null && !((PMSRum32) this.owner).selectedSeries.plot.isEmpty() && !((PMSRum32) this.owner).selectedSeries.plot.equalsIgnoreCase("n/a")) {
                    ((PMSRum32) this.owner).plotText = ((PMSRum32) this.owner).selectedSeries.getPlot();
                } else {
                    ((PMSRum32) this.owner).plotText = ((PMSRum32) this.owner).getResources().getString(R.string.no_information);
                }
            }
            try {
                // When searchHistory has more than one entry and its last name differs from the
                // selected series, handleSelection is called with repeat; when the last name
                // matches, resetDetailState runs. The history is cleared only in this multi-entry
                // path. With one entry or none, resetDetailState runs and the history is left as
                // is.
                if (!((PMSRum32) this.owner).searchHistory.isEmpty() && ((PMSRum32) this.owner).searchHistory != null && ((PMSRum32) this.owner).searchHistory.size() > 1) {
                    try {
                        ((RequestBuilder) Glide.with((PMSRum32) this.owner).load(R.drawable.try_back).dontAnimate()).into(((PMSRum32) this.owner).backImage);
                        ((PMSRum32) this.owner).isSubCategoryMode = false;
                        if (!((String) ((PMSRum32) this.owner).searchHistory.get(((PMSRum32) this.owner).searchHistory.size() - 1)).equals(((PMSRum32) this.owner).selectedSeries.getName())) {
                            ((PMSRum32) this.owner).handleSelection("repeat");
                        } else {
                            PMSRum32.resetDetailState((PMSRum32) this.owner);
                        }
                        ((PMSRum32) this.owner).searchHistory.clear();
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                } else {
                    PMSRum32.resetDetailState((PMSRum32) this.owner);
                }
            } catch (Exception e13) {
                e13.printStackTrace();
            }
        } catch (Exception e14) {
            // A failure escaping the second phase still shows the detail info, even if some views
            // were already updated.
            int defaultZero = PMSRum32.DEFAULT_ZERO;
            ((PMSRum32) this.owner).showDetailInfo();
            e14.printStackTrace();
        }
    }

    /**
     * Applies a decoded detail record to an XPremiumM3uSeriesActivity (kind 9) with the same steps
     * as the PMSRum32 handler. apiType holds media_type, defaulting to tv, and showFallbackInfo is
     * the fallback. A newer queued name calls handleSelectionType with repeat, and
     * finishDetailLoading closes loading otherwise.
     */
    private void applyM3uSeriesDetails(String s) {
        JSONObject object;
        try {
            if (s.startsWith("<!doctype") || s.equals("null"))
                return;
            // The owner's xorWithDecryptedKey decodes the body. A failure here or in the parse
            // ends in showFallbackInfo.
            String s1 = ((XPremiumM3uSeriesActivity) this.owner).xorWithDecryptedKey(s);
            object = new JSONObject(s1);
            if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                ((XPremiumM3uSeriesActivity) this.owner).showFallbackInfo();
                return;
            }
            try {
                if (object.has("logo")) {
                    ((XPremiumM3uSeriesActivity) this.owner).logoUrl = object.getString("logo");
                    // A usable logo posts a UiTaskRunner with code 29 and this dispatcher, two
                    // seconds later. An unusable or missing logo is blanked and its view set to
                    // GONE.
                    if (!((XPremiumM3uSeriesActivity) this.owner).logoUrl.equals(null) && !((XPremiumM3uSeriesActivity) this.owner).logoUrl.equals("") && !((XPremiumM3uSeriesActivity) this.owner).logoUrl.equals("null") && !((XPremiumM3uSeriesActivity) this.owner).logoUrl.isEmpty() && !((XPremiumM3uSeriesActivity) this.owner).logoUrl.equalsIgnoreCase("N/A")) {
                        ((XPremiumM3uSeriesActivity) this.owner).handler.postDelayed(new UiTaskRunner(29, this), 2000L);
                    } else {
                        ((XPremiumM3uSeriesActivity) this.owner).logoUrl = "";
                        ((XPremiumM3uSeriesActivity) this.owner).logoTop.setVisibility(View.GONE);
                    }
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).logoUrl = "";
                    ((XPremiumM3uSeriesActivity) this.owner).logoTop.setVisibility(View.GONE);
                }
            } catch (Exception e6) {
                e6.printStackTrace();
                ((XPremiumM3uSeriesActivity) this.owner).logoUrl = "";
                ((XPremiumM3uSeriesActivity) this.owner).logoTop.setVisibility(View.GONE);
            }
            try {
                if (object.has("backdrop_path")) {
                    ((XPremiumM3uSeriesActivity) this.owner).backdropUrl = object.getString("backdrop_path");
                    // With a backdrop path, loadBackdrop shows the stored URL; otherwise the
                    // try_back placeholder is shown.
                    XPremiumM3uSeriesActivity.loadBackdrop((XPremiumM3uSeriesActivity) this.owner);
                } else {
                    ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumM3uSeriesActivity) this.owner).backImage);
                }
            } catch (Exception e7) {
                e7.printStackTrace();
                ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumM3uSeriesActivity) this.owner).backImage);
            }
            try {
                if (object.has("tmdb_id")) {
                    ((XPremiumM3uSeriesActivity) this.owner).tmdbId = object.getString("tmdb_id");
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).tmdbId = "";
                }
                // apiType is set to tv when media_type is absent or when this block throws,
                // matching mediaType in the PMSRum32 handler.
                if (object.has("media_type")) {
                    ((XPremiumM3uSeriesActivity) this.owner).apiType = object.getString("media_type");
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).apiType = "tv";
                }
                try {
                    if (object.has("id")) {
                        ((XPremiumM3uSeriesActivity) this.owner).seriesId = object.getString("id");
                    } else {
                        ((XPremiumM3uSeriesActivity) this.owner).seriesId = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((XPremiumM3uSeriesActivity) this.owner).seriesId = "";
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                ((XPremiumM3uSeriesActivity) this.owner).tmdbId = "";
                ((XPremiumM3uSeriesActivity) this.owner).apiType = "tv";
            }
        } catch (Exception e10) {
            // A first-phase failure shows the fallback info and returns before any second-phase
            // field is touched.
            int pendingDelay = XPremiumM3uSeriesActivity.pendingDelay;
            ((XPremiumM3uSeriesActivity) this.owner).showFallbackInfo();
            e10.printStackTrace();
            return;
        }
        try {
            try {
                ((XPremiumM3uSeriesActivity) this.owner).networkLogo1 = "";
                ((XPremiumM3uSeriesActivity) this.owner).networkLogo2 = "";
                ((XPremiumM3uSeriesActivity) this.owner).networkLogo3 = "";
                // The three network logo URLs are reset before the array is read, and only entries
                // 0 to 2 are loaded, at 150 by 41 pixels.
                if (object.has("networks")) {
                    JSONArray jsonArray = object.getJSONArray("networks");
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        try {
                            if (i == 0) {
                                ((XPremiumM3uSeriesActivity) this.owner).networkLogo1 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) this.owner).load(((XPremiumM3uSeriesActivity) this.owner).networkLogo1).override(150, 41)).into(((XPremiumM3uSeriesActivity) this.owner).netLogo1);
                            } else if (i == 1) {
                                ((XPremiumM3uSeriesActivity) this.owner).networkLogo2 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) this.owner).load(((XPremiumM3uSeriesActivity) this.owner).networkLogo2).override(150, 41)).into(((XPremiumM3uSeriesActivity) this.owner).netLogo2);
                            } else if (i == 2) {
                                ((XPremiumM3uSeriesActivity) this.owner).networkLogo3 = jsonArray.getString(i);
                                ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) this.owner).load(((XPremiumM3uSeriesActivity) this.owner).networkLogo3).override(150, 41)).into(((XPremiumM3uSeriesActivity) this.owner).netLogo3);
                            }
                        } catch (Exception e11) {
                            e11.printStackTrace();
                        }
                    }
                }
            } catch (Exception e12) {
                e12.printStackTrace();
            }
            try {
                if (object.has("release_date")) {
                    ((XPremiumM3uSeriesActivity) this.owner).releaseYear = object.getString("release_date");
                    // A usable release_date shows its first four characters. Anything else,
                    // including a value too short for substring, shows no_information.
                    if (!((XPremiumM3uSeriesActivity) this.owner).releaseYear.isEmpty() && ((XPremiumM3uSeriesActivity) this.owner).releaseYear != null && !((XPremiumM3uSeriesActivity) this.owner).releaseYear.equalsIgnoreCase("N/A") && !((XPremiumM3uSeriesActivity) this.owner).releaseYear.equals("null")) {
                        ((XPremiumM3uSeriesActivity) this.owner).addedTop.setText(((XPremiumM3uSeriesActivity) this.owner).releaseYear.substring(0, 4));
                    } else {
                        ((XPremiumM3uSeriesActivity) this.owner).releaseYear = ((XPremiumM3uSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                        ((XPremiumM3uSeriesActivity) this.owner).addedTop.setText(((XPremiumM3uSeriesActivity) this.owner).releaseYear);
                    }
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).releaseYear = ((XPremiumM3uSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                    ((XPremiumM3uSeriesActivity) this.owner).addedTop.setText(((XPremiumM3uSeriesActivity) this.owner).releaseYear);
                }
            } catch (Exception e16) {
                e16.printStackTrace();
                ((XPremiumM3uSeriesActivity) this.owner).releaseYear = ((XPremiumM3uSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                ((XPremiumM3uSeriesActivity) this.owner).addedTop.setText(((XPremiumM3uSeriesActivity) this.owner).releaseYear);
            }
            try {
                if (object.has("tagline")) {
                    ((XPremiumM3uSeriesActivity) this.owner).taglineText = object.getString("tagline");
                    if (((XPremiumM3uSeriesActivity) this.owner).taglineText != null && !((XPremiumM3uSeriesActivity) this.owner).taglineText.isEmpty() && !((XPremiumM3uSeriesActivity) this.owner).taglineText.equalsIgnoreCase("N/A") && !((XPremiumM3uSeriesActivity) this.owner).taglineText.equals("null")) {
                        ((XPremiumM3uSeriesActivity) this.owner).taglineTop.setText(((XPremiumM3uSeriesActivity) this.owner).taglineText);
                    } else {
                        ((XPremiumM3uSeriesActivity) this.owner).taglineTop.setText("");
                    }
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).taglineTop.setText("");
                }
            } catch (Exception e13) {
                e13.printStackTrace();
                ((XPremiumM3uSeriesActivity) this.owner).taglineTop.setText("");
            }
            try {
                if (object.has("overview")) {
                    ((XPremiumM3uSeriesActivity) this.owner).plotText = object.getString("overview");
                    // The plot comes from the overview, then from the selected series' plot unless
                    // it is empty or n/a, then from no_information.
                    if (((XPremiumM3uSeriesActivity) this.owner).plotText.equals("null") || ((XPremiumM3uSeriesActivity) this.owner).plotText == null || ((XPremiumM3uSeriesActivity) this.owner).plotText.isEmpty()) {
                        if (((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot != null && !((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot.isEmpty() && !((XPremiumM3uSeriesActivity) this.owner).selectedSeries.getPlot().equalsIgnoreCase("n/a")) {
                            ((XPremiumM3uSeriesActivity) this.owner).plotText = ((XPremiumM3uSeriesActivity) this.owner).selectedSeries.getPlot();
                        } else {
                            ((XPremiumM3uSeriesActivity) this.owner).plotText = ((XPremiumM3uSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                        }
                    }
                } else if (((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot != null && !((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot.isEmpty() && !((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot.equalsIgnoreCase("n/a")) {
                    ((XPremiumM3uSeriesActivity) this.owner).plotText = ((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot;
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).plotText = ((XPremiumM3uSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                }
            } catch (Exception e14) {
                e14.printStackTrace();
                if (((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot != null && !((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot.isEmpty() && !((XPremiumM3uSeriesActivity) this.owner).selectedSeries.plot.equalsIgnoreCase("n/a")) {
                    ((XPremiumM3uSeriesActivity) this.owner).plotText = ((XPremiumM3uSeriesActivity) this.owner).selectedSeries.getPlot();
                } else {
                    ((XPremiumM3uSeriesActivity) this.owner).plotText = ((XPremiumM3uSeriesActivity) this.owner).getResources().getString(R.string.no_information);
                }
            }
            try {
                // The last entry of searchHistory is compared with the selected series' name: a
                // different name calls handleSelectionType with repeat, and the same name calls
                // finishDetailLoading. The history is then cleared.
                if (!((XPremiumM3uSeriesActivity) this.owner).searchHistory.isEmpty() && ((XPremiumM3uSeriesActivity) this.owner).searchHistory != null && ((XPremiumM3uSeriesActivity) this.owner).searchHistory.size() > 1) {
                    try {
                        ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumM3uSeriesActivity) this.owner).backImage);
                        ((XPremiumM3uSeriesActivity) this.owner).detailsFetched = false;
                        if (!((String) ((XPremiumM3uSeriesActivity) this.owner).searchHistory.get(((XPremiumM3uSeriesActivity) this.owner).searchHistory.size() - 1)).equals(((XPremiumM3uSeriesActivity) this.owner).selectedSeries.getName())) {
                            ((XPremiumM3uSeriesActivity) this.owner).handleSelectionType("repeat");
                        } else {
                            XPremiumM3uSeriesActivity.finishDetailLoading((XPremiumM3uSeriesActivity) this.owner);
                        }
                        ((XPremiumM3uSeriesActivity) this.owner).searchHistory.clear();
                    } catch (Exception e15) {
                        e15.printStackTrace();
                    }
                } else {
                    XPremiumM3uSeriesActivity.finishDetailLoading((XPremiumM3uSeriesActivity) this.owner);
                }
            } catch (Exception e16) {
                e16.printStackTrace();
            }
        } catch (Exception e17) {
            // A failure escaping the second phase falls back to showFallbackInfo, as a parse
            // failure does.
            int pendingDelay = XPremiumM3uSeriesActivity.pendingDelay;
            ((XPremiumM3uSeriesActivity) this.owner).showFallbackInfo();
            e17.printStackTrace();
        }
    }

    /**
     * Applies a decoded detail record to an XPremiumMoviesActivity (kind 10). The first phase
     * covers logo, backdrop, the tmdb id stored in itemId, media_type defaulting to movie, and
     * runtime. The second phase covers release year, tagline, overview and the queued-selection
     * check. There are no network logos or series id here, and resetDetailView is the fallback for
     * a missing record or an escaping failure.
     */
    private void applyMovieDetails(String s) {
        JSONObject object;
        try {
            if (s.startsWith("<!doctype") || s.equals("null"))
                return;
            String s1 = ((XPremiumMoviesActivity) this.owner).xorDecrypt(s);
            object = new JSONObject(s1);
            if (object.has("message") && object.getString("message").equalsIgnoreCase("No record found")) {
                XPremiumMoviesActivity.resetDetailView((XPremiumMoviesActivity) this.owner);
                return;
            }
            try {
                if (object.has("logo")) {
                    ((XPremiumMoviesActivity) this.owner).logoUrl = object.getString("logo");
                    // A usable logo posts a DelayedRunnable with code 2 and this dispatcher two
                    // seconds later. Otherwise logoUrl is blanked and the top logo image is set to
                    // GONE.
                    if (!((XPremiumMoviesActivity) this.owner).logoUrl.equals(null) && !((XPremiumMoviesActivity) this.owner).logoUrl.equals("") && !((XPremiumMoviesActivity) this.owner).logoUrl.equals("null") && !((XPremiumMoviesActivity) this.owner).logoUrl.isEmpty() && !((XPremiumMoviesActivity) this.owner).logoUrl.equalsIgnoreCase("N/A")) {
                        ((XPremiumMoviesActivity) this.owner).uiHandler.postDelayed(new DelayedRunnable(this, 2), 2000L);
                    } else {
                        ((XPremiumMoviesActivity) this.owner).logoUrl = "";
                        ((XPremiumMoviesActivity) this.owner).topLogoImage.setVisibility(View.GONE);
                    }
                } else {
                    ((XPremiumMoviesActivity) this.owner).logoUrl = "";
                    ((XPremiumMoviesActivity) this.owner).topLogoImage.setVisibility(View.GONE);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                ((XPremiumMoviesActivity) this.owner).logoUrl = "";
                ((XPremiumMoviesActivity) this.owner).topLogoImage.setVisibility(View.GONE);
            }
            try {
                if (object.has("backdrop_path")) {
                    ((XPremiumMoviesActivity) this.owner).backgroundUrl = object.getString("backdrop_path");
                    XPremiumMoviesActivity.loadBackdrop((XPremiumMoviesActivity) this.owner);
                } else {
                    ((RequestBuilder) Glide.with((XPremiumMoviesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumMoviesActivity) this.owner).backImage);
                }
            } catch (Exception e6) {
                e6.printStackTrace();
                ((RequestBuilder) Glide.with((XPremiumMoviesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumMoviesActivity) this.owner).backImage);
            }
            try {
                // The tmdb id goes into itemId, and mediaType defaults to movie both when absent
                // and when this block throws.
                if (object.has("tmdb_id")) {
                    ((XPremiumMoviesActivity) this.owner).itemId = object.getString("tmdb_id");
                } else {
                    ((XPremiumMoviesActivity) this.owner).itemId = "";
                }
                if (object.has("media_type")) {
                    ((XPremiumMoviesActivity) this.owner).mediaType = object.getString("media_type");
                } else {
                    ((XPremiumMoviesActivity) this.owner).mediaType = "movie";
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                ((XPremiumMoviesActivity) this.owner).itemId = "";
                ((XPremiumMoviesActivity) this.owner).mediaType = "movie";
            }
            try {
                if (object.has("runtime")) {
                    ((XPremiumMoviesActivity) this.owner).runtimeText = object.getString("runtime");
                    // Runtime is taken as whole minutes. Under an hour it shows as minutes;
                    // otherwise as hours and minutes. So 45 gives 45m, 60 gives 1h 0m, and 135
                    // gives 2h 15m, from 135 / 60 = 2 and 135 % 60 = 15. Text that is not an
                    // integer, such as 1h 30, makes parseInt throw, and no_information is shown.
                    if (!((XPremiumMoviesActivity) this.owner).runtimeText.isEmpty() && ((XPremiumMoviesActivity) this.owner).runtimeText != null && !((XPremiumMoviesActivity) this.owner).runtimeText.equalsIgnoreCase("N/A") && !((XPremiumMoviesActivity) this.owner).runtimeText.equals("null")) {
                        try {
                            int minutes = Integer.parseInt(((XPremiumMoviesActivity) this.owner).runtimeText);
                            if (minutes < 60) {
                                ((XPremiumMoviesActivity) this.owner).topTimeText.setText(((XPremiumMoviesActivity) this.owner).runtimeText + "m");
                            } else {
                                int minutesPart = Integer.parseInt(((XPremiumMoviesActivity) this.owner).runtimeText) % 60;
                                int hours = Integer.parseInt(((XPremiumMoviesActivity) this.owner).runtimeText) / 60;
                                ((XPremiumMoviesActivity) this.owner).topTimeText.setText(hours + "h " + minutesPart + "m");
                            }
                        } catch (Exception e8) {
                            e8.printStackTrace();
                            ((XPremiumMoviesActivity) this.owner).runtimeText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                            ((XPremiumMoviesActivity) this.owner).topTimeText.setText(((XPremiumMoviesActivity) this.owner).runtimeText);
                        }
                    } else {
                        ((XPremiumMoviesActivity) this.owner).runtimeText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                        ((XPremiumMoviesActivity) this.owner).topTimeText.setText(((XPremiumMoviesActivity) this.owner).runtimeText);
                    }
                } else {
                    ((XPremiumMoviesActivity) this.owner).runtimeText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                    ((XPremiumMoviesActivity) this.owner).topTimeText.setText(((XPremiumMoviesActivity) this.owner).runtimeText);
                }
            } catch (Exception e26) {
                e26.printStackTrace();
                ((XPremiumMoviesActivity) this.owner).runtimeText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                ((XPremiumMoviesActivity) this.owner).topTimeText.setText(((XPremiumMoviesActivity) this.owner).runtimeText);
            }
        } catch (Exception e24) {
            // A first-phase failure resets the detail view and returns, so the release and
            // overview steps are skipped.
            XPremiumMoviesActivity.resetDetailView((XPremiumMoviesActivity) this.owner);
            e24.printStackTrace();
            return;
        }
        try {
            try {
                if (object.has("release_date")) {
                    ((XPremiumMoviesActivity) this.owner).releaseYear = object.getString("release_date");
                    // The year is the first four characters of a usable release_date. Empty, N/A,
                    // null-text or too-short values show no_information.
                    if (!((XPremiumMoviesActivity) this.owner).releaseYear.isEmpty() && ((XPremiumMoviesActivity) this.owner).releaseYear != null && !((XPremiumMoviesActivity) this.owner).releaseYear.equalsIgnoreCase("N/A") && !((XPremiumMoviesActivity) this.owner).releaseYear.equals("null")) {
                        ((XPremiumMoviesActivity) this.owner).topAddedText.setText(((XPremiumMoviesActivity) this.owner).releaseYear.substring(0, 4));
                    } else {
                        ((XPremiumMoviesActivity) this.owner).releaseYear = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                        ((XPremiumMoviesActivity) this.owner).topAddedText.setText(((XPremiumMoviesActivity) this.owner).releaseYear);
                    }
                } else {
                    ((XPremiumMoviesActivity) this.owner).releaseYear = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                    ((XPremiumMoviesActivity) this.owner).topAddedText.setText(((XPremiumMoviesActivity) this.owner).releaseYear);
                }
            } catch (Exception e27) {
                e27.printStackTrace();
                ((XPremiumMoviesActivity) this.owner).releaseYear = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                ((XPremiumMoviesActivity) this.owner).topAddedText.setText(((XPremiumMoviesActivity) this.owner).releaseYear);
            }
            try {
                if (object.has("tagline")) {
                    ((XPremiumMoviesActivity) this.owner).taglineText = object.getString("tagline");
                    if (((XPremiumMoviesActivity) this.owner).taglineText != null && !((XPremiumMoviesActivity) this.owner).taglineText.isEmpty() && !((XPremiumMoviesActivity) this.owner).taglineText.equalsIgnoreCase("N/A") && !((XPremiumMoviesActivity) this.owner).taglineText.equals("null")) {
                        ((XPremiumMoviesActivity) this.owner).topTaglineText.setText(((XPremiumMoviesActivity) this.owner).taglineText);
                    } else {
                        ((XPremiumMoviesActivity) this.owner).topTaglineText.setText("");
                    }
                } else {
                    ((XPremiumMoviesActivity) this.owner).topTaglineText.setText("");
                }
            } catch (Exception e28) {
                e28.printStackTrace();
                ((XPremiumMoviesActivity) this.owner).topTaglineText.setText("");
            }
            try {
                if (object.has("overview")) {
                    ((XPremiumMoviesActivity) this.owner).overviewText = object.getString("overview");
                    // The overview comes from the reply, then from the current item's tag unless
                    // it is empty or n/a, then from no_information. It is only stored in
                    // overviewText here.
                    if (((XPremiumMoviesActivity) this.owner).overviewText.equals("null") || ((XPremiumMoviesActivity) this.owner).overviewText == null || ((XPremiumMoviesActivity) this.owner).overviewText.isEmpty()) {
                        if (((XPremiumMoviesActivity) this.owner).currentItem.getTag() == null || ((XPremiumMoviesActivity) this.owner).currentItem.getTag().isEmpty() || ((XPremiumMoviesActivity) this.owner).currentItem.getTag().equalsIgnoreCase("n/a")) {
                            ((XPremiumMoviesActivity) this.owner).overviewText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                        } else {
                            ((XPremiumMoviesActivity) this.owner).overviewText = ((XPremiumMoviesActivity) this.owner).currentItem.getTag();
                        }
                    }
                } else if (((XPremiumMoviesActivity) this.owner).currentItem.getTag() == null || ((XPremiumMoviesActivity) this.owner).currentItem.getTag().isEmpty() || ((XPremiumMoviesActivity) this.owner).currentItem.getTag().equalsIgnoreCase("n/a")) {
                    ((XPremiumMoviesActivity) this.owner).overviewText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                } else {
                    ((XPremiumMoviesActivity) this.owner).overviewText = ((XPremiumMoviesActivity) this.owner).currentItem.getTag();
                }
            } catch (Exception e29) {
                e29.printStackTrace();
                if (((XPremiumMoviesActivity) this.owner).currentItem.getTag() != null && !((XPremiumMoviesActivity) this.owner).currentItem.getTag().isEmpty() && !((XPremiumMoviesActivity) this.owner).currentItem.getTag().equalsIgnoreCase("n/a")) {
                    ((XPremiumMoviesActivity) this.owner).overviewText = ((XPremiumMoviesActivity) this.owner).currentItem.getTag();
                } else {
                    ((XPremiumMoviesActivity) this.owner).overviewText = ((XPremiumMoviesActivity) this.owner).getResources().getString(R.string.no_information);
                }
            }
            try {
                // With more than one pending item, the placeholder backdrop is set and
                // isInfoLoaded cleared. If the last pending name differs from the current item,
                // fetchMovieInfo gets movieSearchUrl and that name; otherwise hideDetailViews
                // runs. The pending list is cleared afterwards. With one item or none,
                // hideDetailViews runs directly.
                if (!((XPremiumMoviesActivity) this.owner).pendingItems.isEmpty() && ((XPremiumMoviesActivity) this.owner).pendingItems != null && ((XPremiumMoviesActivity) this.owner).pendingItems.size() > 1) {
                    try {
                        ((RequestBuilder) Glide.with((XPremiumMoviesActivity) this.owner).load(R.drawable.try_back).dontAnimate()).into(((XPremiumMoviesActivity) this.owner).backImage);
                        ((XPremiumMoviesActivity) this.owner).isInfoLoaded = false;
                        if (!((String) ((XPremiumMoviesActivity) this.owner).pendingItems.get(((XPremiumMoviesActivity) this.owner).pendingItems.size() - 1)).equals(((XPremiumMoviesActivity) this.owner).currentItem.getName())) {
                            XPremiumMoviesActivity activity = (XPremiumMoviesActivity) this.owner;
                            XPremiumMoviesActivity.fetchMovieInfo(activity, AppConfig.movieSearchUrl, (String) activity.pendingItems.get(activity.pendingItems.size() - 1));
                        } else {
                            XPremiumMoviesActivity.hideDetailViews((XPremiumMoviesActivity) this.owner);
                        }
                        ((XPremiumMoviesActivity) this.owner).pendingItems.clear();
                    } catch (Exception e30) {
                        e30.printStackTrace();
                    }
                } else {
                    XPremiumMoviesActivity.hideDetailViews((XPremiumMoviesActivity) this.owner);
                }
            } catch (Exception e31) {
                e31.printStackTrace();
            }
        } catch (Exception e32) {
            // A failure escaping the second phase resets the detail view, although some text views
            // may already show new values.
            XPremiumMoviesActivity.resetDetailView((XPremiumMoviesActivity) this.owner);
            e32.printStackTrace();
        }
    }

    /**
     * Every kind reaches dispatchTaskResult, listed or not, because the default label sits with
     * the numbered cases in front of the single call. The numbered labels do not change the
     * outcome.
     */
    @Override
    public final void onResponse(String s) {
        switch (this.kind) {
            default:
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                dispatchTaskResult(s);
        }
    }

    @Override
    public final void onPinEntered(String s) {
        try {
            if (((SquarePinField) this.payload).getText().toString().equals("") || ((SquarePinField) this.payload).getText().toString().isEmpty()) {
                Toast.makeText((HomeActivity) this.owner, ((HomeActivity) this.owner).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_LONG).show();
                return;
            }
            // The comparison uses String.equals, so it is exact and case-sensitive. A null
            // currentCode throws into the outer catch, and no toast is shown.
            if (!((HomeActivity) this.owner).currentCode.equals(((SquarePinField) this.payload).getText().toString())) {
                new Handler().postDelayed(new ActionRunnable(20, this), 500L);
                Toast.makeText((HomeActivity) this.owner, ((HomeActivity) this.owner).getResources().getString(R.string.incorrect_password), Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText((HomeActivity) this.owner, ((HomeActivity) this.owner).getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
            if (((HomeActivity) this.owner).loadingDialog.isShowing()) {
                ((HomeActivity) this.owner).loadingDialog.dismiss();
            }
            try {
                // Without a connection the PIN is accepted, but no load is started.
                if (!((HomeActivity) this.owner).isNetworkConnected((HomeActivity) this.owner)) {
                    return;
                }
                HomeActivity home = (HomeActivity) this.owner;
                try {
                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside
                    // other AsyncTasks instead of queuing on the default serial executor. The true
                    // flag and 2 are passed to AsyncLoadTask unchanged.
                    new AsyncLoadTask(home, true, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    /**
     * Clears a recall history and refreshes the row that shows it, with payload as the
     * HorizontalGridView. Kind 16 clears the ChannelHistory store on an XPremiumTvActivity, its
     * recentChannels and the shared ItemRegistry items. Any other kind clears the recallM3uhistory
     * table and both recall lists on an XPremiumTvM3uActivity. Exceptions are swallowed without
     * logging, so a failure partway leaves earlier stores cleared and later ones untouched.
     */
    public final void resetAdapters() {
        switch (this.kind) {
            case 16:
                try {
                    ChannelHistory store = ((XPremiumTvActivity) this.owner).recentStore;
                    String placeholderPosterUrl = AppConfig.placeholderPosterUrl;
                    // The stored history is cleared before the in-memory lists, so a throw from
                    // clearAll leaves the lists and row as they were.
                    store.clearAll();
                    ((XPremiumTvActivity) this.owner).recentChannels.clear();
                    // ItemRegistry.items is reached through the class, not the owner, so clearing
                    // it affects every reader of that list.
                    ItemRegistry.items.clear();
                    // The adapter refresh and the grid invalidate run only when both exist, so the
                    // lists are cleared even when the row has not been built.
                    if (((XPremiumTvActivity) this.owner).recallAdapter != null && (HorizontalGridView) this.payload != null) {
                        ((XPremiumTvActivity) this.owner).recallAdapter.notifyDataSetChanged();
                        ((HorizontalGridView) this.payload).invalidate();
                    }
                } catch (Exception e) {
                }
                return;
            default:
                try {
                    CatchupDbHelper helper = ((XPremiumTvM3uActivity) this.owner).epgLoader;
                    String placeholderPosterUrl = AppConfig.placeholderPosterUrl;
                    // Only the table named here is emptied; the recall lists on the owner are
                    // cleared separately below.
                    helper.clearTable("recallM3uhistory");
                    ((XPremiumTvM3uActivity) this.owner).recallChannels.clear();
                    ((XPremiumTvM3uActivity) this.owner).recallEpgQueue.clear();
                    if (((XPremiumTvM3uActivity) this.owner).recallAdapter != null && (HorizontalGridView) this.payload != null) {
                        ((XPremiumTvM3uActivity) this.owner).recallAdapter.notifyDataSetChanged();
                        ((HorizontalGridView) this.payload).invalidate();
                    }
                } catch (Exception e2) {
                }
                return;
        }
    }

    /**
     * Handles a successful reply by kind. Kinds 0, 12, 13 and 15 pass episode data to an
     * AsyncWorker, 1 loads app and QR images, 2 matches a direct code to a stored playlist, 3
     * removes an upload id, and 6 loads a block image. Kinds 8 to 11 call the detail appliers, 14
     * builds and opens a movie stream, and every other kind goes to applyEpgListings. Each case
     * wraps its work in try blocks and logs failures instead of passing them to Volley.
     */
    public final void dispatchTaskResult(String s) {
        int kind = this.kind;
        // matchedName and found are used only by kind 2. matchedName holds the stored key whose
        // code matched. found starts at 1 and drops to 0 only when no server entry carries that
        // key as its URL.
        String matchedName = "";
        int found = 1;
        switch (kind) {
            case 0:
                try {
                    // A reply that is neither an HTML page nor the text null goes unchanged to an
                    // AsyncWorker with code 1, together with the payload string. Otherwise
                    // loadDefaultContent runs with a tag naming the doctype case.
                    if (!s.startsWith("<!doctype") && !s.equals("null")) {
                        new AsyncWorker(1,
                                (ExoTvSeriesPlayerActivity) this.owner,
                                (String) this.payload)
                                .execute(new String[]{s});
                    } else {
                        ExoTvSeriesPlayerActivity activity = (ExoTvSeriesPlayerActivity) this.owner;
                        int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                        activity.loadDefaultContent("fetchEpisodesDetailVolley doctype");
                    }
                } catch (Exception e15) {
                    // If starting the worker throws, the same default content is loaded with a
                    // different tag, so the two causes can be told apart.
                    ExoTvSeriesPlayerActivity activity = (ExoTvSeriesPlayerActivity) this.owner;
                    int unusedDefault = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    activity.loadDefaultContent("fetchEpisodesDetailVolley inner catch");

                    e15.printStackTrace();
                }
                return;
            // For this kind, owner is a MobileOptionsFragment and payload its root View. The reply
            // is XOR-decoded inline with HomeActivity.decryptedValue as the key, and the value
            // field is then split on commas into image URLs.
            case 1:
                try {
                    String decoded;
                    try {
                        String key = HomeActivity.decryptedValue;
                        if (s != null && key != null) {
                            // Each reply character is XORed with the key character at the same
                            // position modulo the key length, so the key repeats. With a
                            // three-character key, positions 0 to 4 use key positions 0, 1, 2, 0
                            // and 1. The output is as long as the input.
                            char[] keyChars = key.toCharArray();
                            char[] dataChars = s.toCharArray();
                            int length = dataChars.length;
                            int keyLength = keyChars.length;
                            char[] outChars = new char[length];
                            for (int i1 = 0; i1 < length; i1++) {
                                outChars[i1] = (char) (dataChars[i1] ^ keyChars[i1 % keyLength]);
                            }
                            decoded = new String(outChars);
                        } else {
                            decoded = null;
                        }
                    } catch (Exception e) {
                        // A null reply, a null key or a decoding failure leaves decoded null. The
                        // JSON step then fails into the outer catch without loading any image.
                        decoded = null;
                    }
                    // The value must hold at least six comma-separated URLs. Index 0 goes to the
                    // mini icon, 1 to 4 to the four QR images, and 5 to the app logo. With fewer
                    // URLs, indexing past the end throws after the earlier loads have already
                    // started.
                    String[] urls = new JSONObject(decoded).getString("value").split(",");
                    ImageView appLogo = (ImageView) ((View) this.payload).findViewById(R.id.applogo);
                    ImageView miniIcon = (ImageView) ((View) this.payload).findViewById(R.id.app_mini_iv);
                    ImageView qrIos = (ImageView) ((View) this.payload).findViewById(R.id.app_qrcode_ios);
                    ImageView qrAndroid = (ImageView) ((View) this.payload).findViewById(R.id.app_qrcode_android);
                    ImageView qrIosStore = (ImageView) ((View) this.payload).findViewById(R.id.app_qrcode_ios_store);
                    ImageView qrAndroidStore = (ImageView) ((View) this.payload).findViewById(R.id.app_qrcode_android_store);
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached, and that throw is caught below.
                    Glide.with(((MobileOptionsFragment) this.owner).requireActivity()).load(urls[0]).into(miniIcon);
                    Glide.with(((MobileOptionsFragment) this.owner).requireActivity()).load(urls[1]).into(qrIos);
                    Glide.with(((MobileOptionsFragment) this.owner).requireActivity()).load(urls[2]).into(qrAndroid);
                    Glide.with(((MobileOptionsFragment) this.owner).requireActivity()).load(urls[3]).into(qrIosStore);
                    Glide.with(((MobileOptionsFragment) this.owner).requireActivity()).load(urls[4]).into(qrAndroidStore);
                    Glide.with(((MobileOptionsFragment) this.owner).requireActivity()).load(urls[5]).into(appLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // For this kind, owner is a ButtonConfig fragment and payload a code string. The
            // decoded reply must carry url. The code is looked up among the values in the
            // FII_Direct_Codes_1 preferences, where this case writes playlist URLs as keys and
            // codes as values.
            case 2: {
                try {
                    String body = ((ButtonConfig) this.owner).xorWithKey(s);
                    // An empty body, an empty JSON array or a DOCTYPE page ends this case
                    // silently. The DOCTYPE check is case-sensitive and matches only the
                    // upper-case form.
                    if (body.trim().equals("[]") || body.isEmpty() || body.startsWith("<!DOCTYPE"))
                        return;
                    JSONObject object = new JSONObject(body);
                    if (object.has("url")) {
                        String url = object.getString("url");
                        Iterator iterator = ((ButtonConfig) this.owner).requireActivity().getSharedPreferences("FII_Direct_Codes_1", Context.MODE_PRIVATE).getAll().entrySet().iterator();
                        int matched;

                        // Preference entries are scanned until one has a value equal to the code,
                        // and its key becomes matchedName. For example, an entry with key A and
                        // value 1234, checked against code 1234, sets matchedName to A and matched
                        // to 1. getAll returns a Map with no defined order, so if two keys share a
                        // code, either may be picked.
                        while (true) {
                            if (!iterator.hasNext()) {
                                matched = 0;
                                break;
                            }
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (entry.getValue().toString().equals((String) this.payload)) {
                                matchedName = ((String) entry.getKey()).toString();
                                matched = 1;
                                break;
                            }
                        }
                        if (matched != 0) {
                            Log.d("M3uFIIDirectFrag", "run: matching....");
                            Vector portals = ServerList.servers;
                            synchronized (portals) {
                            }
                            // The server list is walked from the start, and i1 counts every
                            // position, null entries included, so it ends as the index of the
                            // matching server. With entries null, X and A and matchedName A, i1
                            // reaches 2 and the loop breaks before incrementing. Only the first
                            // server with that URL is changed.
                            Iterator iterator2 = portals.iterator();
                            int i1 = 0;
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    found = 0;
                                    break;
                                }
                                ServerList portal = (ServerList) iterator2.next();
                                if (portal != null) {
                                    String existing = portal.url;
                                    if (existing != null && !existing.isEmpty() && matchedName.equals(portal.url)) {
                                        // The matched server takes the new URL and is saved
                                        // through updatePlaylist before the follow-up is posted.
                                        portal.url = url;
                                        ((ButtonConfig) this.owner).updatePlaylist(portal);
                                        break;
                                    }
                                }
                                i1++;
                            }
                            // When a server was updated, a PlaybackTaskRunnable is posted one
                            // second later with the server index, code 4 and the fragment. The
                            // case then ends without storing a new code entry.
                            if (found != 0) {
                                ButtonConfig config = (ButtonConfig) this.owner;
                                try {
                                    new Handler().postDelayed(new PlaybackTaskRunnable(i1, 4, config), 1000L);
                                } catch (Exception e6) {
                                    e6.printStackTrace();
                                }
                                return;
                            }
                        }
                        // This point is reached when no stored code matched or when no server had
                        // the matched URL. The new URL is stored with the code as its value, so a
                        // later reply for the same code finds it. apply writes to disk in the
                        // background.
                        try {
                            SharedPreferences.Editor editor = ((ButtonConfig) this.owner).requireActivity().getSharedPreferences("FII_Direct_Codes_1", Context.MODE_PRIVATE).edit();
                            editor.putString(url, (String) this.payload);
                            editor.apply();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        // Five active servers is the limit: at five, a toast refuses the addition.
                        // Otherwise the server slot whose index equals the active count is used,
                        // so with three active servers slot 3 goes to showKeyboardDialog with mode
                        // new and the URL. If the shared list has no such slot, get throws and the
                        // outer catch logs it.
                        if (((ButtonConfig) this.owner).activeServers.size() == 5) {
                            Toast.makeText(((ButtonConfig) this.owner).requireActivity(), ((ButtonConfig) this.owner).getResources().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                        } else {
                            int size = ((ButtonConfig) this.owner).activeServers.size();
                            Vector portals = ServerList.servers;
                            ServerList portal;
                            synchronized (portals) {
                                portal = (ServerList) portals.get(size);
                            }
                            ((ButtonConfig) this.owner).showKeyboardDialog(portal, "new", url);
                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                return;
            }
            case 3:
                try {
                    // the reply is only decoded; its content is not used
                    ((ActivityIntentHandler) this.owner).xorCipher(s);
                    // The upload id in payload is removed only after the decode call returns. A
                    // reply that makes the decode throw therefore leaves the id stored.
                    SharedPreferences sharedPreferences = ((ActivityIntentHandler) this.owner).requireContext().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove((String) this.payload);
                    editor.apply();
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                return;
            // For this kind, owner is the HomeActivity and payload the ImageView. The decoded JSON
            // must contain block_app_image; otherwise getString throws and nothing loads.
            case 6:
                try {
                    String body = ((HomeActivity) this.owner).xorDecrypt(s);
                    JSONObject object = new JSONObject(body);
                    String string = object.getString("block_app_image");
                    if (string != null && (ImageView) this.payload != null) {
                        RequestBuilder request = Glide.with((HomeActivity) this.owner).load(string);
                        // Skipping the memory cache and using DiskCacheStrategy.NONE makes Glide
                        // fetch the image again on each call. A changed image at the same URL is
                        // therefore shown instead of a cached copy.
                        request = (RequestBuilder) request.skipMemoryCache(true);
                        request = (RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.NONE);

                        request.into((ImageView) this.payload);
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                return;
            // Kinds 8 to 11 share one detail layout and differ in owner type, decode routine and
            // fallbacks, as described on each apply method.
            case 8:
                applyPmsDetails(s);
                return;
            case 9:
                applyM3uSeriesDetails(s);
                return;
            case 10:
                applyMovieDetails(s);
                return;
            case 11:
                applySeriesDetails(s);
                return;
            case 12:
                try {
                    // Same flow as kind 0, but for a PStalkerTvSeriesSeasonDetailActivity owner,
                    // with AsyncWorker code 9.
                    if (s.startsWith("<!doctype") || s.equals("null")) {
                        PStalkerTvSeriesSeasonDetailActivity activity = (PStalkerTvSeriesSeasonDetailActivity) this.owner;
                        int zeroIndex = PStalkerTvSeriesSeasonDetailActivity.DEFAULT_CODE;
                        activity.loadDefaultContent("fetchEpisodesDetailVolley doctype");
                    } else {
                        new AsyncWorker(9, (PStalkerTvSeriesSeasonDetailActivity) this.owner, (String) this.payload).execute(new String[]{s});
                    }
                } catch (Exception e19) {
                    PStalkerTvSeriesSeasonDetailActivity activity = (PStalkerTvSeriesSeasonDetailActivity) this.owner;
                    int zeroIndex = PStalkerTvSeriesSeasonDetailActivity.DEFAULT_CODE;
                    activity.loadDefaultContent("fetchEpisodesDetailVolley inner catch");
                    e19.printStackTrace();
                }
                return;
            case 13:
                try {
                    // Same flow as kind 0, but for a PM3uSeriesSeasonDetailActivity owner, with
                    // AsyncWorker code 10.
                    if (s.startsWith("<!doctype") || s.equals("null")) {
                        PM3uSeriesSeasonDetailActivity activity = (PM3uSeriesSeasonDetailActivity) this.owner;
                        int defaultInt = PM3uSeriesSeasonDetailActivity.defaultInt;
                        activity.loadDefaultContent("fetchEpisodesDetailVolley doctype");
                    } else {
                        new AsyncWorker(10, (PM3uSeriesSeasonDetailActivity) this.owner, (String) this.payload).execute(new String[]{s});
                    }
                } catch (Exception e19) {
                    PM3uSeriesSeasonDetailActivity activity = (PM3uSeriesSeasonDetailActivity) this.owner;
                    int defaultInt = PM3uSeriesSeasonDetailActivity.defaultInt;
                    activity.loadDefaultContent("fetchEpisodesDetailVolley inner catch");
                    e19.printStackTrace();
                }
                return;
            // The reply is plain JSON, not XOR-decoded. If it does not parse, the case returns and
            // leaves the player unchanged.
            case 14: {
                JSONObject object;
                try {
                    object = new JSONObject(s);
                } catch (Exception e33) {
                    e33.printStackTrace();
                    return;
                }
                try {
                    // Each info field falls back to n/a when absent, except age and tmdb_id, which
                    // fall back to empty strings. A missing info object throws before any field is
                    // written, so the owner keeps the values from an earlier movie, and the stream
                    // below is still opened.
                    JSONObject jsonObject = object.getJSONObject("info");
                    if (jsonObject.has("movie_image")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).posterUrl = jsonObject.getString("movie_image");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).posterUrl = "n/a";
                    }
                    if (jsonObject.has("genre")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).genre = jsonObject.getString("genre");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).genre = "n/a";
                    }
                    if (jsonObject.has("plot")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).plot = jsonObject.getString("plot");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).plot = "n/a";
                    }
                    if (jsonObject.has("releasedate")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).releaseDate = jsonObject.getString("releasedate");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).releaseDate = "n/a";
                    }
                    if (jsonObject.has("age")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).age = jsonObject.getString("age");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).age = "";
                    }
                    if (jsonObject.has("cast")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).cast = jsonObject.getString("cast");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).cast = "n/a";
                    }
                    if (jsonObject.has("director")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).director = jsonObject.getString("director");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).director = "n/a";
                    }
                    if (jsonObject.has("rating")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).rating = jsonObject.getString("rating");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).rating = "n/a";
                    }
                    if (jsonObject.has("tmdb_id")) {
                        ((VlcM3uMoviesPlayerActivity) this.owner).tmdbId = jsonObject.getString("tmdb_id");
                    } else {
                        ((VlcM3uMoviesPlayerActivity) this.owner).tmdbId = "";
                    }
                } catch (Exception e34) {
                    e34.printStackTrace();
                }
                try {
                    // The stream URL is serverUrl, then /movie/, the user name, the password, the
                    // stream id and the container extension. With user u, password p, stream 42
                    // and extension mkv, it ends in /movie/u/p/42.mkv. A missing stream_id, name
                    // or container_extension throws, and the player is not opened.
                    JSONObject movieData = object.getJSONObject("movie_data");
                    ((VlcM3uMoviesPlayerActivity) this.owner).streamId = movieData.getString("stream_id");
                    String name = movieData.getString("name");
                    String extension = movieData.getString("container_extension");
                    String streamUrl = AppConfig.serverUrl + "/movie/" + ((VlcM3uMoviesPlayerActivity) this.owner).userName + "/" + ((VlcM3uMoviesPlayerActivity) this.owner).password + "/" + ((VlcM3uMoviesPlayerActivity) this.owner).streamId + "." + extension;
                    // openMovie receives the built URL, the metadata gathered above, the name from
                    // movie_data, and payload as its fifth argument.
                    Object host = this.owner;
                    ((VlcM3uMoviesPlayerActivity) host).openMovie(streamUrl, ((VlcM3uMoviesPlayerActivity) host).plot, ((VlcM3uMoviesPlayerActivity) host).posterUrl, name, (String) this.payload, ((VlcM3uMoviesPlayerActivity) host).streamId, ((VlcM3uMoviesPlayerActivity) host).genre, ((VlcM3uMoviesPlayerActivity) host).releaseDate, ((VlcM3uMoviesPlayerActivity) host).age, ((VlcM3uMoviesPlayerActivity) host).cast, ((VlcM3uMoviesPlayerActivity) host).director, ((VlcM3uMoviesPlayerActivity) host).rating, ((VlcM3uMoviesPlayerActivity) host).tmdbId);
                } catch (Exception e37) {
                    e37.printStackTrace();
                }
                return;
            }
            case 15:
                try {
                    // Same flow as kind 0, but for a VlcTvSeriesPlayerActivity owner, with
                    // AsyncWorker code 13.
                    if (s.startsWith("<!doctype") || s.equals("null")) {
                        VlcTvSeriesPlayerActivity activity = (VlcTvSeriesPlayerActivity) this.owner;
                        int defaultIndex = VlcTvSeriesPlayerActivity.START_INDEX;
                        activity.loadDefaultContent("fetchEpisodesDetailVolley doctype");
                    } else {
                        new AsyncWorker(13, (VlcTvSeriesPlayerActivity) this.owner, (String) this.payload).execute(new String[]{s});
                    }
                } catch (Exception e39) {
                    VlcTvSeriesPlayerActivity activity = (VlcTvSeriesPlayerActivity) this.owner;
                    int defaultIndex = VlcTvSeriesPlayerActivity.START_INDEX;
                    activity.loadDefaultContent("fetchEpisodesDetailVolley inner catch");
                    e39.printStackTrace();
                }
                return;
            // Kinds without a case here, such as 4, 5, 7 and 16, are treated as programme-guide
            // replies. For a success reply under those kinds, owner must be an m3u_multiscreen.
            default:
                applyEpgListings(s);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kind 4 reports the failure to a ServersFragment owner with the PortalCredentials
        // payload, then logs it. Every other kind shows a short something_went_wrong toast, using
        // payload as the Context, and dismisses the owner as a Dialog. That path has no try, so
        // its payload must be a Context and its owner a Dialog.
        switch (this.kind) {
            case 4:
                ((ServersFragment) this.owner).onServerError((PortalCredentials) this.payload);
                error.printStackTrace();
                Log.d("ServersFragment", "onErrorResponse: " + error.getLocalizedMessage());
                return;
            default:
                Context context = (Context) this.payload;
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                ((Dialog) this.owner).dismiss();
                error.printStackTrace();
        }
    }

    /**
     * Full constructor for branches that need an owner and a payload. Nothing is checked here, so
     * the three values must agree with what the chosen kind expects.
     */
    public ResponseDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}

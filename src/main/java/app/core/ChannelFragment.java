/*
 * Shows the series categories of the current playlist as a one-column list that can be rearranged,
 * and keeps their order in a category table keyed by AppConfig.lastToken. onCreateView reads
 * request settings and wires the views. It then either starts SmartGroupingSeriesTask when
 * credentials are missing, or calls loadSeriesCategories, which fills requestParams and lets
 * sendGroupRequest queue the player API call. The static helpers saveGroupOrder and
 * resetGroupOrder merge a fresh category list into the stored one. showGroups reloads the stored
 * list into the shared groups vector and a new GroupAdapter. Most steps catch and print
 * exceptions, so one failing view does not stop the rest.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Rearrange.RearrangeM3uEdSeriesLv;
import com.syralix.appforcepro.SettingActivity;
import com.polyak.iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class ChannelFragment extends Fragment {

    /**
     * Backing list for groupAdapter; showGroups clears and refills this same vector instead of
     * replacing it.
     */
    public final Vector groups = new Vector();
    public LinearLayout updateIndexLayout;
    public LinearLayout loadingLayout;
    public ImageView checkingUpdateImage;
    public RearrangeM3uEdSeriesLv seriesListView;
    public DatabaseHelper cacheStore;
    public CategoryDbHelper groupStore;
    public final Vector secondaryGroups = new Vector();
    /**
     * Built fresh by loadSeriesCategories and read by sendGroupRequest, so it must be set before
     * any request is sent.
     */
    public HashMap requestParams;
    private RequestQueue requestQueue;
    public GroupAdapter groupAdapter;
    public static final int INITIAL_VALUE = 0;
    public IconSwitch smartGroupingSwitch;
    public TextView smartGroupingLabel;
    /** Cleared when smart grouping is switched off from the toggle row. */
    public boolean smartGroupingEnabled;
    public LinearLayout smartGroupingLayout;
    public TextView infoText;
    public boolean isRefreshing = false;
    public final ArrayList groupNames = new ArrayList();
    public boolean isRearrangeAllowed = true;
    // 1 sends the categories request as POST, 0 as GET
    public int requestMethod = 1;
    /**
     * Read from the USE_UTF_8_FORMAT preference in onCreateView; it stays false when the key is
     * absent or the fragment has no context.
     */
    public boolean useUtf8Format;
    public Button resetGroupsButton;
    public Button selectAllButton;
    public Button saveButton;
    // Set by CancelTask; the page then stops updating its list.
    public boolean cancelled;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle args = getArguments();
        if (args != null) {
            args.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TV layout replaces the default when AppConfig.isPlaying is set, so both layouts must
        // define every view id looked up below.
        int fragmentResId = R.layout.fragment_m3u_series_edit_groups;

        if (AppConfig.isPlaying) {
            fragmentResId = R.layout.fragment_m3u_series_edit_groups_tv;
        }

        View view = inflater.inflate(fragmentResId, container, false);

        // Button setup has its own try block, so a missing button only skips this part and the
        // list below is still prepared.
        try {
            // Preferences are read only while the fragment is attached; otherwise useUtf8Format
            // and requestMethod keep their field defaults.
            if (getContext() != null) {
                Context context = getContext();
                int defaultIndex = SettingActivity.INITIAL_STATE;
                SharedPreferences pref = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                useUtf8Format = pref.getBoolean("USE_UTF_8_FORMAT", false);

                // A missing USE_GET key counts as false, so requests default to 1.
                requestMethod = pref.getBoolean("USE_GET", false) ? 0 : 1;
            }

            resetGroupsButton = view.findViewById(R.id.reset_groups_button);
            selectAllButton = view.findViewById(R.id.select_all_button);
            saveButton = view.findViewById(R.id.save_groups_button);

            resetGroupsButton.setOnKeyListener(new SettingKeyListener5(this, 1));
            selectAllButton.setOnKeyListener(new SettingKeyListener5(this, 2));

            resetGroupsButton.setOnClickListener(new GroupButtonClickListener(this, 0));
            selectAllButton.setOnClickListener(new GroupButtonClickListener(this, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            updateIndexLayout = view.findViewById(R.id.update_index_layout);
            loadingLayout = view.findViewById(R.id.loading_layout);
            checkingUpdateImage = view.findViewById(R.id.checking_update_iv);

            Glide.with(this).asGif().load(R.drawable.loading_gif).into(checkingUpdateImage);


            smartGroupingLayout = view.findViewById(R.id.smart_grouping_layout);
            smartGroupingSwitch = view.findViewById(R.id.smart_grouping_switch);
            smartGroupingLabel = view.findViewById(R.id.enable_smart_grouping_tv);
            loadingLayout.setOnKeyListener(new SettingKeyListener5(this, 3));

            infoText = view.findViewById(R.id.f2_rearrange_info_msg);
            cacheStore = new DatabaseHelper(getContext(), 1);

            groupStore = new CategoryDbHelper(getContext(), 0);
            seriesListView = view.findViewById(R.id.series_ed_lv);
            // A single column makes the grid behave as a plain vertical list of groups.
            seriesListView.setNumColumns(1);

            seriesListView.setOnUnhandledKeyListener(new FragmentCallback(this));
            // Click and long click each get their own RearrangeListener instance, stored on the
            // ListHolder for this list view.
            ListHolder.attach(seriesListView).listener = new RearrangeListener(this);
            ListHolder.attach(seriesListView).longClickListener = new RearrangeListener(this);

            // Playlists without usable login credentials get no smart grouping and no server request
            if (AppConfig.password == null && AppConfig.deviceId == null
                    || "null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId)
                    || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.deviceId)) {
                // Reached when both credentials are null, both are the text "null", or the
                // password equals the fixed marker string, because && binds tighter than ||. Smart
                // grouping is recorded as Disabled before its toggle is hidden, and apply writes
                // the change asynchronously.
                SharedPreferences.Editor spe = getContext().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                spe.putString("smartGroupingM3uSeriesSection", "Disabled");
                spe.apply();

                smartGroupingLayout.setVisibility(View.GONE);
                new SmartGroupingSeriesTask(this, 2).execute(new String[0]);
            } else {
                loadSeriesCategories();
            }
            // Listeners are attached in both branches, after the toggle's visibility has been
            // decided.
            setupSmartGroupingListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public final void loadSeriesCategories() {
        try {
            // The toggle and the list stay hidden behind the loading view; hideLoadingLayout and
            // showGroups reverse these visibility changes.
            smartGroupingLayout.setVisibility(View.GONE);

            seriesListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);

            // A new map on each call means parameters from an earlier request, including any
            // encoding applied by sendGroupRequest, are never reused.
            requestParams = new HashMap<>();
            requestParams.clear();
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_series_categories");

            sendGroupRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendGroupRequest() {
        try {

            // For GET (0) the parameters first go through ApiClient.encodeParams; a failure there
            // is printed and the request is still sent.
            if (requestMethod == 0) {
                ApiClient.encodeParams(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One request queue is created on first use and reused, and caching is turned off for the
        // request below.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        // The target URL is AppConfig.username followed by AppConfig.playerApiPath, sent with the
        // method chosen in onCreateView.
        Request request = new ApiRequest3(this, requestMethod, AppConfig.username + AppConfig.playerApiPath, new FragmentCallback(this), new FragmentCallback(this), 7);

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        request.setShouldCache(false);
        requestQueue.add(request);
    }

    // Collapses groups sharing the same first word into a single "+word" entry
    public final void collectSmartGroups(Vector groups, ArrayList groupVector) {
        try {
            ArrayList toBeMerged = new ArrayList();
            // groups.size() is read again on each pass because merging shrinks the vector; index i
            // then points at the inserted "+word" entry, which never matches its own word again.
            for (int i = 0; i < groups.size(); i++) {
                toBeMerged.clear();
                // Entries are compared by the text before the first space; a value without spaces
                // is its own first word. Example: ["Action Movies", "Action Series", "Drama"]
                // becomes ["+Action", "Drama"], and groupVector receives "Action" then "Drama".
                String gs = ((TextHolder2) groups.get(i)).value.split(" ")[0];

                // Every first word is appended to groupVector, whether or not its groups get
                // merged.
                groupVector.add(gs);
                for (TextHolder2 group : (Vector<TextHolder2>) groups) {
                    if (group.value.split(" ")[0].equals(gs)) {
                        toBeMerged.add(group.value);
                    }
                }
                if (toBeMerged.size() > 1) {
                    // The marker goes in before the removal pass and survives it, because its
                    // first word carries the plus sign.
                    groups.add(i, new TextHolder2("+" + gs));

                    for (Iterator iterator = groups.iterator(); iterator.hasNext(); ) {
                        TextHolder2 category = (TextHolder2) iterator.next();
                        if (category.value.split(" ")[0].equals(gs)) {
                            iterator.remove();
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupSmartGroupingListeners() {
        try {
            SharedPreferences pref1 = getContext().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe2 = pref1.edit();

            // One editor for smartGroupingPref is made here and passed to ClickHandler2, so every
            // click handled there shares that editor instance.
            smartGroupingLayout.setOnClickListener(new ClickHandler2(1, this, spe2));

            smartGroupingLayout.setOnFocusChangeListener(new ViewFocusListener(10, this));

            smartGroupingLayout.setOnKeyListener(new SettingKeyListener5(this, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All controls switch together. FOCUS_BLOCK_DESCENDANTS keeps list rows from taking focus.
     * FOCUS_AFTER_DESCENDANTS lets rows take focus again, and lets the list itself take it only
     * when no row wants it.
     */
    public final void setViewsFocusable(boolean focusable) {
        try {
            if (focusable) {
                loadingLayout.setFocusable(true);
                smartGroupingLayout.setFocusable(true);
                resetGroupsButton.setFocusable(true);
                selectAllButton.setFocusable(true);
                seriesListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                loadingLayout.setFocusable(false);
                smartGroupingLayout.setFocusable(false);
                resetGroupsButton.setFocusable(false);
                selectAllButton.setFocusable(false);
                seriesListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges updatedCategories into the stored order for AppConfig.lastToken, so existing names
     * keep their user-arranged positions.
     */
    public static void saveGroupOrder(ChannelFragment fragment, Vector updatedCategories) {
        try {
            Vector adultCategories = new Vector();

            // Both lists are read before any change. Ptable names are stored as the token followed
            // by the category, which is why the check below prefixes AppConfig.lastToken.
            Vector storedCategories = fragment.groupStore.getCategoryNames(AppConfig.lastToken);
            Vector updatedPtables = fragment.cacheStore.getTvCategories("seriesptable");

            // With nothing stored yet, the table is filled in the incoming order, and adult groups
            // are not moved to the end.
            if (storedCategories.isEmpty()) {
                fragment.groupStore.clearTable(AppConfig.lastToken);
                for (Object category : updatedCategories) {
                    fragment.groupStore.insertCategory((String) category, AppConfig.lastToken);
                }
            } else {
                adultCategories.clear();
                for (Object category : storedCategories) {
                    // A stored category survives if it is still in the update, has a ptable entry,
                    // or equals the my_all, my_collection or history resource string.
                    if (!updatedCategories.contains(category) && !updatedPtables.contains(AppConfig.lastToken + category)
                            && !category.equals(fragment.getResources().getString(R.string.my_all))
                            && !category.equals(fragment.getResources().getString(R.string.my_collection))
                            && !category.equals(fragment.getResources().getString(R.string.history))) {
                        fragment.groupStore.deleteCategory((String) category, AppConfig.lastToken);
                    }
                }

                // Rereads what survived, then empties the table so it can be rewritten from the
                // merged list.
                storedCategories.clear();
                storedCategories.addAll(fragment.groupStore.getCategoryNames(AppConfig.lastToken));
                fragment.groupStore.clearTable(AppConfig.lastToken);

                // A new non-adult name goes in at its index in the update. Vector.add(i, …) throws
                // when i exceeds the size, and the catch appends the name instead. Example:
                // survivors [All, B, A] and update [A, B, C, XXX Movies] give [All, B, C, A], with
                // [XXX Movies] held aside as adult.
                for (int i = 0; i < updatedCategories.size(); i++) {
                    String category = (String) updatedCategories.get(i);

                    if (!storedCategories.contains(category)) {
                        if (fragment.isAdultGroup(category)) {
                            adultCategories.add(category);
                        } else {
                            try {
                                storedCategories.add(i, category);
                            } catch (Exception e) {
                                storedCategories.add(category);
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Adult categories are written in a second call after all the others.
                fragment.groupStore.insertCategoryNames(storedCategories, AppConfig.lastToken);
                fragment.groupStore.insertCategoryNames(adultCategories, AppConfig.lastToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A case-insensitive substring test using the default locale, so "Adult Swim" or "Top 18+"
     * match. A null category throws inside the try and yields false.
     */
    public final boolean isAdultGroup(String category) {
        try {
            return category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult") || category.toLowerCase().contains("xxx")
                    || category.toLowerCase().contains("18+") || category.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A failure, such as loadingLayout not yet being bound, is printed rather than thrown.
     */
    public static void hideLoadingLayout(ChannelFragment fragment) {
        try {
            fragment.loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like saveGroupOrder, but it can discard the stored order completely and always starts the
     * rebuilt table with my_all.
     */
    public static void resetGroupOrder(ChannelFragment fragment, Vector masterList) {
        try {
            Vector adultCategories = new Vector();

            Vector storedCategories = fragment.groupStore.getCategoryNames(AppConfig.lastToken);
            Vector updatedTables = fragment.cacheStore.getTvCategories("seriesptable");
            boolean smartGroupingEnabled = false;

            // If the flag cannot be read, for example with no context, it stays false and the
            // table is rebuilt from masterList.
            try {

                // The flag is stored per token, under lastToken followed by "m3u_series", in
                // Rearrange_F2_Pref.
                smartGroupingEnabled = fragment.getContext().getSharedPreferences("Rearrange_F2_Pref", Context.MODE_PRIVATE).getBoolean(AppConfig.lastToken + "m3u_series", false);
            } catch (Exception ignored) {
            }


            // On the rebuild path my_all comes first, then masterList exactly as given, with no
            // adult partition and no merge with the old order.
            if (storedCategories.isEmpty() || !smartGroupingEnabled) {
                fragment.groupStore.clearTable(AppConfig.lastToken);
                fragment.groupStore.insertCategory(fragment.getResources().getString(R.string.my_all), AppConfig.lastToken);

                fragment.groupStore.insertCategoryNames(masterList, AppConfig.lastToken);
            } else {
                adultCategories.clear();
                for (Object category : storedCategories) {
                    // Unlike saveGroupOrder, only my_all is protected here, so stale my_collection
                    // or history rows are deleted.
                    if (!masterList.contains(category) && !updatedTables.contains(AppConfig.lastToken + category)
                            && !category.equals(fragment.getResources().getString(R.string.my_all))) {
                        fragment.groupStore.deleteCategory((String) category, AppConfig.lastToken);

                    }
                }

                storedCategories.clear();
                storedCategories.addAll(fragment.groupStore.getCategoryNames(AppConfig.lastToken));
                fragment.groupStore.clearTable(AppConfig.lastToken);


                // Uses the same positional merge as saveGroupOrder: new non-adult names go in at
                // their masterList index, or at the end when out of range, and adult names go
                // after everything.
                for (int i = 0; i < masterList.size(); i++) {
                    String category = (String) masterList.get(i);
                    if (!storedCategories.contains(category)) {
                        if (fragment.isAdultGroup(category)) {
                            adultCategories.add(category);
                        } else {
                            try {
                                storedCategories.add(i, category);
                            } catch (Exception e) {
                                storedCategories.add(category);
                                e.printStackTrace();
                            }
                        }
                    }
                }

                fragment.groupStore.insertCategoryNames(storedCategories, AppConfig.lastToken);
                fragment.groupStore.insertCategoryNames(adultCategories, AppConfig.lastToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns rearrange mode off on the list and in AppConfig.isLoggedIn, and restores the info
     * message and its color before redrawing. groupAdapter must already exist from showGroups,
     * because this method has no try block.
     */
    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** The context the fragment is attached to (RearrangeListener reads preferences and shows toasts through it). */
    public final Context getHostContext() {
        return getContext();
    }

    /** The resources the focus listeners read their colours from. */
    public final android.content.res.Resources getHostResources() {
        return getResources();
    }

    /** The resources RearrangeListener reads its messages and colours from. */
    public final android.content.res.Resources getResourceContext() {
        return getResources();
    }

    public final void resetRearrangeMode() {
        infoText.setText(getResources().getString(R.string.rearrange_mode_info_msg));
        infoText.setTextColor(getResources().getColor(R.color.f2_set_heading_color));
        seriesListView.setReArrangeMode(false);
        AppConfig.isLoggedIn = false;

        seriesListView.invalidate();
        groupAdapter.refresh();
        if (!smartGroupingEnabled) {
            saveOrder();
        }

        new SmartGroupingSeriesTask(this, 4).execute(new String[0]);
    }

    /** Writes the list's current order back to the store (merged smart groups are not stored). */
    public final void saveOrder() {
        Vector names = new Vector();
        for (Object group : groups) {
            names.add(((TextHolder2) group).value);
        }
        groupStore.clearTable(AppConfig.lastToken);
        groupStore.insertCategoryNames(names, AppConfig.lastToken);
    }

    /**
     * Any earlier adapter is replaced. The smart grouping toggle becomes visible only after the
     * new adapter is set.
     */
    public static void showGroups(ChannelFragment fragment) {
        if (fragment.cancelled) {
            return;
        }
        Vector groups = fragment.groups;
        try {
            groups.clear();
            groups.addAll(fragment.groupStore.getCategories(AppConfig.lastToken));

            fragment.groupAdapter = new GroupAdapter(fragment.getContext(), groups);
            fragment.groupAdapter.hiddenTable = "seriesptable";

            fragment.seriesListView.setAdapter(fragment.groupAdapter);
            fragment.smartGroupingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /** After smart grouping is switched off the stored groups are shown ungrouped again. */
    public static void refreshGrouping(ChannelFragment fragment) {
        showGroups(fragment);
    }
}

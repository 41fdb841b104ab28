/*
 * Edit-groups page for the VOD categories of an M3U/Xtream playlist (tag
 * "fragmentM3uMoviesEditGroups"). The stored order lives in the category table of
 * AppConfig.lastToken (CategoryDbHelper variant 1). On opening, the provider's VOD categories are
 * requested (ApiRequest3 variant 6 sends requestParams), new ones are merged into the stored order,
 * and the list is shown (a playlist without login gives its parsed movie groups). Rearranging and
 * hiding (StalkerMoviesCallbacks) are allowed once that is done (indexesUpdated).
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Rearrange.RearrangeM3uEdMovieLv;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.polyak.iconswitch.IconSwitch;

public class SeriesFragment extends Fragment {

    // Position of the row last opened for a category toggle.
    public static int currentPosition;
    public RearrangeM3uEdMovieLv groupList;
    public final Vector groups = new Vector();
    public GroupAdapter adapter;
    public CategoryDbHelper groupStore;
    public LinearLayout progressView;
    // The heading row above the list; UP at the first row moves the focus to it.
    public View focusTarget;
    public TextView headingText;
    public TextView infoText;
    public Button resetButton;
    public Button selectAllButton;
    public Button saveButton;
    public LinearLayout smartGroupingLayout;
    public IconSwitch smartGroupingSwitch;
    public TextView smartGroupingText;
    public boolean smartGroupingEnabled;
    public HashMap requestParams;
    public int requestMethod = 1;
    // GET requests carry their query encoded.
    public boolean encodeQueries;
    public boolean indexesUpdated;
    // Set by CancelTask; a reply arriving afterwards is dropped.
    public boolean cancelled;

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final Resources getHostResources() {
        return getResources();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m3u_movies_edit_groups, container, false);
        groupList = view.findViewById(R.id.movies_ed_lv);
        progressView = view.findViewById(R.id.loading_layout);
        focusTarget = view.findViewById(R.id.edit_groups_heading_layout);
        headingText = view.findViewById(R.id.edit_groups_heading_tv);
        infoText = view.findViewById(R.id.f2_rearrange_info_msg);
        resetButton = view.findViewById(R.id.reset_groups_button);
        selectAllButton = view.findViewById(R.id.select_all_button);
        saveButton = view.findViewById(R.id.save_groups_button);
        smartGroupingLayout = view.findViewById(R.id.smart_grouping_layout);
        smartGroupingSwitch = view.findViewById(R.id.smart_grouping_switch);
        smartGroupingText = view.findViewById(R.id.enable_smart_grouping_tv);
        groupList.setNumColumns(1);
        groupStore = new CategoryDbHelper(requireContext(), 1);
        groupList.setOnUnhandledKeyListener(new StalkerKeyHandler(this));
        StalkerMoviesCallbacks callbacks = new StalkerMoviesCallbacks(this);
        ListHolder.attach(groupList).listener = callbacks;
        ListHolder.attach(groupList).longClickListener = callbacks;
        focusTarget.setOnFocusChangeListener(new ViewFocusListener(9, this));
        SharedPreferences groupingPrefs = requireContext().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
        smartGroupingEnabled = "Enabled".equals(groupingPrefs.getString("smartGroupingM3uMoviesSection", "Disabled"));
        smartGroupingLayout.setOnClickListener(new ClickHandler2(0, this, groupingPrefs.edit()));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupStore.clearTable(AppConfig.lastToken);
                loadCategories();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });
        try {
            requestMethod = requireContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("USE_GET", false) ? 0 : 1;
            encodeQueries = requestMethod == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadCategories();
        return view;
    }

    public final void loadCategories() {
        try {
            indexesUpdated = false;
            progressView.setVisibility(View.VISIBLE);
            // A first order starts with my_all, as the movie screens start it.
            if (groupStore.getCategoryNames(AppConfig.lastToken).isEmpty()) {
                groupStore.insertCategory(getString(R.string.my_all), AppConfig.lastToken);
            }
            if (AppConfig.password == null && AppConfig.deviceId == null
                    || "null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId)
                    || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.deviceId)) {
                LiveFragment.mergeOrder(groupStore, new Vector(AppCache.movieCategoryNames));
                resetState(this);
                return;
            }
            requestParams = new HashMap();
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_vod_categories");
            if (requestMethod == 0) {
                ApiClient.encodeParams(requestParams);
            }
            Request request = new ApiRequest3(this, requestMethod, AppConfig.username + AppConfig.playerApiPath, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (cancelled) {
                        return;
                    }
                    try {
                        JSONArray array = new JSONArray(response);
                        Vector names = new Vector();
                        for (int i = 0; i < array.length(); i++) {
                            names.add(array.getJSONObject(i).getString("category_name"));
                        }
                        LiveFragment.mergeOrder(groupStore, names);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resetState(SeriesFragment.this);
                }
            }, new ResultCallback7() {
                @Override
                public void onResult(VolleyError error) {
                    if (!cancelled) {
                        resetState(SeriesFragment.this);
                    }
                }
            }, 6);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            Volley.newRequestQueue(requireContext()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
            resetState(this);
        }
    }

    // Hides the progress and shows the stored groups; rearranging is allowed from then on.
    public static void resetState(SeriesFragment fragment) {
        try {
            fragment.groups.clear();
            fragment.groups.addAll(fragment.groupStore.getCategories(AppConfig.lastToken));
            fragment.adapter = new GroupAdapter(fragment.getContext(), fragment.groups);
            fragment.adapter.hiddenTable = "movieptable";
            fragment.groupList.setAdapter(fragment.adapter);
            fragment.progressView.setVisibility(View.GONE);
            fragment.indexesUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // After smart grouping is switched off the stored groups are shown ungrouped again.
    public static void refreshGrouping(SeriesFragment fragment) {
        resetState(fragment);
    }

    // Writes the list's current order back to the store.
    public final void saveOrder() {
        Vector names = new Vector();
        for (Object group : groups) {
            names.add(((VodCategory) group).name);
        }
        groupStore.clearTable(AppConfig.lastToken);
        groupStore.insertCategoryNames(names, AppConfig.lastToken);
    }

    // Leaves rearrange mode and stores the list as it is. The "m3u_movies" flag stays set: the
    // movie screen uses the stored order from then on.
    public final void returnToList() {
        saveOrder();
        groupList.setReArrangeMode(false);
        AppConfig.isLoggedIn = false;
        focusTarget.setFocusable(true);
        infoText.setText(getResources().getString(R.string.rearrange_mode_info_msg));
        infoText.setTextColor(getResources().getColor(R.color.f2_set_heading_color));
        adapter.refresh();
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final void setViewsFocusable(boolean focusable) {
        try {
            progressView.setFocusable(focusable);
            focusTarget.setFocusable(focusable);
            smartGroupingLayout.setFocusable(focusable);
            resetButton.setFocusable(focusable);
            selectAllButton.setFocusable(focusable);
            saveButton.setFocusable(focusable);
            groupList.setDescendantFocusability(focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

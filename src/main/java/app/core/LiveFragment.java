/*
 * Edit-groups page for the live categories of an M3U/Xtream playlist (tag
 * "fragmentM3uLiveEditGroups"). The stored order lives in the category table of AppConfig.lastToken
 * that the live screens read (DatabaseHelper variant 2). On opening, the provider's live categories
 * are requested (ApiRequest3 variant 5 sends requestParams; a playlist without login gives its
 * parsed live groups), new ones are merged into the stored order, and the list is shown. Key
 * handling comes from KeyHandler, rearranging and hiding from RearrangeListener2.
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
import com.syralix.appforcepro.Rearrange.RearrangeM3uEdLiveLv;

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

public class LiveFragment extends Fragment {

    public RearrangeM3uEdLiveLv groupList;
    public final Vector groups = new Vector();
    public GroupAdapter gridAdapter;
    public DatabaseHelper groupStore;
    public LinearLayout progressView;
    // The heading row above the list; it takes no focus while the list is rearranged.
    public View focusView;
    public TextView headingText;
    public TextView infoText;
    public Button resetButton;
    public Button selectAllButton;
    public Button saveButton;
    public HashMap requestParams;
    public int requestMethod = 1;
    public boolean canRearrange = true;
    // Set by CancelTask; a reply arriving afterwards is dropped.
    public boolean cancelled;

    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final Resources getHostResources() {
        return getResources();
    }

    public final Context getHostContext() {
        return requireContext();
    }

    public final Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m3u_live_edit_groups, container, false);
        groupList = view.findViewById(R.id.live_ed_lv);
        progressView = view.findViewById(R.id.loading_layout);
        focusView = view.findViewById(R.id.edit_groups_heading_layout);
        headingText = view.findViewById(R.id.edit_groups_heading_tv);
        infoText = view.findViewById(R.id.f2_rearrange_info_msg);
        resetButton = view.findViewById(R.id.reset_groups_button);
        selectAllButton = view.findViewById(R.id.select_all_button);
        saveButton = view.findViewById(R.id.save_groups_button);
        groupList.setNumColumns(1);
        groupStore = new DatabaseHelper(requireContext(), 2);
        RearrangeListener2 rearrange = new RearrangeListener2(this);
        ListHolder.attach(groupList).listener = rearrange;
        ListHolder.attach(groupList).longClickListener = rearrange;
        resetButton.setOnKeyListener(new KeyHandler(this, 0));
        selectAllButton.setOnKeyListener(new KeyHandler(this, 1));
        progressView.setOnKeyListener(new KeyHandler(this, 2));
        groupList.setOnKeyListener(new KeyHandler(this, 3));
        focusView.setOnFocusChangeListener(new ViewFocusListener(8, this));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadCategories();
        return view;
    }

    public final void loadCategories() {
        try {
            progressView.setVisibility(View.VISIBLE);
            if (AppConfig.password == null && AppConfig.deviceId == null
                    || "null".equals(AppConfig.password) && "null".equals(AppConfig.deviceId)
                    || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.deviceId)) {
                mergeOrder(new Vector(AppCache.liveCategoryNames));
                showGroups();
                return;
            }
            requestParams = new HashMap();
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_live_categories");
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
                        mergeOrder(names);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showGroups();
                }
            }, new ResultCallback7() {
                @Override
                public void onResult(VolleyError error) {
                    if (!cancelled) {
                        showGroups();
                    }
                }
            }, 5);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            Volley.newRequestQueue(requireContext()).add(request);
        } catch (Exception e) {
            e.printStackTrace();
            showGroups();
        }
    }

    // Keeps the stored order and adds the categories it does not hold yet at the end; a first
    // order starts with my_collection, as the live screens start it.
    public final void mergeOrder(Vector names) {
        Vector stored = groupStore.getCategoryNames(AppConfig.lastToken);
        names.removeAll(stored);
        if (stored.isEmpty()) {
            names.add(0, getString(R.string.my_collection));
        }
        groupStore.insertCategoryNames(names, AppConfig.lastToken);
    }

    // Keeps the stored order and adds the categories it does not hold yet at the end.
    public static void mergeOrder(CategoryDbHelper store, Vector names) {
        Vector stored = store.getCategoryNames(AppConfig.lastToken);
        Vector added = new Vector();
        for (Object name : names) {
            if (!stored.contains(name)) {
                added.add(name);
            }
        }
        store.insertCategoryNames(added, AppConfig.lastToken);
    }

    public final void showGroups() {
        try {
            groups.clear();
            groups.addAll(groupStore.getNamedValues(AppConfig.lastToken));
            gridAdapter = new GroupAdapter(getContext(), groups);
            gridAdapter.hiddenTable = "catptable";
            groupList.setAdapter(gridAdapter);
            progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Writes the list's current order back to the store.
    public final void saveOrder() {
        Vector names = new Vector();
        for (Object group : groups) {
            names.add(((NamedValue) group).value);
        }
        groupStore.clearTable(AppConfig.lastToken);
        groupStore.insertCategoryNames(names, AppConfig.lastToken);
    }

    // Leaves rearrange mode, stores the order the list now shows and redraws its rows in place, so
    // the focus stays on the list. The "m3u_live" flag stays set: the live screens use the stored
    // order from then on.
    public final void reloadGrid() {
        saveOrder();
        groupList.setReArrangeMode(false);
        AppConfig.isLoggedIn = false;
        focusView.setFocusable(true);
        infoText.setText(getResources().getString(R.string.rearrange_mode_info_msg));
        infoText.setTextColor(getResources().getColor(R.color.f2_set_heading_color));
        gridAdapter.refresh();
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final void setViewsFocusable(boolean focusable) {
        try {
            progressView.setFocusable(focusable);
            focusView.setFocusable(focusable);
            resetButton.setFocusable(focusable);
            selectAllButton.setFocusable(focusable);
            saveButton.setFocusable(focusable);
            groupList.setDescendantFocusability(focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

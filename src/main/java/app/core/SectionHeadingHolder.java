/*
 * Edit-groups page for the VOD categories of a Stalker portal (tag
 * "fragmentStalkerMoviesEditGroups"). It shows the stored category order of AppConfig.lastToken
 * (CategoryDbHelper variant 4), which the portal screens fill as they load categories. The list's
 * unhandled keys go to ViewEventDelegate 12, its items' OK and long press to RearrangeCallbacks.
 */
package app.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Rearrange.RearrangeEdMovieLv;

import java.util.Vector;

import androidx.fragment.app.Fragment;

public class SectionHeadingHolder extends Fragment {

    public RearrangeEdMovieLv groupList;
    public final Vector groups = new Vector();
    public GroupAdapter adapter;
    public CategoryDbHelper groupStore;
    public LinearLayout progressView;
    // The heading row above the list; UP at the first row moves the focus to it.
    public View focusView;
    public TextView headingText;
    public TextView infoText;
    public Button resetButton;
    public Button selectAllButton;
    public Button saveButton;
    // Set by CancelTask; the page then stops updating its list.
    public boolean cancelled;
    // RearrangeCallbacks rearranges on a long press only while this is set; nothing clears it
    // (as the M3U pages' canRearrange).
    public boolean rearrangeMode = true;
    // Read by RearrangeCallbacks on each click and not used further.
    public static final int viewTag = 0;

    public final Resources getHostResources() {
        return getResources();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stalker_movies_edit_groups, container, false);
        groupList = view.findViewById(R.id.movies_ed_lv);
        progressView = view.findViewById(R.id.loading_layout);
        focusView = view.findViewById(R.id.edit_groups_heading_layout);
        headingText = view.findViewById(R.id.edit_groups_heading_tv);
        infoText = view.findViewById(R.id.f2_rearrange_info_msg);
        resetButton = view.findViewById(R.id.reset_groups_button);
        selectAllButton = view.findViewById(R.id.select_all_button);
        saveButton = view.findViewById(R.id.save_groups_button);
        groupList.setNumColumns(1);
        groupStore = new CategoryDbHelper(requireContext(), 4);
        groupList.setOnUnhandledKeyListener(new ViewEventDelegate(12, this));
        focusView.setOnFocusChangeListener(new ViewFocusListener(11, this));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupStore.clearTable(AppConfig.lastToken);
                showGroups();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });
        // A long press starts re-arranging; OK while re-arranging stores the order the list shows.
        ListHolder.attach(groupList).listener = new RearrangeCallbacks(this);
        ListHolder.attach(groupList).longClickListener = new RearrangeCallbacks(this);
        showGroups();
        return view;
    }

    public final void showGroups() {
        if (cancelled) {
            return;
        }
        try {
            groups.clear();
            groups.addAll(groupStore.getCategories(AppConfig.lastToken));
            adapter = new GroupAdapter(getContext(), groups);
            adapter.hiddenTable = "movietable";
            groupList.setAdapter(adapter);
            progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    // OK while rearranging (RearrangeCallbacks): stores the order the list shows and leaves
    // rearrange mode.
    public final void resetLayout() {
        saveOrder();
        clearSelection();
    }

    // BACK while rearranging: leaves rearrange mode and keeps the list as it is.
    public final void clearSelection() {
        groupList.setReArrangeMode(false);
        AppConfig.isLoggedIn = false;
        focusView.setFocusable(true);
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

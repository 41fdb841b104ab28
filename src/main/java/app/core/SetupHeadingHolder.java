/*
 * Edit-groups page for the live categories of a Stalker portal (tag "fragmentLiveEditGroups"). It
 * shows the stored category order of AppConfig.lastToken (DatabaseHelper variant 3), where the
 * portal's live screen keeps it. The list's unhandled keys go to ViewEventDelegate
 * 11.
 */
package app.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Rearrange.RearrangeEdLiveLv;

import java.util.Vector;

import androidx.fragment.app.Fragment;
import com.polyak.iconswitch.IconSwitch;

public class SetupHeadingHolder extends Fragment {

    public RearrangeEdLiveLv groupList;
    public final Vector groups = new Vector();
    public GroupAdapter adapter;
    public DatabaseHelper groupStore;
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

    public final Resources getHostResources() {
        return getResources();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_edit_groups, container, false);
        groupList = view.findViewById(R.id.live_ed_lv);
        progressView = view.findViewById(R.id.loading_layout);
        focusView = view.findViewById(R.id.edit_groups_heading_layout);
        headingText = view.findViewById(R.id.edit_groups_heading_tv);
        infoText = view.findViewById(R.id.f2_rearrange_info_msg);
        resetButton = view.findViewById(R.id.reset_groups_button);
        selectAllButton = view.findViewById(R.id.select_all_button);
        saveButton = view.findViewById(R.id.save_groups_button);
        groupList.setNumColumns(1);
        groupStore = new DatabaseHelper(requireContext(), 3);
        groupList.setOnUnhandledKeyListener(new ViewEventDelegate(11, this));
        focusView.setOnFocusChangeListener(new ViewFocusListener(7, this));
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
        // A long press starts re-arranging; OK while re-arranging stores the order the list shows,
        // and otherwise hides or shows the group (CategoryToggleTask kind 4).
        ListHolder.attach(groupList).longClickListener = new ListHolder.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                focusView.setFocusable(false);
                infoText.setText(getResources().getString(R.string.rearrange_mode_end_info_msg));
                infoText.setTextColor(getResources().getColor(R.color.f2SeekbarColor));
                groupList.setReArrangeMode(true);
                AppConfig.isLoggedIn = true;
                adapter.moveToIndex(position);
            }
        };
        ListHolder.attach(groupList).listener = new ListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View row) {
                if (groupList.reArrangeMode) {
                    saveOrder();
                    clearSelection();
                } else {
                    new CategoryToggleTask(SetupHeadingHolder.this, (TextView) row.findViewById(R.id.cat_name), (IconSwitch) row.findViewById(R.id.switch_button), (ProgressBar) row.findViewById(R.id.switch_change_pb), position, 4).execute();
                }
            }
        };
        showGroups();
        return view;
    }

    public final void showGroups() {
        if (cancelled) {
            return;
        }
        try {
            groups.clear();
            groups.addAll(groupStore.getNamedValues(AppConfig.lastToken));
            adapter = new GroupAdapter(getContext(), groups);
            adapter.hiddenTable = "cattable";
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
            names.add(((NamedValue) group).value);
        }
        groupStore.clearTable(AppConfig.lastToken);
        groupStore.insertCategoryNames(names, AppConfig.lastToken);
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

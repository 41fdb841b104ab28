/*
 * Handles item events from a settings fragment's list. A change moves the item only when the
 * fragment is in rearrange mode; otherwise a wait toast is shown. A ready row view starts a
 * CategoryToggleTask with that row's name, switch and progress bar, unless the list is already
 * reordering, in which case the layout is reset.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;

public final class RearrangeCallbacks implements ListHolder.OnItemClickListener, ListHolder.OnItemLongClickListener {

    public final SectionHeadingHolder fragment;

    public RearrangeCallbacks(SectionHeadingHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int position) {
        // Outside rearrange mode nothing moves; the user only gets the wait message.
        if (fragment.rearrangeMode) {
            fragment.focusView.setFocusable(false);
            fragment.infoText.setText(fragment.getContext().getString(R.string.rearrange_mode_end_info_msg));
            fragment.infoText.setTextColor(fragment.getContext().getColor(R.color.f2SeekbarColor));
            fragment.groupList.setReArrangeMode(true);
            // The shared AppConfig.isLoggedIn flag is set here as well, before the item is moved.
            AppConfig.isLoggedIn = true;

            fragment.adapter.moveToIndex(position);
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getContext().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position, View s) {
        int viewTag = SectionHeadingHolder.viewTag;
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // While a reorder is active the row view is not used; the layout is reset instead.
        if (fragment.groupList.reArrangeMode) {
            fragment.resetLayout();
        } else {
            try {
                if (fragment.rearrangeMode) {
                    TextView catName = (TextView) s.findViewById(R.id.cat_name);
                    IconSwitch savedSwitch = (IconSwitch) s.findViewById(R.id.switch_button);
                    ProgressBar progressBar = s.findViewById(R.id.switch_change_pb);
                    new CategoryToggleTask(fragment, catName, savedSwitch, progressBar, position, 5).execute();
                }
            } catch (Exception e) {
                // A missing view or a failed task start is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

}

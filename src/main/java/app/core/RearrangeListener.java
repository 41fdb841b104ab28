/*
 * Handles clicks and long clicks on the list of ChannelFragment. When fragment.isRearrangeAllowed
 * holds, a long click switches the list into rearrange mode, moves to the pressed position and
 * records a flag in preferences; otherwise it shows a wait message. A plain click leaves rearrange
 * mode if it is on, or else starts a CategoryToggleTask for the pressed row.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;

public final class RearrangeListener implements ListHolder.OnItemClickListener, ListHolder.OnItemLongClickListener {
    public final ChannelFragment fragment;

    public RearrangeListener(ChannelFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onItemLongClick(int position) {
        // Respond to rearrange mode toggle...
        if(fragment.isRearrangeAllowed) {
            fragment.seriesListView.setFocusable(false);
            fragment.infoText.setText(fragment.getResourceContext().getString(R.string.rearrange_mode_end_info_msg));
            fragment.infoText.setTextColor(fragment.getResourceContext().getColor(R.color.f2SeekbarColor));
            fragment.seriesListView.setReArrangeMode(true);
            AppConfig.isLoggedIn = true;
            fragment.groupAdapter.moveToIndex(position);
            // The flag is stored under AppConfig.lastToken plus "m3u_series", so each token value
            // gets its own key in Rearrange_F2_Pref; apply() writes it asynchronously.
            fragment.getHostContext().getSharedPreferences("Rearrange_F2_Pref", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(AppConfig.lastToken + "m3u_series", true)
                    .apply();
        } else {
            Toast.makeText(fragment.getHostContext(), fragment.getResourceContext().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemClick(int position, View itemView) {
        int defaultCode = ChannelFragment.INITIAL_VALUE;
        Log.d("FragmentStalkerMovies", "onCreateView: called...");
        // While rearrange mode is on, a click only resets it and never starts a toggle task.
        if(fragment.seriesListView.reArrangeMode) fragment.resetRearrangeMode();
        else try {
            if(fragment.isRearrangeAllowed) {
                TextView categoryName = itemView.findViewById(R.id.cat_name);
                IconSwitch toggle = itemView.findViewById(R.id.switch_button);
                ProgressBar progress = itemView.findViewById(R.id.switch_change_pb);
                // The task gets the clicked row's name, switch and progress views with the
                // position and code 3; findViewById returns null for a view the row lacks.
                new CategoryToggleTask(fragment, categoryName, toggle, progress, position, 3).execute();
            }
        } catch(Exception exception) {
            // Exceptions from building or starting the task are printed and not rethrown.
            exception.printStackTrace();
        }
    }
}

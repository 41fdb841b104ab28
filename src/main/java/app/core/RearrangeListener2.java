/*
 * Handles clicks and long clicks on a fragment's live-group list. A click while rearrange mode is
 * on only reloads the grid. Otherwise, if rearranging is allowed, the click starts a
 * CategoryToggleTask with the row's name, switch and progress views. A long click turns rearrange
 * mode on, moves the grid adapter to the pressed index and saves a flag under a key tied to the
 * current token.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.polyak.iconswitch.IconSwitch;

public final class RearrangeListener2 implements ListHolder.OnItemClickListener, ListHolder.OnItemLongClickListener {
    public final LiveFragment owner;

    public RearrangeListener2(LiveFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(int n, View view) {

        Log.d("FragmentM3uLiveEditGr", "onCreateView: called...");

        if (owner.groupList.reArrangeMode) {
            owner.reloadGrid();
            return;
        }

        try {

            // canRearrange gates both the toggle task here and rearranging on long click.
            if (!owner.canRearrange) return;

            final TextView textView = view.findViewById(R.id.cat_name);
            final IconSwitch catSwitch = view.findViewById(R.id.switch_button);
            final ProgressBar progressBar = view.findViewById(R.id.switch_change_pb);

            CategoryToggleTask categoryToggleTask = new CategoryToggleTask(owner, textView, catSwitch, progressBar, n, 1);
            // The task gets its inputs through its constructor, so execute is given an empty
            // argument array.
            String[] array = new String[0];
            categoryToggleTask.execute(array);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onItemLongClick(int n) {
        if (!owner.canRearrange) {
            return;
        }

        // The heading stops taking focus while dragging, and the info text changes to the
        // end-of-rearrange message.
        owner.focusView.setFocusable(false);
        owner.infoText.setText(owner.getHostContext().getString(R.string.rearrange_mode_end_info_msg));
        owner.infoText.setTextColor(owner.getHostContext().getColor(R.color.f2SeekbarColor));
        owner.groupList.setReArrangeMode(true);
        AppConfig.isLoggedIn = true;
        owner.gridAdapter.moveToIndex(n);
        SharedPreferences p = owner.getAppContext().getSharedPreferences("Rearrange_F2_Pref", Context.MODE_PRIVATE);
        // The key is lastToken followed by "m3u_live"; a token "abc" gives "abcm3u_live", so each
        // token keeps its own flag.
        p.edit().putBoolean(AppConfig.lastToken + "m3u_live", true).apply();


    }


}

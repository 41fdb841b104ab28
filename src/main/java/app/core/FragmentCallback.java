/*
 * ChannelFragment's handler for keys its group list leaves unhandled and for the reply to its
 * get_series_categories request, as StalkerKeyHandler is for SeriesFragment. While
 * AppConfig.isSyncing is set the keys are consumed with a wait toast; otherwise LEFT and BACK hand
 * focus to the host SettingActivity's group editor (BACK first leaves reorder mode), and UP on the
 * first row moves to the smart grouping row above the list. The reply's category names are merged
 * into the stored order (resetGroupOrder) and shown through SmartGroupingSeriesTask; an error
 * shows the stored groups as they are.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import org.json.JSONArray;

import java.util.Vector;

public final class FragmentCallback implements KeyListener2, Response.Listener<String>, ResultCallback7 {
    public final ChannelFragment fragment;

    public FragmentCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        ChannelFragment fragment = this.fragment;
        if (fragment.cancelled) {
            return;
        }
        try {
            JSONArray array = new JSONArray(response);
            Vector names = new Vector();
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getJSONObject(i).getString("category_name"));
            }
            ChannelFragment.resetGroupOrder(fragment, names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SmartGroupingSeriesTask(fragment, 4).execute(new String[0]);
    }

    @Override
    public final void onResult(VolleyError error) {
        if (!fragment.cancelled) {
            new SmartGroupingSeriesTask(fragment, 4).execute(new String[0]);
        }
    }

    @Override
    public final boolean onKey(KeyEvent event) {
        ChannelFragment fragment = this.fragment;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && fragment.seriesListView.getSelectedPosition() != 0) {
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            return false;
        }
        if (AppConfig.isSyncing) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(keyCode == KeyEvent.KEYCODE_DPAD_UP ? R.string.please_wait : R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Consumed in reorder mode too, so focus stays on the list.
            if (!fragment.seriesListView.reArrangeMode) {
                fragment.smartGroupingLayout.requestFocus();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.seriesListView.reArrangeMode) {
            fragment.resetRearrangeMode();
            return false;
        }
        if (!fragment.seriesListView.reArrangeMode && fragment.getActivity() != null) {
            ((SettingActivity) fragment.getActivity()).focusEditGroups();
        }
        return false;
    }
}

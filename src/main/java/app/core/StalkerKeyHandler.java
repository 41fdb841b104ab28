/*
 * Handles remote-control keys and query callbacks for a series fragment. While AppConfig.isSyncing
 * is set, the handled keys are consumed with a wait toast; otherwise they move focus to the host
 * activity's group editor, leave reorder mode, or hand focus to the header at the top of the list.
 * Category replies are optionally re-read as UTF-8 and parsed on a background SeriesQueryTask. If the task fails to
 * start, or an error result arrives, the fragment's state is reset.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StalkerKeyHandler
            implements KeyListener2, Response.Listener<String>, ResultCallback7 {

        public final SeriesFragment seriesFragment;

        @Override
        public void onResponse(String queryUrl) {
            SeriesFragment seriesFragment = this.seriesFragment;
            try {
                // If re-reading throws, the reply is parsed as it came.
                if (seriesFragment.encodeQueries) {
                    queryUrl = ApiClient.decode(queryUrl);
                }
            } catch (Exception e) {
                // keep the reply as it is
            }
            try {
                new SeriesQueryTask(seriesFragment, 1).execute(new String[]{queryUrl});
            } catch (Exception e) {
                e.printStackTrace();
                // Resets the fragment so it is not left waiting on a task that never started.
                SeriesFragment.resetState(seriesFragment);
            }
        }

        @Override
        public void onResult(VolleyError error) {
            SeriesFragment.resetState(seriesFragment);
        }

        public StalkerKeyHandler (SeriesFragment fragment) {
            this.seriesFragment = fragment;
        }

    @Override
        public boolean onKey(KeyEvent event) {
            // Only ACTION_DOWN is handled; key-up events and other keys return false.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!AppConfig.isSyncing) {
                    // Outside reorder mode, focus moves to the host activity, cast to
                    // SettingActivity; the event still returns false afterwards.
                    if (!seriesFragment.groupList.reArrangeMode) {
                        if (seriesFragment.getHostActivity() == null) {
                            return false;
                        }
                        ((SettingActivity) seriesFragment.getHostActivity()).focusEditGroups();
                    }
                } else {
                    Toast.makeText(seriesFragment.getHostActivity(), seriesFragment.getContext().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    // While syncing, the key is consumed so nothing else reacts to it.
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!AppConfig.isSyncing) {
                    // In reorder mode, Back leaves reordering through returnToList instead of
                    // moving focus.
                    if (seriesFragment.groupList.reArrangeMode) {
                        seriesFragment.returnToList();
                    } else {
                        if (seriesFragment.getHostActivity() == null) {
                            return false;
                        }
                        ((SettingActivity) seriesFragment.getHostActivity()).focusEditGroups();
                    }
                } else {
                    Toast.makeText(seriesFragment.getHostActivity(), seriesFragment.getContext().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only at the first row; elsewhere normal up navigation runs.
                if (seriesFragment.groupList.getSelectedPosition() != 0) {
                    return false;
                }
                if (!AppConfig.isSyncing) {
                    if (!seriesFragment.groupList.reArrangeMode) {
                        // top of the list reached: focus the header view
                        seriesFragment.focusTarget.requestFocus();
                    }
                    // Consumed even in reorder mode so focus stays on the list.
                    return true;
                } else {
                    Toast.makeText(seriesFragment.getHostActivity(), seriesFragment.getContext().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else return false;

            return false;
        }

    }

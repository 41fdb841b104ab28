/*
 * Handles D-pad and back keys for PremiumM3uMoviesActivity, with one branch per mode passed to the
 * constructor. Modes 0 and 1 work from the selections in categoryList and subCategoryList. Modes 2
 * to 4 send a left press to onBackPressed, and the default branch moves focus into channelGrid and
 * disables searchEdit. The branches read and set the activity's shared view state, such as the
 * visibility of subCategoryList, channelGrid and noHistoryLayout and the menuHidden flag, and call
 * slideFullLayout or slideDetailLayouts. Returning true consumes the key and stops focus from
 * moving; false lets the framework continue.
 */
package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

public final class PlayerKeyListener implements View.OnKeyListener {
    public final PremiumM3uMoviesActivity activity;
    public final int mode;


    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // When the selected category name starts with + and subCategoryList is
                        // hidden, the move is blocked with a please wait toast and the key is
                        // consumed.
                        if (((String) activity.categoryNames.get(activity.selectedCategoryIndex)).startsWith("+") && activity.subCategoryList.getVisibility() == View.GONE) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (activity.noHistoryLayout.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        if (activity.subCategoryList.getVisibility() == View.VISIBLE) {
                            activity.subCategoryList.requestFocus();
                            return true;
                        }
                        // An empty grid with no search text leaves nothing to move to, so the key
                        // is consumed.
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && activity.searchEdit.getText().toString().isEmpty()) {
                            return true;
                        }
                        // An empty grid after a search, or visible no-results text, slides the
                        // layout with an empty direction instead of Right.
                        if ((activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && !activity.searchEdit.getText().toString().isEmpty()) || activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
                            PremiumM3uMoviesActivity.slideFullLayout(activity, "");
                            return false;
                        }
                        // Returns false after sliding, so the framework still moves focus to the
                        // right.
                        PremiumM3uMoviesActivity.slideFullLayout(activity, "Right");
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        try {
                            // Back finishes the activity but returns false, so the key still
                            // reaches the default handling.
                            activity.finish();
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    try {
                        // Down is consumed only on the last category: for example, selected
                        // position 9 with 10 names gives 9 + 1 == 10. This keeps focus from
                        // leaving the bottom of the list; otherwise false lets it move.
                        return activity.categoryList != null && activity.categoryList.getSelectedItemPosition() + 1 == activity.categoryNames.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    try {
                        // Up is consumed only on the first category, which keeps focus inside the
                        // list at its top.
                        return activity.categoryList != null && activity.categoryList.getSelectedItemPosition() == 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // In mode 1, a hidden channelGrid blocks the right move with the please
                        // wait toast.
                        if (activity.channelGrid.getVisibility() == View.GONE) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (activity.noHistoryLayout.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        String direction = "Right";
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && activity.searchEdit.getText().toString().isEmpty()) {
                            return true;
                        }
                        // Every path that goes on hides subCategoryList and sets menuHidden; an
                        // empty grid after a search slides with an empty direction.
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && !activity.searchEdit.getText().toString().isEmpty()) {
                            direction = "";
                            activity.subCategoryList.setVisibility(View.GONE);
                            activity.menuHidden = true;
                        } else if (activity.categoryList.getVisibility() != View.VISIBLE) {
                            activity.subCategoryList.setVisibility(View.GONE);
                            activity.menuHidden = true;
                            new Handler().postDelayed(new UiTaskRunner(7, this), 20);
                            return true;
                        } else {
                            activity.subCategoryList.setVisibility(View.GONE);
                            activity.menuHidden = true;
                        }
                        PremiumM3uMoviesActivity.slideFullLayout(activity, direction);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left returns focus to categoryList when it is shown; otherwise
                    // slideDetailLayouts runs and false lets the key continue.
                    if (activity.categoryList.getVisibility() == View.VISIBLE) {
                        activity.categoryList.requestFocus();
                        return true;
                    }
                    activity.slideDetailLayouts();
                } else if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || activity.subCategoryList.getSelectedItemPosition() != activity.subCategoryList.getLastVisiblePosition()) && (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN || activity.subCategoryList.getSelectedItemPosition() != 0)) {
                    return false;
                } else {
                    return true;
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.onBackPressed();
                    return true;
                }
                return false;
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.onBackPressed();
                    return true;
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    // Unless autoFocus is set, a down press lifts detailSection over 130 ms: by
                    // 370 pixels when hasResumePosition is true and by 250 otherwise. The key is
                    // consumed either way.
                    if (!activity.autoFocus) {
                        activity.detailSection.animate()
                                .translationY(activity.hasResumePosition ? -370 : -250)
                                .setDuration(130L).setListener(new AnimationListener2(0, this));
                    }
                    return true;
                }
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.onBackPressed();
                    return true;
                }
                return false;
            default:
                // Down moves focus into channelGrid and disables searchEdit only when the grid has
                // at least one child. Up is always consumed, and any other key returns false.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || activity.channelGrid == null || activity.channelGrid.getChildCount() <= 0) {
                    return keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN;
                } else {
                    activity.channelGrid.requestFocus();
                    activity.searchEdit.setEnabled(false);
                    return true;
                }
        }
    }

    /**
     * The mode chooses the onKey branch; any value outside 0 to 4 falls to the default branch.
     */
    public PlayerKeyListener(PremiumM3uMoviesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}

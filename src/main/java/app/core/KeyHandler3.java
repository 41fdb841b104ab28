package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

/**
 * Key listener of the M3U series screen's views, the same rules as RemoteKeyListener3 on the
 * PMSRum32 screen: mode 0 the category list, 1 the sub category list, 2 the start button, 3 the
 * search field, 4 and 5 the season and resume buttons. Returning true consumes the key, false lets
 * default focus handling run.
 */
public final class KeyHandler3 implements View.OnKeyListener {
    public final int mode;
    public final XPremiumM3uSeriesActivity activity;

    public KeyHandler3(XPremiumM3uSeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Every branch acts only on ACTION_DOWN, so key-up events always fall through and return
        // false.
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {
                        // A category name starting with "+" while the sub-category list is still
                        // GONE means its content is not ready, so the key is consumed after a wait
                        // toast.
                        if (((String) activity.categoryNames.get(activity.selectedCategoryIndex)).startsWith("\u002B") &&
                                activity.subCatList.getVisibility() == View.GONE) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            return true;
                        } else if (activity.noContentHistory.getVisibility() == View.VISIBLE) {
                            return true;
                        } else if (activity.subCatList.getVisibility() == View.VISIBLE) {
                            activity.subCatList.requestFocus();
                            return true;
                        } else if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && activity.searchEdit.getText().toString().isEmpty()) {
                            return true;
                        } else if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && !activity.searchEdit.getText().toString().isEmpty() || activity.noSearchFound.getVisibility() == View.VISIBLE) {
                            XPremiumM3uSeriesActivity.collapseCategoryPanel(activity, "");
                            return false;
                        }
                        XPremiumM3uSeriesActivity.collapseCategoryPanel(activity, "Right");
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {
                        // At the first category, UP is consumed so focus does not leave the list.
                        if ((activity.categoryList != null && activity.categoryList.getSelectedItemPosition() == 0)) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {
                        // At the last category, DOWN is consumed; for example, 5 categories stop
                        // at position 4.
                        if (activity.categoryList != null && activity.categoryList.getSelectedItemPosition() + 1 == activity.categoryNames.size()) {
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    try {
                        // The activity finishes, but the event is still passed on.
                        activity.finish();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (activity.channelGrid.getVisibility() == View.GONE) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (activity.noContentHistory.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && activity.searchEdit.getText().toString().isEmpty()) {
                            return true;
                        }
                        String direction = "Right";
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 && !activity.searchEdit.getText().toString().isEmpty()) {
                            activity.subCatList.setVisibility(View.GONE);
                            activity.showingFavourites = true;
                            direction = "";
                        } else {
                            // With the category list hidden, the slide is not done now;
                            // UiTaskRunner 26 is posted 20 ms later and the key is consumed.
                            if (activity.categoryList.getVisibility() != View.VISIBLE) {
                                activity.subCatList.setVisibility(View.GONE);
                                activity.showingFavourites = true;
                                new Handler().postDelayed(new UiTaskRunner(26, this), 20L);
                                return true;
                            }
                            activity.subCatList.setVisibility(View.GONE);
                            activity.showingFavourites = true;
                        }
                        // No return follows, so after sliding the case ends with return false.
                        XPremiumM3uSeriesActivity.collapseCategoryPanel(activity, direction);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // LEFT focuses the category list if it is shown; otherwise the list is opened
                    // and the key is not consumed.
                    if (activity.categoryList.getVisibility() == View.VISIBLE) {
                        activity.categoryList.requestFocus();
                        return true;
                    }
                    activity.expandCategoryPanel();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Stop at the last visible sub category
                    if (activity.subCatList.getSelectedItemPosition() == activity.subCatList.getLastVisiblePosition()) {
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN
                        && activity.subCatList.getSelectedItemPosition() == 0) {
                    // UP at the first sub-category is consumed.
                    return true;
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.onBackPressed();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!activity.headerHidden) {
                        // Header moves up 390 or 250 pixels over 130 ms; DOWN is consumed even
                        // when the header is already hidden.
                        int offset = activity.largeScreen ? -390 : -250;
                        activity.postersLayout.animate().translationY(offset).setDuration(130L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                activity.headerHidden = true;
                            }
                        });
                    }
                    return true;
                }
                return false;
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Focus goes to the grid only when it has children; the search field is then
                    // disabled.
                    if (activity.channelGrid != null && activity.channelGrid.getChildCount() > 0) {
                        activity.channelGrid.requestFocus();
                        activity.searchEdit.setEnabled(false);
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // UP is always consumed in this mode.
                    return true;
                }
                return false;
            case 4:
            // Mode 4 and any unknown mode treat LEFT as back.
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.onBackPressed();
                    return true;
                }
                return false;
        }
    }
}

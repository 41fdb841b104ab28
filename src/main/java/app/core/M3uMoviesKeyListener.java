package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

/**
 * Key listener of the M3U movies screen's views, the same rules as KeyHandler3 on the M3U series
 * screen: mode 1 the category list, 2 the sub-category list, 3 the play button, 4 the search
 * field; 0 (resume button), 5 (favourite button) and any other mode treat LEFT as back. Every
 * branch acts only on ACTION_DOWN. Returning true consumes the key, false lets default focus
 * handling run.
 */
public final class M3uMoviesKeyListener implements View.OnKeyListener {
    public final XPremiumM3uMoviesActivity activity;
    public final int mode;

    public M3uMoviesKeyListener(XPremiumM3uMoviesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        final XPremiumM3uMoviesActivity activity = this.activity;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            switch (mode) {
                case 1:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // A "+" group whose sub-category list is not shown yet is still loading.
                        if (((String) activity.categoryNames.get(activity.categoryIndex)).startsWith("+")
                                && activity.subCategoryList.getVisibility() == View.GONE) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            return true;
                        } else if (activity.noHistoryLayout.getVisibility() == View.VISIBLE) {
                            return true;
                        } else if (activity.subCategoryList.getVisibility() == View.VISIBLE) {
                            activity.subCategoryList.requestFocus();
                            return true;
                        } else if (activity.movieGrid != null && activity.movieGrid.getChildCount() == 0 && activity.searchEdit.getText().toString().isEmpty()) {
                            return true;
                        } else if (activity.movieGrid != null && activity.movieGrid.getChildCount() == 0 && !activity.searchEdit.getText().toString().isEmpty() || activity.noSearchText.getVisibility() == View.VISIBLE) {
                            XPremiumM3uMoviesActivity.hideMenuPanel(activity, "");
                            return false;
                        }
                        XPremiumM3uMoviesActivity.hideMenuPanel(activity, "Right");
                        return false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // UP at the first category and DOWN at the last are consumed.
                        return activity.categoryList != null && activity.categoryList.getSelectedItemPosition() == 0;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return activity.categoryList != null && activity.categoryList.getSelectedItemPosition() + 1 == activity.categoryNames.size();
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The activity finishes, but the event is still passed on.
                        activity.finish();
                    }
                    return false;
                case 2:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (activity.movieGrid.getVisibility() == View.GONE) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (activity.noHistoryLayout.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        if (activity.movieGrid.getChildCount() == 0 && activity.searchEdit.getText().toString().isEmpty()) {
                            return true;
                        }
                        String direction = "Right";
                        if (activity.movieGrid.getChildCount() == 0 && !activity.searchEdit.getText().toString().isEmpty()) {
                            activity.subCategoryList.setVisibility(View.GONE);
                            activity.inFavourites = true;
                            direction = "";
                        } else {
                            // With the category list hidden, the slide is not done now;
                            // UiTaskRunner 23 gives the grid focus back 20 ms later at its saved
                            // position and the key is consumed.
                            if (activity.categoryList.getVisibility() != View.VISIBLE) {
                                activity.subCategoryList.setVisibility(View.GONE);
                                activity.inFavourites = true;
                                new Handler().postDelayed(new UiTaskRunner(23, this), 20L);
                                return true;
                            }
                            activity.subCategoryList.setVisibility(View.GONE);
                            activity.inFavourites = true;
                        }
                        XPremiumM3uMoviesActivity.hideMenuPanel(activity, direction);
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // LEFT focuses the category list if it is shown; otherwise the list is
                        // opened and the key is not consumed.
                        if (activity.categoryList.getVisibility() == View.VISIBLE) {
                            activity.categoryList.requestFocus();
                            return true;
                        }
                        activity.showMenuPanel();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return activity.subCategoryList.getSelectedItemPosition() == activity.subCategoryList.getLastVisiblePosition();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return activity.subCategoryList.getSelectedItemPosition() == 0;
                    }
                    return false;
                case 3:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        activity.onBackPressed();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (!activity.panelCollapsed) {
                            // The header moves up 390 or 250 pixels over 130 ms; DOWN is consumed
                            // even when the header is already up.
                            int offset = activity.compactScreen ? -390 : -250;
                            activity.postersLayout.animate().translationY(offset).setDuration(130L).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    activity.panelCollapsed = true;
                                }
                            });
                        }
                        return true;
                    }
                    return false;
                case 4:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Focus goes to the grid only when it has children; the search field is
                        // then disabled.
                        if (activity.movieGrid != null && activity.movieGrid.getChildCount() > 0) {
                            activity.movieGrid.requestFocus();
                            activity.searchEdit.setEnabled(false);
                            return true;
                        }
                        return false;
                    }
                    // UP is always consumed in this mode.
                    return keyCode == KeyEvent.KEYCODE_DPAD_UP;
                default:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        activity.onBackPressed();
                        return true;
                    }
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

package app.core;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

/**
 * Keys of the three lists of the Stalker live screen: mode 0 is the sub category list, 1 the
 * category list and 2 the channel list. OK held down on the category or channel list keeps the
 * screen's own OK handling (centerKeyEnabled) off until it is released. Keys not handled here
 * fall through to the list.
 */
public final class ListKeyListener implements View.OnKeyListener {
    public final int mode;
    public final XPremiumTvActivity activity;

    public ListKeyListener(XPremiumTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        XPremiumTvActivity activity = this.activity;
        boolean down = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        switch (this.mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && down) {
                    // back from the sub categories to the categories
                    try {
                        activity.categoryListLayout.setVisibility(View.VISIBLE);
                        Animation showCat = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_show_cat);
                        activity.categoryListLayout.startAnimation(showCat);
                        Animation moveRight = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_right);
                        activity.subCategoryLayout.startAnimation(moveRight);
                        activity.categoryList.setVisibility(View.VISIBLE);
                        activity.categoryList.requestFocus();
                        activity.brandIcon.setVisibility(View.GONE);
                        activity.dateTimeLayout.setVisibility(View.GONE);
                        activity.channelListLayout.setVisibility(View.GONE);
                        activity.guideLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && down) {
                    XPremiumTvActivity.moveFromSubCategoriesToChannels(activity);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && down) {
                    // UP on the first row does not leave the list
                    if (activity.subCategoryList != null && activity.subCategoryList.getSelectedItemPosition() == 0) {
                        return true;
                    }
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && down) {
                    activity.centerKeyEnabled = false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    activity.centerKeyEnabled = true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && down) {
                    XPremiumTvActivity.moveFromCategoriesRight(activity);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && down) {
                    if (activity.categoryList != null && activity.categoryList.getSelectedItemPosition() == 0) {
                        return true;
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && down) {
                    activity.centerKeyEnabled = false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    activity.centerKeyEnabled = true;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && down) {
                    try {
                        // presses repeating faster than the threshold are dropped
                        if (SystemClock.elapsedRealtime() - activity.lastKeyTime < activity.thresholdMs) {
                            return true;
                        }
                        activity.lastKeyTime = SystemClock.elapsedRealtime();
                        if (activity.epgEnabled) {
                            activity.showListSample();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && down) {
                    // back to the sub categories of a grouped category, else to the categories
                    try {
                        String highlighted = activity.highlightedCategory;
                        if (highlighted != null && highlighted.startsWith("+")) {
                            activity.subCategoryLayout.setVisibility(View.VISIBLE);
                            activity.guideLayout.setVisibility(View.VISIBLE);
                            Animation moveRight = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_right);
                            activity.channelListLayout.startAnimation(moveRight);
                            Animation showCat = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_show_cat);
                            activity.subCategoryLayout.startAnimation(showCat);
                            activity.subCategoryList.setVisibility(View.VISIBLE);
                            activity.subCategoryList.requestFocus();
                        } else {
                            activity.categoryListLayout.setVisibility(View.VISIBLE);
                            activity.guideLayout.setVisibility(View.GONE);
                            Animation showCat = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_show_cat);
                            Animation moveRight = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_right);
                            activity.channelListLayout.startAnimation(moveRight);
                            activity.categoryListLayout.startAnimation(showCat);
                            activity.categoryList.setVisibility(View.VISIBLE);
                            activity.categoryList.requestFocus();
                        }
                        activity.brandIcon.setVisibility(View.GONE);
                        activity.dateTimeLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
        }
    }
}

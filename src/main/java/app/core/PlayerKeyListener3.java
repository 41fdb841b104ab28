/*
 * Handles keys for the two lists of M3uPremiumTvPlayerActivity, with mode choosing the
 * category-list or channel-list handler. Center presses toggle the activity's enterEnabled flag.
 * Right from the categories hides that panel and moves focus to the channels, and left from the
 * channels brings it back. Up and down in the channel list show epgSampleImage and restamp
 * lastTouchTime. Almost every path returns false so the list still runs its own key handling; only
 * up on the first category is consumed.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;

public final class PlayerKeyListener3 implements View.OnKeyListener {
    /**
     * 0 routes to the category handler; any other value goes to the channel handler.
     */
    public final int mode;
    public final M3uPremiumTvPlayerActivity activity;

    // mode 0 = category list keys, 1 = channel list keys
    public PlayerKeyListener3(M3uPremiumTvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private boolean onCategoryListKey(View v, int keyCode, KeyEvent event) {

        // enterEnabled is false while center is held and true again on release; returning false
        // lets the list still act on the press.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.enterEnabled = false;
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.enterEnabled = true;
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {

                // With no channels a toast is shown and the panels stay as they are; the move only
                // happens when there is something to focus.
                if (activity.channelList.getCount() <= 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Hide categoryLayout
                Animation animation2 = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.anim_move_ch_left);
                activity.channelLayout.startAnimation(animation2);
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.anim_hide_cat);
                activity.categoryLayout.startAnimation(animation);
                // The category panel is hidden and the channel list set to its first item before
                // it takes focus, so the first channel is selected as focus arrives.
                activity.categoryLayout.setVisibility(View.GONE);
                activity.channelList.setSelection(0);
                activity.channelList.requestFocus();

                // These two views are shown while the category panel is hidden; the left-key path
                // hides them again.
                activity.catIcon.setVisibility(View.VISIBLE);
                activity.catChanLayout.setVisibility(View.VISIBLE);

                if (activity.channelList != null) {
                    if (activity.channels != null) {
                        int focused = activity.channelList.getSelectedItemPosition();
                        if (focused >= 0) {
                            Channel channel = activity.channels.get(focused);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // consume UP when the category list is already at its first item
            try {
                // Returning true marks the event handled, so the framework doesn't move focus
                // upward out of the list; on any other item up is passed on.
                if (activity.categoryList != null && activity.categoryList.getSelectedItemPosition() == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    private boolean onChannelListKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.enterEnabled = false;
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.enterEnabled = true;
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Not consumed, so the list handles right itself.
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                String str = activity.keyDownLabel;
                // The first up or down while epgSampleImage is hidden clears menuVisibleFlag,
                // posts idleHideRunnable after 100 ms and shows the image; later presses only
                // refresh lastTouchTime.
                if (activity.epgSampleImage.getVisibility() != View.VISIBLE) {
                    activity.menuVisibleFlag = false;
                    new Handler().postDelayed(activity.idleHideRunnable, 100);
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.epgSampleImage.setVisibility(View.VISIBLE);
                } else {
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                String str = activity.keyUpLabel;
                // Same handling as the down key above.
                if (activity.epgSampleImage.getVisibility() != View.VISIBLE) {
                    activity.menuVisibleFlag = false;
                    new Handler().postDelayed(activity.idleHideRunnable, 100);
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                    activity.epgSampleImage.setVisibility(View.VISIBLE);
                } else {
                    activity.lastTouchTime = SystemClock.uptimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {

            //Show categoryLayout
            try {
                // The panel is made visible before its animation starts, since a GONE view draws
                // nothing while animating.
                activity.categoryLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.anim_show_cat);
                Animation animationR = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.anim_move_ch_right);

                activity.channelLayout.startAnimation(animationR);
                activity.categoryLayout.startAnimation(animation);

                activity.categoryList.setVisibility(View.VISIBLE);
                // Focus returns to the categories, and the two views shown by the right-key path
                // are hidden again.
                activity.categoryList.requestFocus();
                activity.catIcon.setVisibility(View.GONE);
                activity.catChanLayout.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                return onCategoryListKey(v, keyCode, event);
            default:
                return onChannelListKey(v, keyCode, event);
        }
    }
}

/*
 * Handles D-pad, OK and Back keys for three lists on the activity's screen, with mode choosing the
 * key map: 0 for the channel list, 1 for the sub category list and any other value for the
 * category list. Returning true consumes a key so the view's default focus movement does not
 * happen; returning false lets it go on. Handlers move between lists by changing layout
 * visibility, starting slide animations and requesting focus. They share activity flags: okEnabled
 * tracks OK being held, subCatLocked and inputBlocked stop a list from being left, and
 * lastKeyDownTime with keyRepeatDelay throttles DOWN.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

public final class RemoteKeyListener implements View.OnKeyListener {
    /**
     * Fixed per listener. Any value other than 0 and 1 takes the last branch of onKey.
     */
    public final int mode;
    public final XPremiumTvM3uActivity activity;

    public RemoteKeyListener(XPremiumTvM3uActivity xPremiumTvM3uActivity, int i) {
        this.mode = i;
        this.activity = xPremiumTvM3uActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // okEnabled is false from the moment OK goes down until it comes up again.
                if (i == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    this.activity.okEnabled = false;
                } else if (i == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    this.activity.okEnabled = true;
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Exceptions from handleChannelListRight are only logged. False is still
                        // returned, so RIGHT's default handling also runs.
                        this.activity.handleChannelListRight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // ignore presses that repeat faster than the allowed delay
                        if (SystemClock.elapsedRealtime() - this.activity.lastKeyDownTime < this.activity.keyRepeatDelay) {
                            return true;
                        }
                        // With keyRepeatDelay 300, a DOWN 200 ms after the last accepted one is
                        // consumed without moving the list or updating this stamp; one 350 ms
                        // later is accepted. Only accepted presses take a new stamp.
                        this.activity.lastKeyDownTime = SystemClock.elapsedRealtime();
                        this.activity.scrollDirection = this.activity.directionDown;
                        if (this.activity.listSampleImg.getVisibility() == View.VISIBLE) {
                            // While the indicator is visible, a press only refreshes
                            // listSampleShownAt and no new check is posted.
                            this.activity.listSampleShownAt = SystemClock.uptimeMillis();
                        } else {
                            // start the scroll check only once while the indicator is hidden
                            this.activity.listSampleHidden = false;
                            // listSampleHidden is reset before the post. listSampleShownAt uses
                            // uptimeMillis, the same clock Handler delays use, unlike the
                            // elapsedRealtime stamp of the throttle.
                            new Handler().postDelayed(this.activity.listSampleHideTask, 100L);
                            this.activity.listSampleShownAt = SystemClock.uptimeMillis();
                            this.activity.listSampleImg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // UP mirrors DOWN's indicator handling but has no repeat throttle and
                        // leaves lastKeyDownTime unchanged.
                        this.activity.scrollDirection = this.activity.directionUp;
                        if (this.activity.listSampleImg.getVisibility() == View.VISIBLE) {
                            this.activity.listSampleShownAt = SystemClock.uptimeMillis();
                        } else {
                            this.activity.listSampleHidden = false;
                            new Handler().postDelayed(this.activity.listSampleHideTask, 100L);
                            this.activity.listSampleShownAt = SystemClock.uptimeMillis();
                            this.activity.listSampleImg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        Log.d("XPremiumTvM3uActivity", "chanList.setOnKeyListener left: " + this.activity.selectedCategoryKey);
                        String selectedCategory = this.activity.selectedCategoryKey;
                        // a leading "+" means the category has sub categories
                        if (selectedCategory != null && selectedCategory.startsWith("+")) {
                            this.activity.subcatListLayout.setVisibility(View.VISIBLE);
                            this.activity.guideLayout.setVisibility(View.VISIBLE);
                            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.anim_move_ch_right);
                            this.activity.chanListLayout.startAnimation(loadAnimation);
                            Animation loadAnimation2 = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.anim_show_cat);
                            this.activity.subcatListLayout.startAnimation(loadAnimation2);
                            this.activity.subCatList.setVisibility(View.VISIBLE);
                            this.activity.subCatList.requestFocus();
                            // ChannelActionTask 3 is posted 10 ms later, after the focus request
                            // above.
                            new Handler().postDelayed(new ChannelActionTask(3, this), 10L);
                        } else {
                            // Without a sub category marker, the plain category list opens and
                            // takes focus, and the guide layout is hidden rather than shown.
                            this.activity.catListLayout.setVisibility(View.VISIBLE);
                            this.activity.guideLayout.setVisibility(View.GONE);
                            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.anim_show_cat);
                            Animation loadAnimation2 = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.anim_move_ch_right);
                            this.activity.chanListLayout.startAnimation(loadAnimation2);
                            this.activity.catListLayout.startAnimation(loadAnimation);
                            this.activity.catListView.setVisibility(View.VISIBLE);
                            this.activity.catListView.requestFocus();
                        }
                        // Both branches hide the switch icon and the date layout. The key still
                        // returns false, so LEFT's default handling runs after focus has moved.
                        this.activity.catSwitchIcon.setVisibility(View.GONE);
                        this.activity.catChanDtLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // In mode 0 only a throttled DOWN is consumed; every other key keeps its default
                // handling.
                return false;
            case 1:
                if (i == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // While subCatLocked is set, LEFT, RIGHT and BACK are all swallowed, so
                        // this list cannot be left.
                        if (this.activity.subCatLocked) {
                            return true;
                        }
                        // Going back to the category list also hides chanListLayout and
                        // guideLayout. The LEFT path from the channel list into sub categories
                        // leaves both of them visible.
                        this.activity.catListLayout.setVisibility(View.VISIBLE);
                        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.anim_show_cat);
                        this.activity.catListLayout.startAnimation(loadAnimation);
                        Animation loadAnimation2 = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.anim_move_ch_right);
                        this.activity.subcatListLayout.startAnimation(loadAnimation2);
                        this.activity.catListView.setVisibility(View.VISIBLE);
                        this.activity.catListView.requestFocus();
                        this.activity.catSwitchIcon.setVisibility(View.GONE);
                        this.activity.catChanDtLayout.setVisibility(View.GONE);
                        this.activity.chanListLayout.setVisibility(View.GONE);
                        this.activity.guideLayout.setVisibility(View.GONE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.activity.subCatLocked) {
                        return true;
                    }
                    // Runs only while unlocked. False is then returned, so RIGHT's default
                    // handling runs as well.
                    XPremiumTvM3uActivity.restoreChannelFocus(this.activity);
                } else if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // When unlocked, BACK is not handled here, and the false below passes it on.
                    if (this.activity.subCatLocked) {
                        return true;
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // At the first row UP is consumed, so focus cannot move above the list. A
                        // null list or any other row lets UP through.
                        if (this.activity.subCatList != null && this.activity.subCatList.getSelectedItemPosition() == 0) {
                            return true;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return false;
            default:
                // The inverted test sends OK-down to the else branch at the end, which clears
                // okEnabled. Every other key is examined inside this block.
                if (i != KeyEvent.KEYCODE_DPAD_CENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_DPAD_CENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        this.activity.okEnabled = true;
                    } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // While inputBlocked is set, RIGHT and BACK are swallowed and
                        // ClearFlagRunnable is posted after 500 ms, with 0 for RIGHT and 1 for
                        // BACK.
                        if (!this.activity.inputBlocked) {
                            // moveFocusRight runs only while inputBlocked is clear, and the key
                            // then returns false.
                            XPremiumTvM3uActivity.moveFocusRight(this.activity);
                        } else {
                            new Handler().postDelayed(new ClearFlagRunnable(this, 0), 500L);
                            return true;
                        }
                    } else if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Same first-row rule as in mode 1, applied to catListView.
                            if (this.activity.catListView != null && this.activity.catListView.getSelectedItemPosition() == 0) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.activity.inputBlocked) {
                        new Handler().postDelayed(new ClearFlagRunnable(this, 1), 500L);
                        return true;
                    }
                } else {
                    this.activity.okEnabled = false;
                }
                return false;
        }
    }
}

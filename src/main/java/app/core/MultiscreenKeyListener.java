/*
 * Handles D-pad and back keys around the category and channel side lists of the multiscreen
 * activity, with mode choosing the side. In mode 0, right slides the category panel away and
 * focuses the first channel, and up on the top category row is swallowed. In any other mode, left
 * brings the category panel back, and up or down shows the info panel. Back in either mode hides
 * both panels and the overlay and returns focus to the screen named by selectedScreen, but only
 * when a player exists. Only key-down events act, and every path except the swallowed up key
 * returns false.
 */
package app.core;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.R;

public final class MultiscreenKeyListener implements View.OnKeyListener {
    public final int mode;
    public final M3uNsMultiscreenActivity activity;
    public MultiscreenKeyListener(M3uNsMultiscreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int mode = this.mode;
        M3uNsMultiscreenActivity m3uNsMultiscreenActivity = activity;
        switch (mode) {
            case 0:
                // Right on key-down only. An empty channel list gets a toast instead of the panel
                // change.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // A count of 0 means there is no channel to move to, so the panels stay
                        // where they are and only the cant_move_right message appears.
                        if (m3uNsMultiscreenActivity.channelList.getCount() <= 0) {
                            Toast.makeText(m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // Both animations are started before categoryLayout becomes GONE, so the
                        // hide animation is already running when the panel leaves the layout.
                        Animation loadAnimation = AnimationUtils.loadAnimation(m3uNsMultiscreenActivity.getApplicationContext(), R.anim.anim_move_ch_left);
                        m3uNsMultiscreenActivity.channelLayout.startAnimation(loadAnimation);
                        Animation loadAnimation2 = AnimationUtils.loadAnimation(m3uNsMultiscreenActivity.getApplicationContext(), R.anim.anim_hide_cat);
                        m3uNsMultiscreenActivity.categoryLayout.startAnimation(loadAnimation2);
                        m3uNsMultiscreenActivity.categoryLayout.setVisibility(View.GONE);
                        // Selecting row 0 before requestFocus makes the first channel the focused
                        // row.
                        m3uNsMultiscreenActivity.channelList.setSelection(0);
                        m3uNsMultiscreenActivity.channelList.requestFocus();
                        return false;
                    } catch (Exception e) {
                        // Any exception, such as a null view, is printed and the key is passed on
                        // unconsumed, so default handling still runs.
                        e.printStackTrace();
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // backPressed is set even when no player exists and nothing else changes.
                        m3uNsMultiscreenActivity.backPressed = true;
                        // Panels close only if at least one of the four players is non-null. With
                        // all four null, back changes nothing but backPressed.
                        if (!(m3uNsMultiscreenActivity.firstPlayer == null && m3uNsMultiscreenActivity.secondPlayer == null && m3uNsMultiscreenActivity.thirdPlayer == null && m3uNsMultiscreenActivity.fourthPlayer == null)) {
                            // The side lists lose focusability and every screen and frame gains
                            // it, so D-pad focus can only land on the screens once the panels
                            // close.
                            m3uNsMultiscreenActivity.categoryLayout.setFocusable(false);
                            m3uNsMultiscreenActivity.channelLayout.setFocusable(false);
                            m3uNsMultiscreenActivity.categoryList.setFocusable(false);
                            m3uNsMultiscreenActivity.channelList.setFocusable(false);
                            if (!(m3uNsMultiscreenActivity.firstPlayer == null && m3uNsMultiscreenActivity.secondPlayer == null && m3uNsMultiscreenActivity.thirdPlayer == null && m3uNsMultiscreenActivity.fourthPlayer == null)) {
                                m3uNsMultiscreenActivity.firstScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.firstScreen.setFocusable(true);
                                m3uNsMultiscreenActivity.secondScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.secondScreen.setFocusable(true);
                                m3uNsMultiscreenActivity.thirdScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.thirdScreen.setFocusable(true);
                                m3uNsMultiscreenActivity.fourthScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.fourthScreen.setFocusable(true);
                                // selectedScreen is lowercased and matched by suffix against each
                                // string resource. The four checks are separate ifs, so if several
                                // suffixes matched, the last requestFocus wins.
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.first_s))) {
                                    m3uNsMultiscreenActivity.firstScreen.requestFocus();
                                }
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.second_s))) {
                                    m3uNsMultiscreenActivity.secondScreen.requestFocus();
                                }
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.third_s))) {
                                    m3uNsMultiscreenActivity.thirdScreen.requestFocus();
                                }
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.fourth_s))) {
                                    m3uNsMultiscreenActivity.fourthScreen.requestFocus();
                                }
                                // The panels are hidden after the focus request, so focus has
                                // already left the lists when they disappear.
                                m3uNsMultiscreenActivity.categoryLayout.setVisibility(View.GONE);
                                m3uNsMultiscreenActivity.channelLayout.setVisibility(View.GONE);
                                m3uNsMultiscreenActivity.listsOverlay.setVisibility(View.GONE);
                            }
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    try {
                        // Up on the first category row returns true, which consumes the event so
                        // focus does not move off the top of the list. A null list or any other
                        // row lets the event through.
                        if (m3uNsMultiscreenActivity.categoryList == null || m3uNsMultiscreenActivity.categoryList.getSelectedItemPosition() != 0) {
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            // Every mode other than 0 takes this branch.
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // The category panel is made visible before its show animation and the
                        // channel panel's move animation start, the reverse order of the right-key
                        // path. Focus then goes to categoryList.
                        m3uNsMultiscreenActivity.categoryLayout.setVisibility(View.VISIBLE);
                        Animation loadAnimation3 = AnimationUtils.loadAnimation(m3uNsMultiscreenActivity.getApplicationContext(), R.anim.anim_show_cat);
                        Animation loadAnimation4 = AnimationUtils.loadAnimation(m3uNsMultiscreenActivity.getApplicationContext(), R.anim.anim_move_ch_right);
                        m3uNsMultiscreenActivity.channelLayout.startAnimation(loadAnimation4);
                        m3uNsMultiscreenActivity.categoryLayout.startAnimation(loadAnimation3);
                        m3uNsMultiscreenActivity.categoryList.setVisibility(View.VISIBLE);
                        m3uNsMultiscreenActivity.categoryList.requestFocus();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        String nextName = m3uNsMultiscreenActivity.nextChannelName;
                        // Down shows infoPanel if it is hidden and otherwise changes nothing. The
                        // key is still passed on.
                        if (m3uNsMultiscreenActivity.infoPanel.getVisibility() == View.VISIBLE) {
                            SystemClock.uptimeMillis();
                            return false;
                        }
                        SystemClock.uptimeMillis();
                        m3uNsMultiscreenActivity.infoPanel.setVisibility(View.VISIBLE);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        String previousName = m3uNsMultiscreenActivity.previousChannelName;
                        // Up mirrors down: infoPanel is shown if hidden, and the event is not
                        // consumed.
                        if (m3uNsMultiscreenActivity.infoPanel.getVisibility() == View.VISIBLE) {
                            SystemClock.uptimeMillis();
                            return false;
                        }
                        SystemClock.uptimeMillis();
                        m3uNsMultiscreenActivity.infoPanel.setVisibility(View.VISIBLE);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                } else {
                    try {
                        // Back here repeats the mode 0 back handling step for step, including the
                        // player check and the suffix matching on selectedScreen.
                        m3uNsMultiscreenActivity.backPressed = true;
                        if (!(m3uNsMultiscreenActivity.firstPlayer == null && m3uNsMultiscreenActivity.secondPlayer == null && m3uNsMultiscreenActivity.thirdPlayer == null && m3uNsMultiscreenActivity.fourthPlayer == null)) {
                            m3uNsMultiscreenActivity.categoryLayout.setFocusable(false);
                            m3uNsMultiscreenActivity.channelLayout.setFocusable(false);
                            m3uNsMultiscreenActivity.categoryList.setFocusable(false);
                            m3uNsMultiscreenActivity.channelList.setFocusable(false);
                            if (!(m3uNsMultiscreenActivity.firstPlayer == null && m3uNsMultiscreenActivity.secondPlayer == null && m3uNsMultiscreenActivity.thirdPlayer == null && m3uNsMultiscreenActivity.fourthPlayer == null)) {
                                m3uNsMultiscreenActivity.firstScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.firstScreen.setFocusable(true);
                                m3uNsMultiscreenActivity.secondScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.secondScreen.setFocusable(true);
                                m3uNsMultiscreenActivity.thirdScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.thirdScreen.setFocusable(true);
                                m3uNsMultiscreenActivity.fourthScreenFrame.setFocusable(true);
                                m3uNsMultiscreenActivity.fourthScreen.setFocusable(true);
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.first_s))) {
                                    m3uNsMultiscreenActivity.firstScreen.requestFocus();
                                }
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.second_s))) {
                                    m3uNsMultiscreenActivity.secondScreen.requestFocus();
                                }
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.third_s))) {
                                    m3uNsMultiscreenActivity.thirdScreen.requestFocus();
                                }
                                if (m3uNsMultiscreenActivity.selectedScreen.toLowerCase().endsWith(m3uNsMultiscreenActivity.getResources().getString(R.string.fourth_s))) {
                                    m3uNsMultiscreenActivity.fourthScreen.requestFocus();
                                }
                                m3uNsMultiscreenActivity.categoryLayout.setVisibility(View.GONE);
                                m3uNsMultiscreenActivity.channelLayout.setVisibility(View.GONE);
                                m3uNsMultiscreenActivity.listsOverlay.setVisibility(View.GONE);
                            }
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
        }
    }
}

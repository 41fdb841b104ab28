/*
 * Routes item clicks from the lists of the M3U TV screen, with action choosing the list: 0 for
 * channels, 1 for sub-categories and any other value for categories. Each branch writes the
 * clicked position into a different field of XPremiumTvM3uActivity. It then calls that activity's
 * helpers to play a channel, schedule focus changes or apply a category. Exceptions are logged and
 * the click is dropped.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.Vector;

public final class M3uItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final XPremiumTvM3uActivity activity;

    public M3uItemClickListener(XPremiumTvM3uActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int action = this.action;
        XPremiumTvM3uActivity mainActivity = this.activity;

        switch (action) {
            case 0:
                try {
                    // Channel clicks are ignored while allowSeek or playerStarted is set, before
                    // the progress bar is reset.
                    if (mainActivity.allowSeek || mainActivity.playerStarted) {
                        return;
                    }
                    mainActivity.resetProgressBar();
                    Vector channels = mainActivity.channels;
                    try {
                        // A position outside the list throws here, and the click is only logged.
                        ChannelEntry clicked = (ChannelEntry) channels.get(position);
                        if (clicked != null) {
                            ChannelEntry current = mainActivity.currentChannel;
                            if (current != null) {
                                String number = current.num;
                                // Clicking the channel that is already playing only toggles the panels
                                if (number != null && number.equalsIgnoreCase(clicked.num) && mainActivity.currentChannel.name.toLowerCase().contains(clicked.name.toLowerCase())) {
                                    mainActivity.toggleCatChanLayout();
                                    XPremiumTvM3uActivity.showInfoBar(mainActivity);
                                    return;
                                } else if (mainActivity.currentChannel.name.equalsIgnoreCase(clicked.name)) {
                                    mainActivity.toggleCatChanLayout();
                                    XPremiumTvM3uActivity.showInfoBar(mainActivity);
                                    return;
                                }
                            }
                        }
                        // A null entry, a missing current channel or a different channel all reach
                        // this point and start playback.
                        mainActivity.currentChannelIndex = position;
                        mainActivity.playChannel((ChannelEntry) channels.get(position), false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    mainActivity.subCatIndex = position;
                    // 0 is View.VISIBLE. If the image is already visible, only the event time is
                    // refreshed. Otherwise focus is unlocked, the sub-category focus task runs after 100 ms,
                    // and the image is shown.
                    if (mainActivity.sampleSubcatImg.getVisibility() == 0) {
                        mainActivity.lastEventTime = SystemClock.uptimeMillis();
                    } else {
                        mainActivity.focusLocked = false;
                        new Handler().postDelayed(mainActivity.subCatFocusTask, 100L);
                        mainActivity.lastEventTime = SystemClock.uptimeMillis();
                        mainActivity.sampleSubcatImg.setVisibility(View.VISIBLE);
                    }
                    XPremiumTvM3uActivity.restoreChannelFocus(mainActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    mainActivity.selectedCategoryIndex = position;
                    // The key is read from the row's cat_name text; if the row has no such view,
                    // the key and anchor keep their earlier values.
                    TextView categoryName = (TextView) view.findViewById(R.id.cat_name);
                    if (categoryName != null) {
                        mainActivity.selectedCategoryKey = categoryName.getText().toString();
                        // Keys starting with "+" anchor the sub panel with false, and all others
                        // with true.
                        if (mainActivity.selectedCategoryKey.startsWith("+")) {
                            mainActivity.setSubPanelAnchor(false);
                        } else {
                            mainActivity.setSubPanelAnchor(true);
                        }
                    }
                    // The selection is applied and focus moves right even when the key was not
                    // updated.
                    XPremiumTvM3uActivity.applyCategorySelection(mainActivity);
                    XPremiumTvM3uActivity.moveFocusRight(mainActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}

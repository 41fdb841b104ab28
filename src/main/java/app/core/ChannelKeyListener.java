package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.R;

/**
 * Keys of the two lists of the classic and normal M3U live players; mode 0 is the category list,
 * any other mode the channel list. Right from the categories moves the focus to the first channel
 * (the classic player closes its category panel on the way, as its left key does), unless the
 * channel list is empty. Up on the first category is consumed so the focus stays in the list. Up
 * and down in the channel list show the list's sample image and restamp its time, like a new
 * selection. Every other key returns false, so the list and the screen still handle it.
 */
public final class ChannelKeyListener implements View.OnKeyListener {
    public final Object activity;
    public final int mode;

    public ChannelKeyListener(M3uClassicTvPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public ChannelKeyListener(M3uNormalTvPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            M3uClassicTvPlayerActivity classic = activity instanceof M3uClassicTvPlayerActivity ? (M3uClassicTvPlayerActivity) activity : null;
            M3uNormalTvPlayerActivity normal = classic == null ? (M3uNormalTvPlayerActivity) activity : null;
            ListView categoryList = classic != null ? classic.categoryList : normal.categoryList;
            ListView channelList = classic != null ? classic.channelList : normal.channelList;
            if (mode == 0) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (channelList.getCount() <= 0) {
                        Toast.makeText(channelList.getContext(), channelList.getContext().getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (classic != null && classic.categoryListLayout.getVisibility() == View.VISIBLE) {
                        classic.categoryListLayout.setVisibility(View.GONE);
                        Animation zoomOut = AnimationUtils.loadAnimation(classic.getApplicationContext(), R.anim.tvlist_zoom_out);
                        classic.channelListLayout.startAnimation(zoomOut);
                        Animation down = AnimationUtils.loadAnimation(classic.getApplicationContext(), R.anim.bottom_down);
                        classic.categoryListLayout.startAnimation(down);
                    }
                    channelList.setSelection(0);
                    channelList.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return categoryList.getSelectedItemPosition() == 0;
                }
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                long now = SystemClock.uptimeMillis();
                if (classic != null) {
                    if (!isShown(classic.epgSampleImage)) {
                        classic.channelSampleHidden = false;
                        new Handler().postDelayed(classic.channelSwitchTask, 100L);
                        classic.epgSampleImage.setVisibility(View.VISIBLE);
                    }
                    classic.channelSelectedAt = now;
                } else {
                    if (!isShown(normal.epgSampleImg)) {
                        normal.dialogVisible = false;
                        new Handler().postDelayed(normal.tickTask, 100L);
                        normal.epgSampleImg.setVisibility(View.VISIBLE);
                    }
                    normal.dialogTime = now;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isShown(ImageView sample) {
        return sample.getVisibility() == View.VISIBLE;
    }
}

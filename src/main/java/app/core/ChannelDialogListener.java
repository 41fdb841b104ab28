/*
 * Click handler for the favourite dialog buttons of the mobile channel list, with the mode passed
 * at construction choosing the action. Mode 0 removes the selected channel from favourites and
 * rebuilds the shown favourites from what remains. Mode 2 adds the selected channel to favourites.
 * Every other mode just closes the dialog. All modes reach the activity through the owning
 * long-click listener cast to ExoMobileChannelsActivity, clear its long-press flag and dismiss the
 * dialog. Favourite entries are keys made of AppConfig.lastToken followed by the channel name.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.R;

public final class ChannelDialogListener implements View.OnClickListener {
    public final int mode;
    public final FavouriteLongClickListener owner;
    public final Dialog dialog;

    public ChannelDialogListener(FavouriteLongClickListener favouriteLongClickListener, Dialog dialog, int i) {
        this.mode = i;
        this.owner = favouriteLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExoMobileChannelsActivity activity = (ExoMobileChannelsActivity) this.owner.activity;
        switch (this.mode) {
            case 0:
                try {
                    ExoMobileChannelsActivity.channelManager.removeFavourite(AppConfig.lastToken + activity.pendingName);
                    activity.channels.clear();
                    for (String key : ExoMobileChannelsActivity.channelManager.getFavourites()) {
                        // Only keys of the current token whose channel is still known are shown.
                        try {
                            if (key.startsWith(AppConfig.lastToken) && ChannelEntry.streamsByName.get(key.substring(AppConfig.lastToken.length())) != null) {
                                activity.channels.add(ChannelEntry.streamsByName.get(key.substring(AppConfig.lastToken.length())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.channelList.invalidate();
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    ExoMobileChannelsActivity.channelManager.addFavourite(AppConfig.lastToken + activity.pendingName);
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        activity.loadingFlag = false;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

/*
 * Dismiss listener for the TV channel activity, with type choosing the reaction. Type 0 only
 * clears the pending sub-category flag. Any other type closes the search state: it clears and
 * hides the search box and hides every category and channel panel when the channel list is empty.
 * When the list has entries it refreshes the channel adapter instead, and in both cases it
 * disconnects and drops the push client.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.syralix.appforcepro.XPremiumTvM3uActivity;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {

    public final int type;
    public final XPremiumTvM3uActivity activity;

    public DialogDismissListener3(final XPremiumTvM3uActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                this.activity.subCatLocked = false;
                return;
            }
            default: {
                XPremiumTvM3uActivity act = this.activity;
                act.searchActive = false;
                act.searchEdit.setText("");
                // The closed search box takes no layout space.
                act.searchEdit.setVisibility(View.GONE);
                // A null channel list skips both checks, so the panels stay as they are and the
                // adapter is not refreshed.
                if (
                    act.channels != null
                        && act.channels.isEmpty()
                ) {
                    act.catListLayout.setVisibility(View.GONE);
                    act.subcatListLayout.setVisibility(View.GONE);
                    act.chanListLayout.setVisibility(View.GONE);
                    act.catChanLayout.setVisibility(View.GONE);
                    act.catSwitchIcon.setVisibility(View.GONE);
                    act.catChanDtLayout.setVisibility(View.GONE);
                }
                if (
                    act.channels != null
                        && !act.channels.isEmpty()
                ) {
                    act.channelAdapter.notifyDataSetChanged();
                }
                // Clearing the field after disconnecting makes a repeated dismiss skip the client.
                if (act.pusherClient != null) {
                    act.pusherClient.disconnect();
                    act.pusherClient = null;
                }
            }
        }
    }
}

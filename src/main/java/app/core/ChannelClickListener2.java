/*
 * Click handler that starts a live timeshift screen for one channel. Kind 0 treats the channel as
 * a Channel2 and opens the Stalker timeshift activity; any other kind treats it as a ChannelEntry
 * and opens the M3U one. Both paths dismiss the dialog first. They pass the channel's id, name,
 * archive flag, archive length, description, category, logo and a one-based channel number as
 * extras, and start the activity from the controller's context.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import java.io.Serializable;

public final class ChannelClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for Stalker channels, anything else for M3U streams. The
     * channel must be of the matching type.
     */
    public final int kind;
    public final Dialog dialog;
    public final MainMenuController adapter;
    public final Serializable channel;
    public final int channelNumber;

    public ChannelClickListener2(MainMenuController adapter, Dialog dialog, Serializable channel, int channelNumber, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.dialog = dialog;
        this.channel = channel;
        this.channelNumber = channelNumber;
    }

    @Override
    public final void onClick(View view) {
        int k = this.kind;
        int number = this.channelNumber;
        Serializable channel = this.channel;
        Dialog dialog = this.dialog;
        MainMenuController controller = this.adapter;
        switch (k) {
            case 0:
                try {
                    // The dialog is dismissed even when the channel is null and nothing is
                    // started.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if ((Channel2) channel != null) {
                        // controller.context must be an Activity for the start call below. Any
                        // exception in this block, a failed cast included, is caught and printed.
                        Intent intent = new Intent(controller.context, LiveTimeshiftStalkerActivity.class);
                        intent.putExtra("chid", ((Channel2) channel).id);
                        intent.putExtra("chName", ((Channel2) channel).name);
                        intent.putExtra("chArchive", ((Channel2) channel).archive);
                        intent.putExtra("chArchiveDuration", ((Channel2) channel).archiveDuration);
                        intent.putExtra("chDesc", ((Channel2) channel).tag);
                        intent.putExtra("chCat", ((Channel2) channel).genreName);
                        intent.putExtra("chlogo", ((Channel2) channel).logo);
                        // chNum is one-based text, so channelNumber 0 is sent as "1". Only a local
                        // copy is incremented, so the field stays the same across clicks.
                        number++;
                        intent.putExtra("chNum", String.valueOf(number));
                        ((Activity) controller.context).startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if ((ChannelEntry) channel != null) {
                        Intent intent = new Intent(controller.context, LiveTimeshiftM3uActivity.class);
                        // streamId and tvArchiveDuration arrive as strings and are parsed here. A
                        // non-numeric value throws NumberFormatException, which is printed, and no
                        // activity starts.
                        intent.putExtra("chid", Integer.parseInt(((ChannelEntry) channel).streamId));
                        intent.putExtra("chName", ((ChannelEntry) channel).name);
                        intent.putExtra("chArchive", ((ChannelEntry) channel).tvArchive);
                        intent.putExtra("chArchiveDuration", Integer.parseInt(((ChannelEntry) channel).tvArchiveDuration));
                        // The description extra is a fixed literal, not taken from the stream.
                        intent.putExtra("chDesc", "playingChannel.des");
                        intent.putExtra("chCat", ((ChannelEntry) channel).categoryName);
                        intent.putExtra("chlogo", ((ChannelEntry) channel).streamIcon);
                        number++;
                        intent.putExtra("chNum", String.valueOf(number));
                        ((Activity) controller.context).startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}

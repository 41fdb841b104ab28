/*
 * Reacts to the system's audio-becoming-noisy broadcast by posting itself to the handler. The
 * later run call then tells the controller's player to update its play-when-ready state.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
    public final TaskCallback player;
    public final Handler handler;
    public final NoisyAudioListener controller;
    public AudioBecomingNoisyReceiver(TaskCallback player, Handler handler, NoisyAudioListener controller) {
        super();
        this.player = player;
        this.handler = handler;
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            handler.post(this);
        }
    }

    @Override
    public final void run() {
        // The flag is read when run executes, not when the broadcast arrives. A broadcast posted
        // just before receiverRegistered turns false is therefore dropped.
        if (player.receiverRegistered) {
            controller.player.updatePlayWhenReady(-1, 3, false);
        }
    }
}

/*
 * Receives audio focus changes and reposts each one, with its focus code, as an AudioFocusRunnable
 * on the given Handler, so the focus change is handled on that handler's thread.
 */
package app.core;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusOwner owner;
    public final Handler handler;

    public AudioFocusHandler(AudioFocusOwner audioFocusOwner, Handler handler) {
        this.owner = audioFocusOwner;
        this.handler = handler;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        this.handler.post(new AudioFocusRunnable(this, i));
    }
}

/*
 * Applies one audio focus change code to the AudioFocusOwner reached through the handler, mapping
 * each code to notifyState calls, a focus state or abandoning focus.
 */
package app.core;

public final class AudioFocusRunnable implements Runnable {
    public final AudioFocusHandler owner;
    public final int focusChange;

    public AudioFocusRunnable(AudioFocusHandler owner, int focusChange) {
        this.owner = owner;
        this.focusChange = focusChange;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioFocusOwner audioFocusOwner = this.owner.owner;
        boolean pause = false;
        int focusState;
        int change = this.focusChange;
        // Codes -3 and -2 go to the block below. -1 notifies -1 and abandons focus, 1 sets state 1
        // and notifies 1, and any other code is only logged.
        if (change != -3 && change != -2) {
            if (change != -1) {
                if (change != 1) {
                    UiHelpers.logWithValue("Unknown focus change type: ", change, "AudioFocusManager");
                    return;
                }
                audioFocusOwner.setFocusState(1);
                audioFocusOwner.notifyState(1);
                return;
            }
            audioFocusOwner.notifyState(-1);
            audioFocusOwner.abandonFocus();
            return;
        }
        if (change == -2) {
            audioFocusOwner.notifyState(0);
            focusState = 2;
        } else {
            // For -3, a focusPolicy whose first is 1 gives the same result as -2: notify 0 and
            // state 2. A null policy or any other first value skips the notification and sets
            // state 3.
            RangeKey rangeKey = audioFocusOwner.focusPolicy;
            if (rangeKey != null && rangeKey.z == 1) {
                pause = true;
            }
            if (pause) {
                audioFocusOwner.notifyState(0);
                focusState = 2;
            } else {
                focusState = 3;
            }
        }
        audioFocusOwner.setFocusState(focusState);
    }
}

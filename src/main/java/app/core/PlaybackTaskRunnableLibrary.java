/*
 * Cases of PlaybackTaskRunnable that stand for runnables inside served libraries, moved here with
 * their lines unchanged: leanback SearchBar's play-sound runnable (kind 1, reading the SearchBar's
 * package-private sound pool and sound map) and material MaterialCalendar's smooth scroll of its
 * private month list (the default case, kinds 12 and up). No file of the app constructs them, so
 * this file stays out of the build with the library copies; the app keeps its own cases in
 * PlaybackTaskRunnable.
 */
package app.core;

import androidx.leanback.widget.SearchBar;

final class PlaybackTaskRunnableLibrary {
    static void run(PlaybackTaskRunnable self) {
        Object target = self.target;
        int index = self.index;
        switch (self.kind) {
            case 1:
                // SearchBar: play the sound mapped to the index
                final SearchBar bar = (SearchBar) target;
                int soundId = bar.mSoundMap.get(index);
                // Plays at full volume on both channels, priority 1, no loop, normal rate.
                bar.mSoundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                break;
            default:
                ((ProgressOwner) target).itemsView.moveToPosition(index);
                break;
        }
    }
}

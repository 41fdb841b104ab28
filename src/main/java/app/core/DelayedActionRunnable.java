/*
 * Runnable whose mode picks a follow-up on the owning task's playlistFragment: 0 runs the QR code
 * action, 1 opens the player screen, and any other value starts PlaylistTask2 for
 * AppConfig.username.
 */
package app.core;

import android.os.AsyncTask;

public final class DelayedActionRunnable implements Runnable {
    public final PlaylistUploadTask owner;
    public final int mode;

    public DelayedActionRunnable(PlaylistUploadTask playlistFragmentParam, int mode) {
        this.mode = mode;
        this.owner = playlistFragmentParam;
    }

    @Override
    public final void run() {
        int idValue = this.mode;
        PlaylistUploadTask owner = this.owner;
        if (idValue == 0) {
            ActivityIntentHandler.doQrCodeFunction(owner.playlistFragment);
        } else if (idValue == 1) {

            owner.playlistFragment.openPlayer();
        } else {
            // The pool executor lets this task run alongside other AsyncTasks instead of queueing
            // behind them.
            new PlaylistTask2(owner.playlistFragment, 0)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.username});
        }
    }
}

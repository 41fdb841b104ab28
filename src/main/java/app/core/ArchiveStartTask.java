package app.core;

import com.syralix.appforcepro.CUPSMwax43;

/**
 * UI-thread step of PlaybackTaskRunnable kind 2. Once that task has taken the archive server
 * (AppConfig.username), user (AppConfig.password) and password (AppConfig.deviceId) from the
 * channel's archive link, the catch-up screen loads its categories with them. Kind 0 follows a
 * /link_archive_nt/ link and kind 1 a /timeshifts/ link; both load the same way.
 */
public final class ArchiveStartTask implements Runnable {
    public final PlaybackTaskRunnable task;
    public final int kind;

    public ArchiveStartTask(PlaybackTaskRunnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((CUPSMwax43) task.target).loadCategories();
    }
}

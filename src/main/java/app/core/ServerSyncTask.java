package app.core;

/**
 * Holds the settings screen that a ShortcodeTask switches to a server-list section. ShortcodeTask
 * reads it as target, SettingEnableRunnable as activity: both are the same screen.
 */
public final class ServerSyncTask {
    public final Object target;
    public final Object activity;

    public ServerSyncTask(Object target) {
        this.target = target;
        this.activity = target;
    }
}

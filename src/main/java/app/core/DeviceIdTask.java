package app.core;

import android.content.Context;

/**
 * Started by the device-id settings page (OptionItemClickListener, kind 21) right after it stored
 * the chosen id as "uniquemacidis" in "Preferences": off the main thread it gives that id to
 * every stored portal server, the same write the page's follow-up (SettingRunnable 2) makes
 * before it asks for a restart.
 */
public final class DeviceIdTask extends Thread {
    public final Context context;
    public final int kind;

    public DeviceIdTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            String id = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("uniquemacidis", "");
            if (!id.isEmpty()) {
                ServerDatabase.getInstance(context).updateMacOfAllServers(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.core;

import com.android.volley.Response;

/**
 * Reply listener of StartupTask's check request (the caller names it with the APK's digest and
 * kind 28). The verdict belongs to the maker's service, which stands refused here (AppValidator):
 * the reply is not taken as a pass, so nothing is unlocked by it.
 */
public final class CheckResponseListener implements Response.Listener<String> {
    public final StartupTask task;
    public final String apkHash;
    public final int kind;

    public CheckResponseListener(StartupTask task, String apkHash, int kind) {
        this.task = task;
        this.apkHash = apkHash;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
    }
}

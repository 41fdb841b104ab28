/*
 * Sends one server call off the main thread, picked by kind: kind 0 sends a command built from two
 * string params, and any other kind sends a plain request. Both read the server URL, token and
 * device id from ApiConfig at run time.
 */
package app.core;

import android.os.AsyncTask;

public final class BackgroundCommandTask extends AsyncTask {
    public final int kind;

    public BackgroundCommandTask(int i) {
        this.kind = i;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0: {
                String[] strArr = (String[]) params;
                try {
                    // strArr needs at least two entries; a shorter array throws inside the try and
                    // is only printed.
                    ApiClient.logPlay(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, strArr[0], strArr[1]);
                    // The result is the empty string on success and on failure alike, so it
                    // carries no status.
                    return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            default: {
                Integer[] values = (Integer[]) params;
                try {
                    ApiClient.logStop(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                    return "";
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return "";
                }
            }
        }
    }
}

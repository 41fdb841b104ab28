/*
 * Background task that sends one request through ApiClient, using the shared base URL, device id
 * and token. Mode 0 also forwards the first two string parameters, so it must be executed with at
 * least two strings. Any other mode ignores its parameters. Failures are logged, and the task
 * always returns "".
 */
package app.core;

import android.os.AsyncTask;

public final class BackgroundSyncTask extends AsyncTask {
    public final int mode;

    public BackgroundSyncTask(int mode) {
        this.mode = mode;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0: {
                String[] args = (String[])objArr;
                try {
                    ApiClient.logPlay(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, args[0], args[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
            default: {
                // The cast requires the task to be executed with Integer parameters, even though
                // the values are never read.
                Integer[] values = (Integer[]) objArr;
                try {
                    ApiClient.logStop(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        }
    }
}

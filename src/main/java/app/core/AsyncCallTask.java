/*
 * Background task that makes one od2 call with ApiConfig's context, server URL and user id,
 * picking T0 for kind 0 and S0 otherwise.
 */
package app.core;

import android.os.AsyncTask;


public final class AsyncCallTask extends AsyncTask {
    public final int kind;
    public AsyncCallTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects at least two strings, passed on as the last two arguments.
                String[] strArr = (String[]) params;
                try {
                    ApiClient.logPlay(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, strArr[0], strArr[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is an empty string whether or not the call threw.
                return "";
            default:
                Integer[] numArr = (Integer[]) params;
                try {
                    ApiClient.logStop(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
        }
    }
}

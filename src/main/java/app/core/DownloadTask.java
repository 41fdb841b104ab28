/*
 * Background step of SettingActivity's sync to the server (mode 1): once the task has run, the
 * sync starts with the base details request (requestBaseDetails(false)), whose reply sends the
 * app's lists (BoundedQueue, requestConfigSync with the activity's portalParams).
 */
package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.SettingActivity;

public final class DownloadTask extends AsyncTask {
    public final SettingActivity settings;
    public final int mode;

    public DownloadTask(SettingActivity settings, int mode) {
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        try {
            settings.requestBaseDetails(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

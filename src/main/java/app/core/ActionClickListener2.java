/*
 * Click handler for the APK download screen, its behaviour fixed by the action code given at
 * construction. Action 0 starts a download of the screen's URL in a background worker and swaps
 * the button for the progress view; any other code cancels the running task and restores the idle
 * state.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final ApkDownloadActivity fragment;

    public ActionClickListener2(ApkDownloadActivity downloadAppFragment, int i) {
        this.action = i;
        this.fragment = downloadAppFragment;
    }

    public final void onClick(View view) {
        int action = this.action;
        ApkDownloadActivity fragment = this.fragment;
        switch (action) {
            case 0:
                try {
                    // Without a URL no task is started and the user sees a generic error toast
                    // instead.
                    if (fragment.downloadUrl == null || fragment.downloadUrl.isEmpty()) {
                        Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        fragment.downloadButton.setVisibility(View.GONE);
                        fragment.progressLayout.setVisibility(View.VISIBLE);
                        // A new worker is created for every start, and the reference is replaced
                        // so a later cancel targets the latest task.
                        fragment.downloadTask = new AsyncWorker(2, fragment, fragment.getHostActivity());
                        fragment.downloadTask.execute(new String[]{fragment.downloadUrl});
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(fragment.getHostActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

            // Any action other than 0 lands here. Visibility is restored first, so if no task was
            // ever started the cancel call throws, the catch prints it, and the progress reset
            // below is skipped.
            default:
                try {
                    fragment.progressLayout.setVisibility(View.GONE);
                    fragment.downloadButton.setVisibility(View.VISIBLE);
                    fragment.downloadTask.cancel(true);
                    fragment.progressBar.setProgress(0);
                    fragment.progressText.setText("0%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

        }
    }
}

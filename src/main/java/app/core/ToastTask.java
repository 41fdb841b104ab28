package app.core;

import android.widget.Toast;

import com.syralix.appforcepro.channels_list_for_multiscreen;

/**
 * Shows text as a toast over the multiscreen activity; posted to the UI thread by PortalTask kind
 * 4. duration is a Toast length (0 is Toast.LENGTH_SHORT).
 */
public final class ToastTask implements Runnable {
    public final channels_list_for_multiscreen activity;
    public final String text;
    public final int duration;

    public ToastTask(channels_list_for_multiscreen activity, String text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.text, this.duration).show();
    }
}

/*
 * Runs one of two actions against the home activity held by the given task, chosen by taskType:
 * type 0 asks the activity to sync, and any other value builds and queues a signed server request.
 * For a request, one timestamp feeds both the signature and the request itself, the endpoint is
 * joined from two decrypted parts, and the activity's Volley queue sends it, with responses going
 * to two HomeCallback instances.
 */
package app.core;

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.HomeActivity;

import java.util.Calendar;
import java.util.Locale;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;


public final class HomeTaskRunnable implements Runnable {
    public final HomeActivityTask activity;
    public final int taskType;

    // Tipo 0: requestSync, otro tipo: petición al servidor
    public HomeTaskRunnable(HomeActivityTask activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                HomeActivity.requestSync(activity.homeActivity,true);
                break;
            }
            default: {
                HomeActivity homeActivity = this.activity.homeActivity;
                final boolean premiumStatus = HomeActivity.isPremiumUnlocked;

                try {
                    Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                    // The same millisecond value goes into the signature and the request, so both
                    // describe one moment.
                    long unixTime = calendar.getTimeInMillis();

                    String signature = homeActivity.buildSignature(unixTime);

                    String endpoint = HomeActivity.decryptAes(
                            CatchUpExoPlayerActivity.playbackKey,
                            "YOUR_AES_KEY_16B".getBytes()
                    ).concat(HomeActivity.decryptAes("", homeActivity.baseDetail.getBytes()));

                    // The queue is created on first use and stored on the activity, so later runs
                    // reuse it.
                    if (homeActivity.requestQueue == null) {
                        homeActivity.requestQueue = Volley.newRequestQueue(homeActivity);
                    }

                    // Create the request
                    Request request = new UrlRequest(
                            homeActivity,
                            0,
                            endpoint,
                            new HomeCallback(homeActivity, 5),
                            new HomeCallback(homeActivity, 6),
                            unixTime,
                            signature,
                            17
                    );

                    // Configuration for the request
                    request.setShouldCache(false);

                    // Add the request to the queue
                    homeActivity.requestQueue.add(request);

                } catch (Exception e) {
                    // Any failure while building or queuing is only printed, and no request is
                    // sent.
                    e.printStackTrace();
                }
            }
        }
    }
}

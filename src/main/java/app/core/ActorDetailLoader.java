/*
 * Runnable that queues one of three GET requests about a person on the activity's Volley queue,
 * with mode choosing which one: mode 0 asks for the person's movies sorted by popularity, mode 1
 * for their images, and any other mode for the plain movie list. Each URL is built by
 * LogUtil.concat from AppConfig.personUrl, the actor's id and a suffix. Each request gets its own
 * pair of ActorDetailCallback codes for success and error, plus a trailing code, so the activity
 * can tell the responses apart. The queue is created on first use and kept on the activity, so
 * later runs for that activity reuse it.
 */
package app.core;

import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

public final class ActorDetailLoader implements Runnable {

    public final int mode;
    public final PM3uActorDetailActivity activity;
    public final MovieDetails actor;

    public ActorDetailLoader(PM3uActorDetailActivity activity, MovieDetails director, int i) {
        this.mode = i;
        this.activity = activity;
        this.actor = director;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PM3uActorDetailActivity activity = this.activity;
        MovieDetails actor = this.actor;
        switch (i) {
            case 0:
                String str = AppConfig.personUrl;
                String format = LogUtil.concat(new StringBuilder().append(str), actor.id, "/movies?sort_by=popularity");
                if (activity.queue == null) {
                    activity.queue = Volley.newRequestQueue(activity);
                }
                // Method 0 is Volley's GET. Callbacks 3 and 4 and the trailing code 2 mark this as
                // the popularity-sorted movies request.
                Request stringRequest = new ActorDetailRequest(activity, 0, format, new ActorDetailCallback(activity, 3), new ActorDetailCallback(activity, 4), 2);
                // The policy sets a 10 second timeout, zero retries and a backoff multiplier of 1,
                // so a slow or failed request reaches the error callback once. Caching is turned
                // off, so each run goes to the network.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
                stringRequest.setShouldCache(false);
                activity.queue.add(stringRequest);
                return;
            case 1:
                // Only this mode checks the actor; with a null actor nothing is queued.
                if (actor != null) {
                    String personImageUrl = AppConfig.personUrl;
                    String format2 = LogUtil.concat(new StringBuilder().append(personImageUrl), actor.id, "/images/webp");
                    try {
                        if (activity.queue == null) {
                            activity.queue = Volley.newRequestQueue(activity);
                        }
                        // Callbacks 10 and 11 and the trailing code 0 identify the images request.
                        // Any exception while building or queuing it is printed and the run ends.
                        Request stringRequest2 = new ActorDetailRequest(activity, 0, format2, new ActorDetailCallback(activity, 10), new ActorDetailCallback(activity, 11), 0);
                        stringRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
                        stringRequest2.setShouldCache(false);
                        activity.queue.add(stringRequest2);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                String str2 = AppConfig.personUrl;
                String format3 = LogUtil.concat(new StringBuilder().append(str2), actor.id, "/movies");
                if (activity.queue == null) {
                    activity.queue = Volley.newRequestQueue(activity);
                }
                // Callbacks 1 and 2 and the trailing code 1 identify the unsorted movie list
                // request.
                Request stringRequest3 = new ActorDetailRequest(activity, 0, format3, new ActorDetailCallback(activity, 1), new ActorDetailCallback(activity, 2), 1);
                stringRequest3.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
                stringRequest3.setShouldCache(false);
                activity.queue.add(stringRequest3);
                return;
        }
    }
}

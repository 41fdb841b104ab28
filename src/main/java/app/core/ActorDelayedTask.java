/*
 * Delayed steps of the actor detail screen, posted from onCreate and after the menu closed:
 * mode 0 requests the actor's movies by popularity (ResponseListener 3 and 4), mode 1 the actor's
 * profile images (ResponseListener 8 and 9, the image branch), mode 2 the actor's movie list
 * (ResponseListener 1 and 2) and mode 3 gives the focus back to the screen.
 */
package app.core;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.syralix.appforcepro.ActorDetailActivity;

public final class ActorDelayedTask implements Runnable {
    public final ActorDetailActivity activity;
    public final int mode;

    public ActorDelayedTask(ActorDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ActorDetailActivity activity = this.activity;
        try {
            if (mode == 3) {
                activity.transparentImage.requestFocus();
                return;
            }
            // endpointConfig is SharedFactoryHolder.instance; without it there is no id to ask for.
            if (activity.endpointConfig == null) {
                return;
            }
            String url;
            int listener;
            int requestType;
            if (mode == 0) {
                url = AppConfig.personUrl + activity.endpointConfig.id + "/movies?sort_by=popularity";
                listener = 3;
                requestType = 2;
            } else if (mode == 1) {
                url = AppConfig.personUrl + activity.endpointConfig.id + "/images/webp";
                listener = 8;
                requestType = 0;
            } else {
                url = AppConfig.personUrl + activity.endpointConfig.id + "/movies";
                listener = 1;
                requestType = 1;
            }
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            ActorDetailHeadersRequest request = new ActorDetailHeadersRequest(activity, url,
                    new ResponseListener(activity, listener), new ResponseListener(activity, listener + 1), requestType);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

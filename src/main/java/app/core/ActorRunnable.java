/*
 * Delayed steps of the stalker-series actor screen: mode 0 requests the actor's profile images,
 * mode 1 the actor's movies by popularity (answered by ActorEventListener modes 5 and 7), and
 * mode 2 gives the focus back to the screen after the settings menu closed.
 */
package app.core;

import com.android.volley.toolbox.Volley;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;

public final class ActorRunnable implements Runnable {
    public final PStalkerTvSeriesActorDetailActivity activity;
    public final int mode;

    public ActorRunnable(PStalkerTvSeriesActorDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        PStalkerTvSeriesActorDetailActivity activity = this.activity;
        try {
            if (mode == 2) {
                activity.transImage.requestFocus();
                return;
            }
            // actorInfo is SharedFactoryHolder.instance; without it there is no id to ask for.
            if (activity.actorInfo == null) {
                return;
            }
            String url = AppConfig.personUrl + activity.actorInfo.id + (mode == 0 ? "/images/webp" : "/movies?sort_by=popularity");
            int listener = mode == 0 ? 5 : 7;
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }
            ActorInfoRequest request = new ActorInfoRequest(activity, url, new ActorEventListener(activity, listener), new ActorEventListener(activity, listener + 1), mode);
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

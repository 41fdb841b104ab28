/*
 * Wraps one DRM session event as a Runnable so it can be queued and delivered to the listener
 * later, passing the event type and payload held by the EventDispatcher to the chosen callback.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DeferredCall implements Runnable {
    public final int field;
    public final EventDispatcher data;
    public final DrmSessionEventListener target;

    public DeferredCall(EventDispatcher data, DrmSessionEventListener target, int mode) {
        this.field = mode;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void run() {

        // Mode picks the callback: 0 is keys loaded, 1 keys removed, 2 keys restored, and any
        // other value, negatives included, reports the session as released.
        switch (field){
            case 0:{
                this.target.onDrmKeysLoaded(this.data.eventType, this.data.payload);
                break;
            }
            case 1:{
                this.target.onDrmKeysRemoved(this.data.eventType, this.data.payload);
                break;
            }
            case 2:{
                this.target.onDrmKeysRestored(this.data.eventType, this.data.payload);
                break;
            }
            default:{
                this.target.onDrmSessionReleased(this.data.eventType, this.data.payload);
            }
        }
    }
}

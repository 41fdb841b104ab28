/*
 * Forwards MediaDrm events to the owner's event handler as messages whose what is the event type
 * and whose obj is the session id bytes.
 */
package app.core;

import android.media.MediaDrm;
import android.os.Handler;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final MediaDrmWrapper session;
    public final DrmEventHolder playerHolder;

    public DrmEventListener(MediaDrmWrapper mediaDrmWrapper, DrmEventHolder drmEventHolder) {
        this.session = mediaDrmWrapper;
        this.playerHolder = drmEventHolder;
    }

    @Override
    public void onEvent(MediaDrm mediaDrm, byte[] bArr, int i, int i2, byte[] bArr2) {
        DrmEventHolder playerHolder = this.playerHolder;
        Handler handler = playerHolder.owner.eventHandler;
        // Throws if the handler is null; the extra value and the data bytes are not forwarded.
        handler.getClass();
        handler.obtainMessage(i, bArr).sendToTarget();
    }
}

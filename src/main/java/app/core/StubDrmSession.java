/*
 * A DrmSession that does no DRM work. Acquire and release do nothing, the scheme is the nil UUID,
 * no error or secure-decoder need is reported, isOpen is false, and the constructor argument is
 * returned as the crypto config.
 */
package app.core;

import com.google.android.exoplayer2.C;
import java.util.UUID;

public final class StubDrmSession implements DrmSession {
    public final HttpStatusException owner;

    public StubDrmSession(HttpStatusException requireSupportRequestResponse) {
        this.owner = requireSupportRequestResponse;
    }

    @Override
    public final void acquire(EventDispatcher dispatchDrmEventNonSession) {
    }

    @Override
    public final void release(EventDispatcher dispatchDrmEventNonSession) {
    }

    @Override
    public final UUID getSchemeUuid() {
        return C.UUID_NIL;
    }

    @Override
    public final HttpStatusException getCryptoConfig() {
        // Returns the same object that was given to the constructor.
        return this.owner;
    }

    @Override
    public final com.google.android.exoplayer2.drm.DrmSession.DrmSessionException getError() {
        return null;
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final boolean requiresSecureDecoder(String str) {
        return false;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }
}

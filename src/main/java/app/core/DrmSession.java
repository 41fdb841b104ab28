/*
 * Contract for a DRM session with paired acquire and release calls, plus a static helper that
 * swaps one session for another.
 */
package app.core;

import java.util.UUID;

public interface DrmSession {
    /**
     * Acquires the new session before releasing the previous one; the same instance on both sides
     * does nothing, a null on either side is skipped, and both calls pass a null dispatcher.
     */
    static void replaceSession(DrmSession previousSession, DrmSession newSession) {
        if (previousSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (previousSession != null) {
            previousSession.release(null);
        }
    }

    public boolean isOpen();

    public void acquire(EventDispatcher dispatcher);

    public void release(EventDispatcher dispatcher);

    public UUID getSchemeUuid();

    public boolean requiresSecureDecoder(String string);

    public HttpStatusException getCryptoConfig();

    public int getState();

    public com.google.android.exoplayer2.drm.DrmSession.DrmSessionException getError();
}

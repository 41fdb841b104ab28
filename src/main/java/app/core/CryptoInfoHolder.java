/*
 * Bundles a `MediaCodec.CryptoInfo` with public block counts, subsample count, flags and a
 * presentation time.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int encryptedBlockCount;
    public int clearBlockCount;
    public int numSubSamples;
    public int flags;
    public long presentationTimeUs;
}

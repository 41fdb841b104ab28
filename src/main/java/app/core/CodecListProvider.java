/*
 * Declares the queries a codec list answers: how many codecs there are, the info at an index,
 * capability and MIME-type checks for a named codec, and whether hardware acceleration is
 * available.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecListProvider {
    boolean isCapabilitySupported(String codecName, MediaCodecInfo.CodecCapabilities capabilities);
    int getCodecCount();
    MediaCodecInfo getCodecInfoAt(int index);
    boolean supportsMimeCapabilities(String codecName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);
    boolean isHardwareAccelerated();
}

/*
 * Builds ZXing binary bitmaps for repeated decode attempts, flipping a flag on each call so the
 * attempts alternate between the inverted image and the plain image, both binarized with
 * HybridBinarizer.
 */
package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public final class AlternatingSourceFactory extends EventDispatcher2 {
    /**
     * Starts true, so the first call gets the inverted image. Calls 1, 2 and 3 give inverted,
     * plain, inverted.
     */
    public boolean alternate = true;

    public AlternatingSourceFactory(BarcodeReader datasourceFactory) {
        super(datasourceFactory);
    }

    // Every other stream is additionally wrapped in an InvertedLuminanceSource
    @Override
    public final BinaryBitmap createStream(LuminanceSource mediaStream) {
        if (alternate) {
            alternate = false;

            return new BinaryBitmap(new HybridBinarizer(new InvertedLuminanceSource(mediaStream)));
        } else {
            alternate = true;
            return new BinaryBitmap(new HybridBinarizer(mediaStream));
        }
    }
}

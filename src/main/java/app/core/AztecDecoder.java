/*
 * Reads an Aztec symbol from a bit-matrix image: the symbol is detected, the detected grid is
 * decoded, and a Result is built with text, raw bytes, points and optional metadata. Detection
 * runs normally first and, only if no decoded result comes out, once more in the mirrored pass.
 * When both attempts fail, the first attempt's error is preferred over the retry's. The decoder's
 * checked exceptions escape through rethrow even though decode declares none.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.common.DecoderResult;
import java.util.List;
import java.util.Map;

public final class AztecDecoder implements Reader {
    /**
     * Keeps no state between calls, so there is nothing to clear.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final Result decode(BinaryBitmap image, Map hints) {
        try {
            AztecDecoder2 detector = new AztecDecoder2(image.getBlackMatrix());
            ResultPoint[] points = null;
            DecoderResult decoderResult = null;
            // Kept so that, if the retry also fails, the caller sees why the first attempt failed;
            // a NotFoundException from it outranks an FormatException.
            NotFoundException firstError = null;
            FormatException formatError = null;

            try {
                AztecDetectorResult detectorResult = detector.decode(false);
                points = detectorResult.getPoints();
                decoderResult = (new Decoder()).decode(detectorResult);
            } catch (NotFoundException e) {
                firstError = e;
            } catch (FormatException e) {
                formatError = e;
            }

            // retry on the mirrored image
            if (decoderResult == null) {
                try {
                    AztecDetectorResult detectorResult = detector.decode(true);
                    // Overwrites the first attempt's points, so the reported points always belong
                    // to the attempt whose decode succeeded.
                    points = detectorResult.getPoints();
                    decoderResult = (new Decoder()).decode(detectorResult);
                } catch (NotFoundException | FormatException e) {
                    if (firstError != null) {
                        throw firstError;
                    }
                    if (formatError != null) {
                        throw formatError;
                    }
                    throw e;
                }
            }

            // Each point goes to the NEED_RESULT_POINT_CALLBACK listener in order; with null hints
            // or no listener registered, nothing is reported.
            if (hints != null) {
                ResultPointCallback listener = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                if (listener != null) {
                    int length = points.length;

                    for (int index = 0; index < length; ++index) {
                        listener.foundPossibleResultPoint(points[index]);
                    }
                }
            }

            String text = decoderResult.getText();
            byte[] rawBytes = decoderResult.getRawBytes();
            BarcodeFormat format = BarcodeFormat.AZTEC;
            long timestamp = System.currentTimeMillis();
            Result result = new Result(text, rawBytes, points, format, timestamp);

            // Byte segments and error-correction level are attached only when the decoder supplied
            // them.
            List byteSegments = decoderResult.getByteSegments();
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }

            String ecLevel = decoderResult.getECLevel();
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same as decode with null hints, so no point callback is made.
     */
    @Override
    public final Result decode(BinaryBitmap bitmap) {
        return this.decode(bitmap, null);
    }

    // Rethrows checked decoding exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reads an Aztec symbol from a bit-matrix image: the symbol is detected, the detected grid is
 * decoded, and a Result is built with text, raw bytes, points and optional metadata. Detection
 * runs normally first and, only if no decoded result comes out, once more in the mirrored pass.
 * When both attempts fail, the first attempt's error is preferred over the retry's. The decoder's
 * checked exceptions escape through rethrow even though decode declares none.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class AztecDecoder implements CodeReader {
    /**
     * Keeps no state between calls, so there is nothing to clear.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final Result decode(BaseTrackGroup image, Map hints) {
        try {
            AztecDecoder2 detector = new AztecDecoder2(image.getBitMatrix());
            ResultData[] points = null;
            DecodedData decoderResult = null;
            // Kept so that, if the retry also fails, the caller sees why the first attempt failed;
            // a NotFoundException from it outranks an InvalidFormatException.
            NotFoundException firstError = null;
            InvalidFormatException formatError = null;

            try {
                RangedTrackGroup detectorResult = detector.decode(false);
                points = (ResultData[]) detectorResult.resultPoints;
                decoderResult = (new ResultDecoder()).decode(detectorResult);
            } catch (NotFoundException e) {
                firstError = e;
            } catch (InvalidFormatException e) {
                formatError = e;
            }

            // retry on the mirrored image
            if (decoderResult == null) {
                try {
                    RangedTrackGroup detectorResult = detector.decode(true);
                    // Overwrites the first attempt's points, so the reported points always belong
                    // to the attempt whose decode succeeded.
                    points = (ResultData[]) detectorResult.resultPoints;
                    decoderResult = (new ResultDecoder()).decode(detectorResult);
                } catch (NotFoundException | InvalidFormatException e) {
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
                OnResultListener listener = (OnResultListener) hints.get(DecodeHint.NEED_RESULT_POINT_CALLBACK);
                if (listener != null) {
                    int length = points.length;

                    for (int index = 0; index < length; ++index) {
                        listener.onResult(points[index]);
                    }
                }
            }

            String text = (String) decoderResult.text;
            byte[] rawBytes = (byte[]) decoderResult.rawBytes;
            CodeFormat format = CodeFormat.AZTEC;
            System.currentTimeMillis();
            Result result = new Result(text, rawBytes, points, format, 0);

            // Byte segments and error-correction level are attached only when the decoder supplied
            // them.
            List byteSegments = (List) decoderResult.byteSegments;
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }

            String ecLevel = (String) decoderResult.ecLevel;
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
    public final Result decodeDefault(BaseTrackGroup bitmap) {
        return this.decode(bitmap, null);
    }

    // Rethrows checked decoding exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

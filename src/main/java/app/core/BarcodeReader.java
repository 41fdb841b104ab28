package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class BarcodeReader implements CodeReader {
    public static final CodeReader[] EMPTY_READERS = new CodeReader[0];
    public Map hints;
    public CodeReader[] readers;

    @Override
    public final Result decode(BaseTrackGroup image, Map hints) {
        this.configure(hints);
        return decodeInternal(image);
    }

    @Override
    public final Result decode(BaseTrackGroup image) {
        // Clears earlier hints and rebuilds the default reader list.
        configure(null);
        return decodeInternal(image);
    }

    public final Result decodeInternal(BaseTrackGroup image) {
        CodeReader[] readers = this.readers;
        if (readers != null) {
            for (CodeReader reader : readers) {
                try {
                    // The first reader that succeeds wins, so the order set in configure decides
                    // which format is reported.
                    return reader.decode(image, this.hints);
                } catch (DecodeFailure re) {
                    // Fall through to the next reader.
                }
            }
        }

        // Reached when readers is null or every reader failed. The same shared instance is thrown
        // each time.
        throw NotFoundException.INSTANCE;
    }

    @Override
    public final void reset() {
        CodeReader[] readers = this.readers;
        if (readers != null) {
            for (CodeReader reader : readers) {
                reader.reset();
            }
        }
    }

    public final void configure(Map map) {
        this.hints = map;

        boolean tryHarder = false;
        // Only the key's presence counts; a TRY_HARDER entry of any value, false included, turns
        // it on.
        if (map != null && map.containsKey(DecodeHint.TRY_HARDER)) {
            tryHarder = true;
        }

        Collection formats = map == null
                ? null
                : (Collection) map.get(DecodeHint.POSSIBLE_FORMATS);
        ArrayList readers = new ArrayList();

        if (formats != null) {
            boolean oneD = formats.contains(CodeFormat.UPC_A)
                    || formats.contains(CodeFormat.UPC_E)
                    || formats.contains(CodeFormat.EAN_13)
                    || formats.contains(CodeFormat.EAN_8)
                    || formats.contains(CodeFormat.CODABAR)
                    || formats.contains(CodeFormat.CODE_39)
                    || formats.contains(CodeFormat.CODE_93)
                    || formats.contains(CodeFormat.CODE_128)
                    || formats.contains(CodeFormat.ITF)
                    || formats.contains(CodeFormat.RSS_14)
                    || formats.contains(CodeFormat.RSS_EXPANDED);

            // Without TRY_HARDER the linear decoder runs first; with it, the linear decoder runs
            // last, after the 2D readers.
            if (oneD && !tryHarder) {
                readers.add(new LinearDecoder(map));
            }
            if (formats.contains(CodeFormat.QR_CODE)) {
                readers.add(new QrDecoder());
            }
            if (formats.contains(CodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixDecoder());
            }
            if (formats.contains(CodeFormat.AZTEC)) {
                readers.add(new AztecDecoder());
            }
            if (formats.contains(CodeFormat.PDF_417)) {
                readers.add(new Pdf417Decoder());
            }
            if (formats.contains(CodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeDecoder());
            }

            if (oneD && tryHarder) {
                readers.add(new LinearDecoder(map));
            }
        }

        // Also reached when formats lists none of the known formats, so an unmatched list still
        // gets every reader.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new LinearDecoder(map));
            }
            readers.add(new QrDecoder());
            readers.add(new DataMatrixDecoder());
            readers.add(new AztecDecoder());
            readers.add(new Pdf417Decoder());
            readers.add(new MaxiCodeDecoder());
            if (tryHarder) {
                readers.add(new LinearDecoder(map));
            }
        }

        this.readers = (CodeReader[]) readers.toArray(EMPTY_READERS);
    }
}

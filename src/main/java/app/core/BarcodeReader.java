/*
 * Decodes a barcode image by trying a list of format-specific readers in turn and returning the
 * first result. Both decode overloads call configure first, so the reader list and the stored
 * hints are rebuilt on every call. configure uses the TRY_HARDER and POSSIBLE_FORMATS hints to
 * choose which readers are built and in what order. decodeInternal then passes the same hints map
 * to each reader, and reset forwards to every reader in the current list.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class BarcodeReader implements Reader {
    public static final Reader[] EMPTY_READERS = new Reader[0];
    public Map hints;
    public Reader[] readers;

    @Override
    public final Result decode(BinaryBitmap image, Map hints) throws NotFoundException {
        this.configure(hints);
        return decodeInternal(image);
    }

    @Override
    public final Result decode(BinaryBitmap image) throws NotFoundException {
        configure(null);
        return decodeInternal(image);
    }

    /**
     * Readers are tried in array order. The first one that returns a result wins, and a
     * ReaderException from one reader moves on to the next. If readers is still null or every
     * reader fails, NotFoundException is thrown.
     */
    public final Result decodeInternal(BinaryBitmap image) throws NotFoundException {
        Reader[] readers = this.readers;
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    return reader.decode(image, this.hints);
                } catch (ReaderException re) {
                    // Fall through to the next reader.
                }
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final void reset() {
        Reader[] readers = this.readers;
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }

    /**
     * Only the presence of the TRY_HARDER key counts, not its value. For example, formats
     * {QR_CODE, EAN_13} without TRY_HARDER give [MultiFormatBarcodeReader, QRCodeReader]; with
     * TRY_HARDER they give [QRCodeReader, MultiFormatBarcodeReader].
     */
    public final void configure(Map map) {
        this.hints = map;

        boolean tryHarder = false;
        if (map != null && map.containsKey(DecodeHintType.TRY_HARDER)) {
            tryHarder = true;
        }

        Collection formats = map == null
                ? null
                : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList readers = new ArrayList();

        if (formats != null) {
            boolean oneD = formats.contains(BarcodeFormat.UPC_A)
                    || formats.contains(BarcodeFormat.UPC_E)
                    || formats.contains(BarcodeFormat.EAN_13)
                    || formats.contains(BarcodeFormat.EAN_8)
                    || formats.contains(BarcodeFormat.CODABAR)
                    || formats.contains(BarcodeFormat.CODE_39)
                    || formats.contains(BarcodeFormat.CODE_93)
                    || formats.contains(BarcodeFormat.CODE_128)
                    || formats.contains(BarcodeFormat.ITF)
                    || formats.contains(BarcodeFormat.RSS_14)
                    || formats.contains(BarcodeFormat.RSS_EXPANDED);

            // The one-dimensional reader is placed first when not trying harder and last when
            // trying harder, which is what the block at 106 handles.
            if (oneD && !tryHarder) {
                readers.add(new MultiFormatBarcodeReader(map));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecDecoder());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new PDF417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }

            if (oneD && tryHarder) {
                readers.add(new MultiFormatBarcodeReader(map));
            }
        }

        // This block runs when there are no hints, no POSSIBLE_FORMATS entry, or formats that
        // match none of the checks above. It adds every reader and keeps the same first-or-last
        // rule for the one-dimensional reader.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new MultiFormatBarcodeReader(map));
            }
            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecDecoder());
            readers.add(new PDF417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new MultiFormatBarcodeReader(map));
            }
        }

        // EMPTY_READERS only supplies the array type; toArray allocates a new array sized to the
        // list.
        this.readers = (Reader[]) readers.toArray(EMPTY_READERS);
    }
}

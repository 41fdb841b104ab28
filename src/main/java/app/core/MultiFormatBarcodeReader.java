/*
 * Decodes one barcode row by trying a list of one-dimensional readers in turn, with the list fixed
 * at construction from the decode hints. A POSSIBLE_FORMATS hint keeps only the readers for the
 * formats it lists. A null map, no hint, or no matching format gives all eight readers. The first
 * reader that returns a result wins, and reset is passed on to each reader.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader extends OneDReader {

    public static final OneDReader[] EMPTY_READERS = new OneDReader[0];
    public final OneDReader[] readers;

    public MultiFormatBarcodeReader(Map map) {
        Collection collection;
        if (map == null) {
            collection = null;
        } else {
            collection = (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        // The Code 39 check-digit flag counts as set whenever the hint key is present with any
        // non-null value.
        boolean assumeCheckDigit = map != null && map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
        ArrayList array = new ArrayList<>();
        if (collection != null) {
            // A single MultiFormatUPCEANReader covers all four EAN/UPC formats and receives the
            // whole hint map.
            if (collection.contains(BarcodeFormat.EAN_13) ||
                collection.contains(BarcodeFormat.UPC_A) ||
                collection.contains(BarcodeFormat.EAN_8) ||
                collection.contains(BarcodeFormat.UPC_E)) {
                array.add(new MultiFormatUPCEANReader(map));
            }
            if (collection.contains(BarcodeFormat.CODE_39)) {
                array.add(new Code39Reader(assumeCheckDigit));
            }
            if (collection.contains(BarcodeFormat.CODE_93)) {
                array.add(new Code93Reader());
            }
            if (collection.contains(BarcodeFormat.CODE_128)) {
                array.add(new Code128Reader());
            }
            if (collection.contains(BarcodeFormat.ITF)) {
                array.add(new ITFReader());
            }
            if (collection.contains(BarcodeFormat.CODABAR)) {
                array.add(new CodaBarReader());
            }
            if (collection.contains(BarcodeFormat.RSS_14)) {
                array.add(new Rss14Reader());
            }
            if (collection.contains(BarcodeFormat.RSS_EXPANDED)) {
                array.add(new RSSExpandedReader());
            }
        }
        // Also reached when the hint lists only formats outside this set, so the list is never
        // empty. In this fallback, Code 39 runs with the check-digit flag off whatever the hints
        // say.
        if (array.isEmpty()) {
            array.add(new MultiFormatUPCEANReader(map));
            array.add(new Code39Reader(false));
            array.add(new CodaBarReader());
            array.add(new Code93Reader());
            array.add(new Code128Reader());
            array.add(new ITFReader());
            array.add(new Rss14Reader());
            array.add(new RSSExpandedReader());
        }
        // The shared zero-length array only fixes the element type; toArray returns a new array
        // sized to the list.
        this.readers = (OneDReader[]) array.toArray(EMPTY_READERS);
    }

    @Override
    public final void reset() {
        OneDReader[] matcherArr = this.readers;
        for (OneDReader reader : matcherArr) {
            reader.reset();
        }
    }

    @Override
    public final Result decodeRow(int i, BitArray bitRow, Map map) throws NotFoundException {
        OneDReader[] matcherArr = this.readers;
        int length = matcherArr.length;
        // Readers are tried in list order and the first success is returned at once. A
        // ReaderException from one reader is swallowed so the next one gets the same row.
        for (int index = 0; index < length; index++) {
            try {
                return matcherArr[index].decodeRow(i, bitRow, map);
            } catch (ReaderException unused) {
            }
        }
        // Reached only after every reader has thrown.
        throw NotFoundException.getNotFoundInstance();
    }
}

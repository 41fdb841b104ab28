package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader extends AbstractMatcher {

    public static final AbstractMatcher[] EMPTY_READERS = new AbstractMatcher[0];
    public final AbstractMatcher[] readers;

    public MultiFormatBarcodeReader(Map map) {
        Collection collection;
        if (map == null) {
            collection = null;
        } else {
            collection = (Collection) map.get(DecodeHint.POSSIBLE_FORMATS);
        }
        boolean assumeCheckDigit = map != null && map.get(DecodeHint.ASSUME_CODE_39_CHECK_DIGIT) != null;
        ArrayList array = new ArrayList<>();
        if (collection != null) {
            if (collection.contains(BarcodeType.EAN_13) ||
                collection.contains(BarcodeType.UPC_A) ||
                collection.contains(BarcodeType.EAN_8) ||
                collection.contains(BarcodeType.UPC_E)) {
                array.add(new UpcEanReader(map));
            }
            if (collection.contains(BarcodeType.CODE_39)) {
                array.add(new Code39Reader(assumeCheckDigit));
            }
            if (collection.contains(BarcodeType.CODE_93)) {
                array.add(new Code93Reader());
            }
            if (collection.contains(BarcodeType.CODE_128)) {
                array.add(new Code128Reader());
            }
            if (collection.contains(BarcodeType.ITF)) {
                array.add(new ItfReader());
            }
            if (collection.contains(BarcodeType.CODABAR)) {
                array.add(new CodabarReader());
            }
            if (collection.contains(BarcodeType.RSS_14)) {
                array.add(new Rss14Reader());
            }
            if (collection.contains(BarcodeType.RSS_EXPANDED)) {
                array.add(new RssExpandedReader());
            }
        }
        if (array.isEmpty()) {
            array.add(new UpcEanReader(map));
            array.add(new Code39Reader(false));
            array.add(new CodabarReader());
            array.add(new Code93Reader());
            array.add(new Code128Reader());
            array.add(new ItfReader());
            array.add(new Rss14Reader());
            array.add(new RssExpandedReader());
        }
        this.readers = (AbstractMatcher[]) array.toArray(EMPTY_READERS);
    }

    @Override
    public final void reset() {
        AbstractMatcher[] matcherArr = this.readers;
        for (AbstractMatcher reader : matcherArr) {
            reader.reset();
        }
    }

    @Override
    public final Result decodeRow(int i, BitRow bitRow, Map map) throws NotFoundException {
        AbstractMatcher[] matcherArr = this.readers;
        int length = matcherArr.length;
        for (int index = 0; index < length; index++) {
            try {
                return matcherArr[index].decodeRow(i, bitRow, map);
            } catch (ReaderException unused) {
            }
        }
        throw NotFoundException.INSTANCE;
    }
}

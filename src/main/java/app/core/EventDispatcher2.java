/*
 * Collects every ResultData passed to onResult into the listeners list, in arrival order, and
 * holds a BarcodeReader as a ZXing Reader. createStream wraps luminance data in a HybridBinarizer
 * inside a BinaryBitmap, which is the input a ZXing Reader decodes.
 */
package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;

public class EventDispatcher2 implements OnResultListener {
    public final ArrayList listeners;
    public final Reader source;

    public EventDispatcher2(BarcodeReader source) {
        this.listeners = new ArrayList<>();
        this.source = source;
    }

    @Override
    public final void onResult(ResultData result) {
        this.listeners.add(result);
    }

    public BinaryBitmap createStream(LuminanceSource data) {
        return new BinaryBitmap(new HybridBinarizer(data));
    }
}

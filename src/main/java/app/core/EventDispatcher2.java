package app.core;

import java.util.ArrayList;

public class EventDispatcher2 implements OnResultListener {
    public final ArrayList listeners;
    public final BaseReader source;

    public EventDispatcher2(BarcodeReader source) {
        this.listeners = new ArrayList<>();
        this.source = source;
    }

    @Override
    public final void onResult(ResultData result) {
        // Results are only appended in arrival order. Nothing here removes them, so the list grows
        // with every call.
        this.listeners.add(result);
    }

    public BaseTrackGroup createStream(StreamData data) {
        return new BaseTrackGroup(new StreamDataHolder(data));
    }
}

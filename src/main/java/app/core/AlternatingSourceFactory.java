package app.core;

public final class AlternatingSourceFactory extends EventDispatcher2 {
    public boolean alternate = true;

    public AlternatingSourceFactory(BarcodeReader datasourceFactory) {
        super(datasourceFactory);
    }

    // Every other stream is additionally wrapped in a SwitchingSource
    @Override
    public final BaseTrackGroup createStream(MediaStream mediaStream) {
        if (alternate) {
            alternate = false;

            return new BaseTrackGroup(new BufferedSource(new SwitchingSource(mediaStream)));
        } else {
            alternate = true;
            return new BaseTrackGroup(new BufferedSource(mediaStream));
        }
    }
}

/*
 * Links a PlaybackUtil to FloatSettable listeners. Attaching gives the listener a FeatureSet built
 * from the KeyValue2, and binding copies the model's currentValue into it.
 */
package app.core;

public final class ModelBinder implements ListenerEvent, ValueCallback {
    public final PlaybackUtil viewModel;

    public ModelBinder(PlaybackUtil model) {
        this.viewModel = model;
    }

    @Override
    public final void attachListener(Object obj, KeyValue2 keyValue2) {
        FloatSettable listener = (FloatSettable) obj;
        // The result is discarded. The call only throws NullPointerException when viewModel is
        // null.
        this.viewModel.getClass();
        listener.applyFeatures(new FeatureSet(keyValue2));
    }

    @Override
    public final void bindState(Object obj) {
        ((FloatSettable) obj).setValue(this.viewModel.currentValue);
    }
}

package app.core;

public final class IndexForwarder implements ValueCallback, ValueReleaser {
    public final int position;

    public IndexForwarder(int position) {
        this.position = position;
    }

    @Override
    public final void acceptIndex(Object target) {
        ((FloatSettable) target).setValue(position);
    }

    @Override
    public final void notifyIndex(Object target) {
        ((EventDispatcher) target).notifyProgress(position);
    }
}

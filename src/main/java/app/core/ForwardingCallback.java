/*
 * On release, hands itself back to the listener given at construction by calling its register
 * method.
 */
package app.core;

public final class ForwardingCallback extends SubtitleBuffer {

    public final BufferOwner listener;

    public ForwardingCallback(MultiListener listener) {
        this.listener = listener;
    }

    @Override
    public final void release() {
        listener.register(this);
    }

}

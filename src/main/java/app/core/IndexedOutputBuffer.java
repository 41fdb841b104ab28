/*
 * Output buffer that records its owner and a fixed index, both set at construction and never
 * changed.
 */
package app.core;

public final class IndexedOutputBuffer extends OutputBufferBase {
    public final int index;
    public final BufferOwner owner;

    public IndexedOutputBuffer(BufferOwner owner, int index) {
        super();
        this.index = index;
        this.owner = owner;
    }
}

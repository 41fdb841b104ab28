/*
 * Pairs a KeyedCache with an ObjectArray buffer; reset clears the buffer's slots and size only
 * when it is empty, otherwise handing its first element to ErrorHelper.failOn.
 */
package app.core;

public final class ResettableBuffer extends KeyedCache {
    public static final PoolFactory BUFFER_POOL = new PoolFactory(5);
    public final ObjectArray buffer = new ObjectArray();

    @Override
    public final void reset() {
        ObjectArray buffer = this.buffer;
        int size = buffer.size;
        if (size > 0) {
            // The failure check does not return for a stored element.
            ErrorHelper.failOn(buffer.items[0]);
            throw null;
        }
        Object[] items = buffer.items;
        for (int i = 0; i < size; i++) {
            items[i] = null;
        }
        buffer.size = 0;
    }
}

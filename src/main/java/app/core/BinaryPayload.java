/*
 * Holds a byte array with its size and timestamp, and passes 9 to `TimeoutBase`.
 */
package app.core;

public final class BinaryPayload extends TimeoutBase {
    public byte[] data;
    public int size;
    public long timestamp;

    public BinaryPayload() {
        super(9);
    }
}

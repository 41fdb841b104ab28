/*
 * Holds a byte array, a mutable position and a fixed mode. getPosition returns position for every
 * mode, and the size constructor zero-fills the array with mode 1.
 */
package app.core;

public final class ByteBuf {

    public final int mode;

    public int position;

    public final byte[] data;

    public int getPosition() {
        switch (this.mode) {
            case 0:
                return this.position;
            default:
                return this.position;
        }
    }

    /**
     * The limit argument becomes the starting position.
     */
    public ByteBuf(byte[] data, int limit, int flag) {
        this.mode = flag;
        this.position = limit;
        this.data = data;
    }

    public ByteBuf(int size) {
        this.mode = 1;
        data = new byte[size];
        position = 0;
    }
}

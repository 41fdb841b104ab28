/*
 * Pairs an id with a ByteReader2 of settings, passing the id and a fixed 1 to ListItemBase.
 */
package app.core;

public final class StreamConfig2 extends ListItemBase {
    public final ByteReader2 settings;

    public StreamConfig2(int id, ByteReader2 byteReader2) {
        super(id, 1);
        this.settings = byteReader2;
    }
}

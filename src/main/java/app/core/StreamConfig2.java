/*
 * Pairs an id with a ParsableByteArray of settings, passing the id and a fixed 1 to ListItemBase.
 */
package app.core;

public final class StreamConfig2 extends ListItemBase {
    public final com.google.android.exoplayer2.util.ParsableByteArray settings;

    public StreamConfig2(int id, com.google.android.exoplayer2.util.ParsableByteArray byteReader2) {
        super(id, 1);
        this.settings = byteReader2;
    }
}

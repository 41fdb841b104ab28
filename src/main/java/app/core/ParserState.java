/*
 * Tracks the search for the byte one place past a marker while data arrives in chunks, and records
 * whether that byte's top two bits are both zero.
 */
package app.core;

import com.google.android.exoplayer2.extractor.TrackOutput;

public final class ParserState {
    public final TrackOutput source;
    public boolean searching;
    public boolean found;
    public int offset;
    public boolean hasFrame;
    public int patternIndex;
    public long start;
    public long end;

    public ParserState(TrackOutput output) {
        this.source = output;
    }

    /**
     * While searching, the wanted byte lies one place past the original position, and offset
     * counts the bytes already passed since then. With position 7, limit 8 and offset 0, the byte
     * is not in this chunk and offset becomes 1. On the next chunk at position 0 the index is then
     * 0, its first byte.
     */
    public final void update(byte[] data, int position, int limit) {
        if (this.searching) {
            int index = (position + 1) - this.offset;
            if (index < limit) {
                // The top two bits of the byte decide the flag
                this.found = ((data[index] & 0xc0) >> 6) == 0;
                this.searching = false;
            } else {
                this.offset = (limit - position) + this.offset;
            }
        }
    }
}

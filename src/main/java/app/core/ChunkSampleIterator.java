/*
 * Walks two MP4 box tables in step. Each advance reads the next entry of sampleSizeTable, and
 * whenever sampleIndex reaches nextChunkBoundary it also reads the next chunkTable entry. The
 * constructor must run first to place both readers past their headers. After that, advance reads
 * each table strictly in sequence.
 */
package app.core;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Iterates over MP4 sample table entries; the chunk table must start at first_chunk 1.
 */
public final class ChunkSampleIterator {

    /** Offset read for the current sample */
    public long sampleOffset;

    public final ParsableByteArray sampleSizeTable;

    public final ParsableByteArray chunkTable;

    /** Total number of entries in the sample size table */
    public final int sampleCount;

    /** Selects how each offset is read from the sample size table */
    public final boolean fixedSize;

    /** Index of the current sample (starts at -1) */
    public int sampleIndex;

    /** Entries left in the chunk table */
    public int remainingChunks;

    /** Sample index at which the next chunk table entry is read, -1 if none */
    public int nextChunkBoundary;

    /** Value read from the current chunk table entry */
    public int sampleDescriptionIndex;

    public ChunkSampleIterator(ParsableByteArray chunkTable, ParsableByteArray sampleSizeTable, boolean fixedSize)
            throws ParserException {
        this.chunkTable = chunkTable;
        this.sampleSizeTable = sampleSizeTable;
        this.fixedSize = fixedSize;
        // Position 12 skips the box size, type and version-and-flags words, leaving the reader on
        // the entry count.
        sampleSizeTable.setPosition(12);
        this.sampleCount = sampleSizeTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingChunks = chunkTable.readUnsignedIntToInt();
        ExtractorUtil.checkContainerInput(chunkTable.readInt() == 1, "first_chunk must be 1");
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int i = ++this.sampleIndex;
        // Returns false once sampleCount entries have been read; callers stop there, because
        // further calls would read past the table.
        if (i == this.sampleCount) return false;
        // With fixedSize true, each entry is 8 bytes; with false, it is 4 bytes read as unsigned.
        this.sampleOffset = this.fixedSize ? this.sampleSizeTable.readLong() : this.sampleSizeTable.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkBoundary) {
            ParsableByteArray table = this.chunkTable;
            this.sampleDescriptionIndex = table.readUnsignedIntToInt();
            table.skipBytes(4);
            int n = --this.remainingChunks;
            // nextChunkBoundary starts at Java's default 0, so the first advance reads the first
            // chunk entry. Each new boundary is the next entry's first_chunk minus 1, so 3 gives
            // index 2. After the last entry it becomes -1, which sampleIndex never reaches.
            this.nextChunkBoundary = n > 0 ? table.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}

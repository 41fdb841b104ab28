/*
 * Parses one MPEG transport stream program map section and registers a reader for each elementary
 * stream it lists. consume reads the header and sets the session's PCR PID. It then walks each
 * stream entry and its descriptors to build a StreamDescriptor, keeping at most one reader per key
 * in pidHandlers and pidCounts. Next it marks the keys in the session's trackIds and trackPids,
 * dispatches each new reader with a SectionContext and stores it in session.readers by elementary
 * PID. Output tracks end on the first section in mode 2; in other modes they end when
 * session.remainingPmts reaches zero.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.android.exoplayer2.util.Util;

public final class TransportStreamParser implements SectionReader {
    public final SparseArray pidHandlers;
    public final SparseIntArray pidCounts;
    public final int programId;
    public final StreamSession session;
    /**
     * Reused scratch reader over a 5-byte buffer, the size of the widest fixed field read here,
     * one stream entry header.
     */
    public final BitReader bitReader;

    public TransportStreamParser(StreamSession session, int programId) {
        this.session = session;
        this.bitReader = new BitReader(new byte[5], 2);
        this.pidHandlers = new SparseArray();
        this.pidCounts = new SparseIntArray();
        this.programId = programId;
    }

    @Override
    public void init(OutputTrack track, ExtractorSink extractorOutput, SectionContext idGenerator) {
    }

    @Override
    public void consume(ByteReader2 data) {
        // Ignores any section whose first byte is not 2.
        if (data.readUnsignedByte() != 2) {
            return;
        }
        OutputTrack output;
        // Outside modes 1 and 2, and unless remainingPmts is 1, each section appends a new
        // OutputTrack seeded with the first track's first timestamp; otherwise the first track is
        // reused.
        if (this.session.mode != 1 && this.session.mode != 2 && this.session.remainingPmts != 1) {
            output = new OutputTrack(((OutputTrack) this.session.outputTracks.get(0)).getFirstTimestamp());
            this.session.outputTracks.add(output);
        } else {
            output = (OutputTrack) this.session.outputTracks.get(0);
        }
        // Requires the top bit of the next byte to be set, and stops here if it is clear.
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // Skips the rest of the length byte, takes the 16-bit table id extension, then skips 3
        // bytes before the PCR field.
        data.skipBytes(1);
        int tableIdExtension = data.readUnsignedShort();
        data.skipBytes(3);
        data.readBytes(this.bitReader.data, 0, 2);
        this.bitReader.setPosition(0);
        // Of the next 2 bytes, the top 3 bits are skipped and the low 13 form the PCR PID, so the
        // value is at most 8191.
        this.bitReader.skipBits(3);
        this.session.pcrPid = this.bitReader.readBits(13);
        data.readBytes(this.bitReader.data, 0, 2);
        this.bitReader.setPosition(0);
        // The low 12 bits of the next 2 bytes give the length of the program-level descriptors,
        // which are skipped unread.
        this.bitReader.skipBits(4);
        data.skipBytes(this.bitReader.readBits(12));

        // In mode 2, a reader for type 21 is created once per session, before the stream loop, and
        // dispatched at once; later type 21 entries reuse it.
        if (this.session.mode == 2 && this.session.metadataReader == null) {
            StreamDescriptor dvbDescriptor = new StreamDescriptor(21, null, null, Util.EMPTY_BYTE_ARRAY);
            this.session.metadataReader = this.session.readerFactory.createReader(21, dvbDescriptor);
            if (this.session.metadataReader != null) {
                this.session.metadataReader.dispatch(output, this.session.output, new SectionContext(tableIdExtension, 21, 8192));
            }
        }

        // After clearing, the two maps hold only entries from this section.
        this.pidHandlers.clear();
        this.pidCounts.clear();
        // Each entry uses 5 header bytes plus its ES info length, which is taken off
        // bytesRemaining below; an entry with 6 descriptor bytes uses 11.
        int bytesRemaining = data.limit - data.position;
        while (bytesRemaining > 0) {
            data.readBytes(this.bitReader.data, 0, 5);
            this.bitReader.setPosition(0);
            int streamType = this.bitReader.readBits(8);
            this.bitReader.skipBits(3);
            // Extracts the 13-bit elementary PID and the 12-bit ES info length from the 5-byte
            // header by skipping the bits between them.
            int elementaryPid = this.bitReader.readBits(13);
            this.bitReader.skipBits(4);
            int esInfoLength = this.bitReader.readBits(12);
            int positionEsInfoStart = data.position;
            int positionEsInfoEnd = positionEsInfoStart + esInfoLength;
            int esType = -1;
            String language = null;
            ArrayList<StreamEntry> dvbSubtitleInfos = null;
            // Each descriptor is a tag byte, a length byte and that many data bytes; a length that
            // runs past the ES info end stops the loop.
            while (data.position < positionEsInfoEnd) {
                int descriptorTag = data.readUnsignedByte();
                int descriptorLength = data.readUnsignedByte();
                int endPosition = data.position + descriptorLength;
                if (endPosition > positionEsInfoEnd) break;
                if (descriptorTag == 5) { // registration descriptor
                    long formatIdentifier = data.readUnsignedInt();
                    // Each recognised 32-bit format identifier sets a fixed esType; any other
                    // value leaves esType unchanged.
                    if (formatIdentifier == 1094921523L) {
                        esType = 129; // AC3
                    } else if (formatIdentifier == 1161904947L) {
                        esType = 135; // EAC3
                    } else if (formatIdentifier == 1094921524L) {
                        esType = 172;
                    } else if (formatIdentifier == 1212503619L) {
                        esType = 36;
                    }
                } else if (descriptorTag == 106) {
                    esType = 129; // AC3
                } else if (descriptorTag == 122) { // for Dolby audio
                    esType = 135; // EAC3
                } else if (descriptorTag == 127) { // for Dolby audio
                    // Sets the type only when the first data byte is 21; any other value leaves
                    // esType as it was.
                    if (data.readUnsignedByte() == 21) {
                        esType = 172;
                    }
                } else if (descriptorTag == 123) {
                    esType = 138;
                } else if (descriptorTag == 10) { // ISO 639 language descriptor
                    language = data.readString(3).trim();
                } else if (descriptorTag == 89) { // DVB subtitling descriptor
                    dvbSubtitleInfos = new ArrayList();
                    // Entries are 8 bytes each: 3 for the language, 1 for the type and 4 kept as
                    // initialization data.
                    while (data.position < endPosition) {
                        String lang = data.readString(3).trim();
                        data.readUnsignedByte(); // subtitling_type
                        byte[] initializationData = new byte[4];
                        data.readBytes(initializationData, 0, 4);
                        dvbSubtitleInfos.add(new StreamEntry(lang, initializationData));
                    }
                    esType = 89;
                } else if (descriptorTag == 111) {
                    esType = 257;
                }
                // Always moves to the descriptor's end, whatever the branch read, so unknown tags
                // are skipped whole.
                data.skipBytes(endPosition - data.position);
            }
            // Jumps to the ES info end, which also covers the early break above.
            data.setPosition(positionEsInfoEnd);
            // The entry's raw descriptor bytes are copied into the descriptor as well.
            StreamDescriptor descriptor = new StreamDescriptor(esType, language, dvbSubtitleInfos, Arrays.copyOfRange(data.data, positionEsInfoStart, positionEsInfoEnd));
            // For stream types 5 and 6, the descriptor's stream type is used instead of the
            // entry's own.
            int trackId = streamType == 6 || streamType == 5 ? descriptor.streamType : streamType;
            bytesRemaining -= esInfoLength + 5;
            // Mode 2 keys readers by track type, giving one reader per type; other modes key them
            // by elementary PID.
            int pesId = (this.session.mode == 2) ? trackId : elementaryPid;
            // Keys already marked in session.trackIds are skipped, so a repeated section never
            // replaces a reader.
            if (!this.session.trackIds.get(pesId)) {
                FrameHandler pesReader = (this.session.mode == 2 && trackId == 21) ? this.session.metadataReader : this.session.readerFactory.createReader(trackId, descriptor);
                // pidCounts.get defaults to 8192, which is above any 13-bit PID, so the first
                // entry for a key is always kept. In mode 2, a later entry wins only with a
                // smaller PID, so PIDs 300 then 256 leave 256.
                if (this.session.mode != 2 || elementaryPid < this.pidCounts.get(pesId, 8192)) {
                    this.pidCounts.put(pesId, elementaryPid);
                    this.pidHandlers.put(pesId, pesReader);
                }
            }
        }
        int nbTracks = this.pidCounts.size();
        for (int i = 0; i < nbTracks; i++) {
            int trackPid = this.pidCounts.keyAt(i);
            int pmtPid = this.pidCounts.valueAt(i);
            // Marks the key and the elementary PID as taken, even when the reader is null.
            this.session.trackIds.put(trackPid, true);
            this.session.trackPids.put(pmtPid, true);
            FrameHandler pesReader = (FrameHandler) this.pidHandlers.valueAt(i);
            if (pesReader != null) {
                // The mode 2 type 21 reader was dispatched above, so here it is only registered.
                if (pesReader != this.session.metadataReader) {
                    pesReader.dispatch(output, this.session.output, new SectionContext(tableIdExtension, trackPid, 8192));
                }
                // session.readers is keyed by elementary PID, the value held in pidCounts.
                this.session.readers.put(pmtPid, pesReader);
            }
        }
        if (this.session.mode == 2) {
            // In mode 2, tracks end after the first section, and the flag stops later sections
            // from ending them again.
            if (!this.session.tracksEnded) {
                this.session.output.endTracks();
                this.session.remainingPmts = 0;
                this.session.tracksEnded = true;
            }
        } else {
            // Removes the entry under programId from session.readers. Mode 1 sets remainingPmts to
            // 0, while other modes count it down, so a count of 3 needs three sections before
            // endTracks runs.
            this.session.readers.remove(this.programId);
            this.session.remainingPmts = this.session.mode == 1 ? 0 : this.session.remainingPmts - 1;
            if (this.session.remainingPmts == 0) {
                this.session.output.endTracks();
                this.session.tracksEnded = true;
            }
        }
    }
}

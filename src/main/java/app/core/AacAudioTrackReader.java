/*
 * Reads audio tags: consumeHeader decodes the first tag's header byte into a track format, and
 * consumeData turns each tag's payload into one sample on the TrackOutput. The upper four bits
 * pick the format: 2 is audio/mpeg, 7 and 8 are G.711 A-law and mu-law, and 10 is AAC, whose
 * format waits for a sequence header inside consumeData. consumeData relies on audioFormat and
 * configSent as set by consumeHeader.
 */
package app.core;

import java.util.Collections;

public final class AacAudioTrackReader extends app.core.TimeoutBase {
    public static final int[] SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};
    public boolean headerParsed;
    public boolean configSent;
    public int audioFormat;

    public AacAudioTrackReader(TrackOutput trackOutput) {
        super(trackOutput);
    }

    @Override
    public final boolean consumeHeader(ByteReader2 parsableByteArray) throws app.core.TextOnlyItem {
        if (!this.headerParsed) {
            // Example: header byte 0x2E gives format (0x2E >> 4) & 15 = 2 and rate index (0x2E >>
            // 2) & 3 = 3, so mono 44100 Hz audio/mpeg.
            int byteOffset = parsableByteArray.readUnsignedByte();
            int formatIndex = (byteOffset >> 4) & 15;
            this.audioFormat = formatIndex;
            if (formatIndex == 2) {
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.mimeType = "audio/mpeg";
                formatBuilder.channelCount = 1;
                formatBuilder.sampleRate = SAMPLE_RATES[(byteOffset >> 2) & 3];
                ((TrackOutput) this.output).format(formatBuilder.build());
                this.configSent = true;
            } else if (formatIndex == 7 || formatIndex == 8) {
                String mimeType = this.audioFormat == 7 ? "audio/g711-alaw" : "audio/g711-mlaw";
                FormatBuilder formatBuilder2 = new FormatBuilder();
                formatBuilder2.mimeType = mimeType;
                formatBuilder2.channelCount = 1;
                formatBuilder2.sampleRate = 8000;
                ((TrackOutput) this.output).format(formatBuilder2.build());
                this.configSent = true;
            } else if (formatIndex != 10) {
                // Any other format, such as 3, throws with the format number in the message, and
                // headerParsed stays false.
                throw new TextOnlyItem("Audio format not supported: " + this.audioFormat);
            }
            this.headerParsed = true;
        } else {
            // Later tags repeat the header byte; it is skipped, so the first tag fixes the format.
            parsableByteArray.skipBytes(1);
        }
        return true;
    }

    @Override
    public final boolean consumeData(long j, ByteReader2 parsableByteArray) throws ParserException {
        int bytesLeft;
        if (this.audioFormat == 2) {
            // For format 2 every remaining byte of the tag becomes one sample, with no packet type
            // byte read.
            bytesLeft = parsableByteArray.limit - parsableByteArray.position;
        } else {
            int aacPacketType = parsableByteArray.readUnsignedByte();
            // The first type 0 packet carries the codec config: all remaining bytes are kept as
            // init data, and the parsed config's codecString, level and profile fill codecs,
            // channel count and sample rate. Returning false means no sample is written for this
            // tag.
            if (aacPacketType == 0 && !this.configSent) {
                // AAC Sequence Header在一个tag里
                int remainingBytes = parsableByteArray.limit - parsableByteArray.position;
                byte[] audioSpecificConfig = new byte[remainingBytes];
                parsableByteArray.readBytes(audioSpecificConfig, 0, remainingBytes);
                CodecConfig parsedAacConfig = Preconditions2.parseCodecConfig(audioSpecificConfig);
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.mimeType = "audio/mp4a-latm";
                formatBuilder.codecs = parsedAacConfig.codecString;
                formatBuilder.channelCount = parsedAacConfig.level;
                formatBuilder.sampleRate = parsedAacConfig.profile;
                formatBuilder.initData = Collections.singletonList(audioSpecificConfig);
                ((TrackOutput) this.output).format(new AudioFormat(formatBuilder));
                this.configSent = true;
                return false;
            } else {
                // For AAC only packet type 1 becomes a sample, so a repeated type 0 after the
                // config is dropped; formats 7 and 8 also pass through this type byte read.
                if (this.audioFormat == 10 && aacPacketType != 1) {
                    return false;
                }
                bytesLeft = parsableByteArray.limit - parsableByteArray.position;
            }
        }
        ((TrackOutput) this.output).sampleData(bytesLeft, parsableByteArray);
        ((TrackOutput) this.output).sampleMetadata(j, 1, bytesLeft, 0, null);
        return true;
    }
}

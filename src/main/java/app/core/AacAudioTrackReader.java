/*
 * Reads audio tags: consumeHeader decodes the first tag's header byte into a track format, and
 * consumeData turns each tag's payload into one sample on the TrackOutput. The upper four bits
 * pick the format: 2 is audio/mpeg, 7 and 8 are G.711 A-law and mu-law, and 10 is AAC, whose
 * format waits for a sequence header inside consumeData. consumeData relies on audioFormat and
 * configSent as set by consumeHeader.
 */
package app.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.AacUtil;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.util.Collections;

public final class AacAudioTrackReader extends TagPayloadReader {
    public static final int[] SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};
    public boolean headerParsed;
    public boolean configSent;
    public int audioFormat;

    public AacAudioTrackReader(TrackOutput trackOutput) {
        super(trackOutput);
    }

    @Override
    public final boolean consumeHeader(ParsableByteArray parsableByteArray) throws app.core.TextOnlyItem {
        if (!this.headerParsed) {
            // Example: header byte 0x2E gives format (0x2E >> 4) & 15 = 2 and rate index (0x2E >>
            // 2) & 3 = 3, so mono 44100 Hz audio/mpeg.
            int byteOffset = parsableByteArray.readUnsignedByte();
            int formatIndex = (byteOffset >> 4) & 15;
            this.audioFormat = formatIndex;
            if (formatIndex == 2) {
                Format.Builder formatBuilder = new Format.Builder();
                formatBuilder.setSampleMimeType("audio/mpeg");
                formatBuilder.setChannelCount(1);
                formatBuilder.setSampleRate(SAMPLE_RATES[(byteOffset >> 2) & 3]);
                this.output.format(formatBuilder.build());
                this.configSent = true;
            } else if (formatIndex == 7 || formatIndex == 8) {
                String mimeType = this.audioFormat == 7 ? "audio/g711-alaw" : "audio/g711-mlaw";
                Format.Builder formatBuilder2 = new Format.Builder();
                formatBuilder2.setSampleMimeType(mimeType);
                formatBuilder2.setChannelCount(1);
                formatBuilder2.setSampleRate(8000);
                this.output.format(formatBuilder2.build());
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
    public final boolean consumeData(long j, ParsableByteArray parsableByteArray) throws ParserException {
        int bytesLeft;
        if (this.audioFormat == 2) {
            // For format 2 every remaining byte of the tag becomes one sample, with no packet type
            // byte read.
            bytesLeft = parsableByteArray.bytesLeft();
        } else {
            int aacPacketType = parsableByteArray.readUnsignedByte();
            // The first type 0 packet carries the codec config: all remaining bytes are kept as
            // init data, and the parsed config's codecString, level and profile fill codecs,
            // channel count and sample rate. Returning false means no sample is written for this
            // tag.
            if (aacPacketType == 0 && !this.configSent) {
                // AAC Sequence Header在一个tag里
                int remainingBytes = parsableByteArray.bytesLeft();
                byte[] audioSpecificConfig = new byte[remainingBytes];
                parsableByteArray.readBytes(audioSpecificConfig, 0, remainingBytes);
                AacUtil.Config parsedAacConfig = AacUtil.parseAudioSpecificConfig(audioSpecificConfig);
                Format.Builder formatBuilder = new Format.Builder();
                formatBuilder.setSampleMimeType("audio/mp4a-latm");
                formatBuilder.setCodecs(parsedAacConfig.codecs);
                formatBuilder.setChannelCount(parsedAacConfig.channelCount);
                formatBuilder.setSampleRate(parsedAacConfig.sampleRateHz);
                formatBuilder.setInitializationData(Collections.singletonList(audioSpecificConfig));
                this.output.format(formatBuilder.build());
                this.configSent = true;
                return false;
            } else {
                // For AAC only packet type 1 becomes a sample, so a repeated type 0 after the
                // config is dropped; formats 7 and 8 also pass through this type byte read.
                if (this.audioFormat == 10 && aacPacketType != 1) {
                    return false;
                }
                bytesLeft = parsableByteArray.bytesLeft();
            }
        }
        this.output.sampleData(parsableByteArray, bytesLeft);
        this.output.sampleMetadata(j, 1, bytesLeft, 0, null);
        return true;
    }
}

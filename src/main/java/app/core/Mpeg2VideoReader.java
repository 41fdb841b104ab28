/*
 * Scans an MPEG-2 video stream for start codes and passes every byte to output as sample data,
 * while tracking where frames begin. Until formatParsed is set, it gathers a sequence header
 * (0xB3) and an optional 0xB5 extension in sequenceHeader. The next start code completes that
 * header, which yields the size, pixel ratio and frameDurationUs. Each picture (0) or sequence
 * header start code closes the previous sample and emits its metadata. When a SeiReader is given,
 * 0xB2 user data is gathered separately and handed to it. createTracks must run before consume, and packetStarted
 * supplies the next frame's timestamp.
 */
package app.core;

import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.SeiReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;
import java.util.Collections;
import com.google.android.exoplayer2.util.Assertions;

public final class Mpeg2VideoReader implements ElementaryStreamReader {

    /**
     * Indexed by the frame rate code in header byte 7 minus one, so codes 1 to 8 are valid. Any
     * other code leaves the duration at 0.
     */
    public static final double[] FRAME_RATES = new double[]{23.976023976023978d, 24.0d, 25.0d,
            29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    /**
     * Kept across consume calls and passed to findNalUnit each time; reset clears it.
     */
    public final boolean[] startCodePrefix;
    public TrackOutput output;
    public String formatId;
    public final SeiReader payloadReader;
    public boolean gotSequenceHeader;
    public boolean formatParsed;
    /**
     * Running count of bytes sent to output since reset. Frame sizes are differences of this
     * count.
     */
    public long totalBytes;
    public long lastFrameStart;
    public long pendingTimeUs;
    public long timeUs;
    public boolean prevPictureStart;
    public boolean hasExtension;
    public long frameDurationUs;

    public final NalBuffer sequenceHeader;
    public final AnchorInfo userDataReader;
    public final ParsableByteArray userDataBuffer;

    public Mpeg2VideoReader(SeiReader payloadReader) {
        this.payloadReader = payloadReader;
        startCodePrefix = new boolean[4];
        sequenceHeader = new NalBuffer();
        if (payloadReader != null) {
            userDataReader = new AnchorInfo(0xB2);
            userDataBuffer = new ParsableByteArray();
        } else {
            userDataReader = null;
            userDataBuffer = null;
        }
        // This value marks an unknown timestamp everywhere in the class.
        pendingTimeUs = -9223372036854775807L;
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void seek() {
        // formatParsed and frameDurationUs are left unchanged, so the format is not parsed again
        // after a reset.
        NalUnitUtil.clearPrefixFlags(startCodePrefix);
        sequenceHeader.isFilling = false;
        sequenceHeader.length = 0;
        sequenceHeader.extensionStart = 0;
        if (userDataReader != null) {
            userDataReader.reset();
        }
        totalBytes = 0;
        gotSequenceHeader = false;
        pendingTimeUs = -9223372036854775807L;
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        // The generator is reset and initialized before its formatId and trackId are read.
        idGenerator.generateNewId();
        formatId = idGenerator.getFormatId();
        output = extractorOutput.track(idGenerator.getTrackId(), 2);
        if (payloadReader != null) {
            payloadReader.createTracks(extractorOutput, idGenerator);
        }
    }

    @Override
    public final void packetStarted(long pendingSampleTimeUs, int flags) {
        // Only stores a known time, and the next frame start takes it as its timestamp.
        if (pendingSampleTimeUs != -9223372036854775807L) {
            pendingTimeUs = pendingSampleTimeUs;
        }
    }

    @Override
    public final void consume(ParsableByteArray data) {
        Assertions.checkNotNull(output);
        int offset = data.getPosition();
        int limit = data.limit();
        byte[] dataArray = data.getData();

        int bytesLeft = limit - offset;
        totalBytes += bytesLeft;
        // All bytes go to output before parsing, so sizes computed from totalBytes include the
        // bytes after any start code found below.
        output.sampleData(data, bytesLeft);

        while (true) {
            int startCodeOffset = NalUnitUtil.findNalUnit(dataArray, offset, limit, startCodePrefix);
            NalBuffer userData = sequenceHeader;
            AnchorInfo userDataReader = this.userDataReader;
            // findNalUnit returns limit when no start code is found. The remaining bytes are then
            // buffered, and the next call continues from them.
            if (startCodeOffset == limit) {
                if (!formatParsed) {
                    userData.appendBytes(dataArray, offset, limit);
                }
                if (userDataReader != null) {
                    userDataReader.appendBytes(dataArray, offset, limit);
                }
                return;
            }
            int startCodeValue = dataArray[startCodeOffset + 3] & 0xFF;
            int lengthToStartCode = startCodeOffset - offset;
            if (!formatParsed) {
                if (lengthToStartCode > 0) {
                    userData.appendBytes(dataArray, offset, startCodeOffset);
                }
                // A negative distance means the start code began in the previous buffer, so its
                // prefix bytes were already appended and are removed from the header.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                boolean isCompleteOrInvalid = false;
                Format format = null;
                if (userData.isFilling) {
                    userData.length -= bytesAlreadyPassed;
                    // While a header is being filled, the first 0xB5 extension is kept and its
                    // position recorded. Any other start code ends the header.
                    if (userData.extensionStart == 0 && startCodeValue == 0xB5) {
                        userData.extensionStart = userData.length;
                        userData.appendBytes(NalBuffer.START_CODE, 0, 3);
                    } else {
                        userData.isFilling = false;
                        isCompleteOrInvalid = true;
                    }
                } else if (startCodeValue == 0xB3) {
                    userData.isFilling = true;
                    userData.appendBytes(NalBuffer.START_CODE, 0, 3);
                } else {
                    userData.appendBytes(NalBuffer.START_CODE, 0, 3);
                }

                if (isCompleteOrInvalid) {
                    String formatId = this.formatId;
                    formatId.getClass();
                    byte[] header = Arrays.copyOf(userData.buffer, userData.length);

                    int sequenceHeaderByte4 = header[4] & 0xFF;
                    int sequenceHeaderByte5 = header[5] & 0xFF;
                    int sequenceHeaderByte6 = header[6] & 0xFF;
                    // Width and height are 12 bits each: bytes 0x2D 0x02 0x40 give width 0x2D0 =
                    // 720 and height 0x240 = 576.
                    int frameWidth = (sequenceHeaderByte4 << 4) | (sequenceHeaderByte5 >> 4);
                    int frameHeight = ((sequenceHeaderByte5 & 0xF) << 8) | sequenceHeaderByte6;
                    float pixelWidthHeightRatio;
                    // The aspect code in the high nibble of byte 7 sets the pixel ratio: code 3 at
                    // 720x576 gives 576*16/(720*9) = 1.42.
                    switch ((header[7] & 0xF0) >> 4) {
                        case 2:
                            pixelWidthHeightRatio = frameHeight * 4 / (float) (frameWidth * 3);
                            break;
                        case 3:
                            pixelWidthHeightRatio = frameHeight * 16 / (float) (frameWidth * 9);
                            break;
                        case 4:
                            pixelWidthHeightRatio = frameHeight * 121 / (float) (frameWidth * 100);
                            break;
                        default:
                            pixelWidthHeightRatio = 1;
                            break;
                    }
                    Format.Builder formatBuilder = new Format.Builder();
                    formatBuilder.setId(formatId);
                    formatBuilder.setSampleMimeType("video/mpeg2");
                    formatBuilder.setWidth(frameWidth);
                    formatBuilder.setHeight(frameHeight);
                    formatBuilder.setPixelWidthHeightRatio(pixelWidthHeightRatio);
                    formatBuilder.setInitializationData(Collections.singletonList(header));
                    format = formatBuilder.build();

                    // Attempt to read the frame duration from the sequence header.
                    long durationUs = 0;
                    int frameRateCodeIndex = (header[7] & 0xF) - 1;
                    if (frameRateCodeIndex >= 0 && frameRateCodeIndex < FRAME_RATES.length) {
                        double frameRate = FRAME_RATES[frameRateCodeIndex];
                        // The extension byte sits 9 bytes past extensionStart and holds a
                        // numerator N and a denominator D. When they differ, the rate is scaled by
                        // (N+1)/(D+1), so N=1, D=0 doubles it. At 25 fps the duration is
                        // 1000000/25 = 40000 us.
                        int extByteIndex = userData.extensionStart + 9;
                        int extByte = header[extByteIndex] & 0xFF;
                        int frameRateExtensionN = (extByte & 0x60) >> 5;
                        int frameRateExtensionD = extByte & 0x1F;
                        if (frameRateExtensionN != frameRateExtensionD) {
                            frameRate *= (frameRateExtensionN + 1d)
                                    / (frameRateExtensionD + 1d);
                        }
                        durationUs = (long) (1000000d / frameRate);
                    }

                    Pair<Format, Long> result = Pair.create(format, durationUs);
                    output.format(result.first);
                    frameDurationUs = result.second;
                    formatParsed = true;
                }
            }

            if (userDataReader != null) {
                int bytesAlreadyPassed;
                if (lengthToStartCode > 0) {
                    userDataReader.appendBytes(dataArray, offset, startCodeOffset);
                    bytesAlreadyPassed = 0;
                } else {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                // When this returns true, the user data gathered in helper is unescaped in place
                // and passed to payloadReader with the current timeUs.
                if (userDataReader.offsetAndInvalidate(bytesAlreadyPassed)) {
                    int unescapedLength = NalUnitUtil.unescapeStream((byte[]) userDataReader.helper,
                            userDataReader.coordinate);
                    userDataBuffer.reset((byte[]) userDataReader.helper, unescapedLength);
                    payloadReader.consume(timeUs, userDataBuffer);
                }
                // A new user-data unit starts only for a 0xB2 code whose preceding prefix byte is
                // 0x01.
                if (startCodeValue == 0xB2 && data.getData()[startCodeOffset + 2] == 0x01) {
                    userDataReader.updateForPosition(startCodeValue);
                }
            }

            // Picture (0) and sequence header (0xB3) start codes close the previous sample and may
            // open a new one.
            if (startCodeValue == 0 || startCodeValue == 0xB3) {
                // Bytes from this start code to the end of the buffer are already counted in
                // totalBytes but belong to the next sample. With lastFrameStart 1000, totalBytes
                // 5000 and the code 200 bytes before limit, the sample is 3800 bytes at offset
                // 200.
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                if (prevPictureStart && formatParsed) {
                    if (timeUs != -9223372036854775807L) {
                        // Flag 1 is set when a 0xB8 start code was seen after the sample began.
                        int flags = hasExtension ? 1 : 0;
                        this.output.sampleMetadata(timeUs, flags, (int) (totalBytes - lastFrameStart)
                                        - bytesWrittenPastStartCode, bytesWrittenPastStartCode,
                                null);
                    }
                }
                // A sample opens at the first such code and after each picture, so a sequence
                // header followed by its picture forms one sample.
                if (!gotSequenceHeader || prevPictureStart) {
                    lastFrameStart = totalBytes - bytesWrittenPastStartCode;
                    // A seek time wins. Otherwise the previous time advances by frameDurationUs,
                    // e.g. 0 then 40000 at 25 fps, and with neither the time stays unknown.
                    timeUs = (pendingTimeUs != -9223372036854775807L) ? pendingTimeUs
                            : (timeUs != -9223372036854775807L) ? timeUs + frameDurationUs : -9223372036854775807L;
                    hasExtension = false;
                    pendingTimeUs = -9223372036854775807L;
                    gotSequenceHeader = true;
                }
                prevPictureStart = startCodeValue == 0;
            } else if (startCodeValue == 0xB8) {
                hasExtension = true;
            }

            // The search resumes past the three prefix bytes of this code.
            offset = startCodeOffset + 3;
        }
    }

    @Override
    public final void packetFinished() {
        // Do nothing.
    }

}

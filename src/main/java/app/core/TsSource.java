/*
 * Where an audio stream's payload lies in the file (startPosition up to endPosition, in bytes) and
 * how many samples it holds, with the reader that knows the stream's sample rate. Enough to place
 * a time in the payload by assuming an even spread of bytes.
 */
package app.core;

public final class TsSource {
    public final Reader reader;
    public final long startPosition;
    public final long endPosition;
    public final long totalSamples;

    public TsSource(Reader reader, long startPosition, long endPosition, long totalSamples) {
        this.reader = reader;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.totalSamples = totalSamples;
    }

    /** The stream reader's view of the audio: its sample rate in Hz. */
    public static final class Reader {
        public final int sampleRate;

        public Reader(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }
}

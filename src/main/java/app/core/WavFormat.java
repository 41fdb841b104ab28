package app.core;

/**
 * Format of a WAV data chunk as far as seeking needs it: frames per second and bytes per block.
 */
public final class WavFormat {
    public final int frameRateHz;
    public final int blockSize;

    public WavFormat(int frameRateHz, int blockSize) {
        this.frameRateHz = frameRateHz;
        this.blockSize = blockSize;
    }
}

package app.core;

import java.nio.ByteBuffer;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;
import com.google.android.exoplayer2.util.Util;

/**
 * An audio processor that converts PCM input to 16-bit PCM.
 */
public final class PcmFormatConverter extends BaseAudioProcessor {

  @Override
  public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat audioFormat)
      throws AudioProcessor.UnhandledAudioFormatException {
    // Accepts the six encodings queueInput handles. Encoding 2 yields NOT_SET. The other five yield
    // a new AudioFormat with the same rate and channels and encoding 2. Anything else throws.
    switch (audioFormat.encoding) {
      case 3:
      case 2:
      case 268435456:
      case 536870912:
      case 805306368:
      case 4:
        return audioFormat.encoding == 2
            ? AudioProcessor.AudioFormat.NOT_SET
            : new AudioProcessor.AudioFormat(audioFormat.sampleRate, audioFormat.channelCount, 2);
      default:
        throw new AudioProcessor.UnhandledAudioFormatException(audioFormat);
    }
  }

  @Override
  public void queueInput(ByteBuffer inputBuffer) {
      int position = inputBuffer.position();
      int limit = inputBuffer.limit();
      // Output bytes from input bytes: 8-bit doubles (100 to 200), 24-bit keeps two of every three
      // (9 to 6), and 32-bit and float halve. The byte swap keeps the size. Encoding 2 is not
      // handled here and throws.
      int outputSize = limit - position;
      switch (inputAudioFormat.encoding) {
        case 3:
          outputSize *= 2;
          break;
        case 4:
          outputSize /= 2;
          break;
        case 268435456:
          break;
        case 536870912:
          outputSize /= 3;
          outputSize *= 2;
          break;
        case 805306368:
          outputSize /= 2;
          break;
        default:
          throw new IllegalStateException();
      }

      ByteBuffer buffer = replaceOutputBuffer(outputSize);

      switch (inputAudioFormat.encoding) {
        case 3:
          // 8->16 bit resampling. Shift each byte from [0, 256) to [-128, 128) and scale up.
          for (int i = position; i < limit; i++) {
            buffer.put((byte) 0);
            // This is the high byte of a little-endian sample. For example, input 0xFF gives 127,
            // so the sample is 32512.
            buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
          }
          break;
        case 536870912:
          // 24->16 bit resampling. Drop the least significant byte.
          for (int i = position; i < limit; i += 3) {
            buffer.put(inputBuffer.get(i + 1));
            buffer.put(inputBuffer.get(i + 2));
          }
          break;
        case 805306368:
          // 32->16 bit resampling. Drop the two least significant bytes.
          for (int i = position; i < limit; i += 4) {
            buffer.put(inputBuffer.get(i + 2));
            buffer.put(inputBuffer.get(i + 3));
          }
          break;
        case 4:
          // Floating point resampling.
          for (int i = position; i < limit; i += 4) {
            float floatVal = inputBuffer.getFloat(i);
            short shortVal = (short)
                (Util.constrainValue(floatVal, -1.0f, 1.0f) * Short.MAX_VALUE);
            buffer.put((byte) (shortVal & 0xFF));
            buffer.put((byte) ((shortVal >> 8) & 0xFF));
          }
          break;
        case 268435456:
          // Big endian to little endian resampling. Swap the byte order.
          for (int i = position; i < limit; i += 2) {
            buffer.put(inputBuffer.get(i + 1));
            buffer.put(inputBuffer.get(i));
          }
          break;
        default:
          throw new IllegalStateException();
      }

    // Marks the whole input as consumed and makes the output readable from its start.
    inputBuffer.position(inputBuffer.limit());
    buffer.flip();
  }

}

package app.core;

import java.nio.ByteBuffer;
import com.google.android.exoplayer2.util.Util;

/**
 * An audio processor that converts PCM input to 16-bit PCM.
 */
public final class PcmFormatConverter extends pd {

  @Override
  public rb h(rb audioFormat)
      throws sb {
    // Accepts the six encodings g handles. Encoding 2 yields rb.e. The other five yield a new rb
    // with the same a and b and encoding 2. Anything else throws sb.
    switch (audioFormat.c) {
      case 3:
      case 2:
      case 268435456:
      case 536870912:
      case 805306368:
      case 4:
        return audioFormat.c == 2
            ? rb.e
            : new rb(audioFormat.a, audioFormat.b, 2);
      default:
        throw new sb(audioFormat);
    }
  }

  @Override
  public void g(ByteBuffer inputBuffer) {
      int position = inputBuffer.position();
      int limit = inputBuffer.limit();
      // Output bytes from input bytes: 8-bit doubles (100 to 200), 24-bit keeps two of every three
      // (9 to 6), and 32-bit and float halve. The byte swap keeps the size. Encoding 2 is not
      // handled here and throws.
      int outputSize = limit - position;
      switch (b.c) {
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

      ByteBuffer buffer = l(outputSize);

      switch (b.c) {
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

/*
 * Audio stage that changes the speed, pitch and output rate of 16-bit samples by passing them
 * through a Stretcher. f records the input and output formats, and flush builds or resets the
 * Stretcher when the stage is active. g queues input and processes it, b hands out the produced
 * bytes, c pads and drains at end of stream, d reports when everything is drained, and a restores
 * the initial state. g needs a Stretcher, so flush must have run while e() was true before any
 * input arrives.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import app.core.rb;
import app.core.tb;

public final class TimeStretchProcessor implements tb {
   public rb inputFormat;
   public rb outputFormat;
   public rb pendingInputFormat;
   public rb pendingOutputFormat;
   public boolean configured;
   public boolean endOfStream;
   public Stretcher stretcher;
   public ByteBuffer outputBuffer;
   public ShortBuffer outputShortBuffer;
   public ByteBuffer pendingOutput;
   /**
    * -1 keeps the input rate as the output rate; any other value replaces it in f.
    */
   public int outputSampleRateOverride;
   /**
    * Both counters add byte counts, not frames, and flush and a set them back to zero.
    */
   public long inputFrames;
   public long outputFrames;
   public float pitch;
   public float speed;

   public TimeStretchProcessor() {
      this.speed = 1.0F;
      this.pitch = 1.0F;
      rb notSet = rb.e;
      this.inputFormat = notSet;
      this.outputFormat = notSet;
      this.pendingInputFormat = notSet;
      this.pendingOutputFormat = notSet;
      ByteBuffer empty = tb.a;
      this.outputBuffer = empty;
      this.outputShortBuffer = this.outputBuffer.asShortBuffer();
      this.pendingOutput = empty;
      this.outputSampleRateOverride = -1;
   }

   @Override
   public final void a() {
      this.speed = 1.0F;
      this.pitch = 1.0F;
      rb notSet = rb.e;
      this.inputFormat = notSet;
      this.outputFormat = notSet;
      this.pendingInputFormat = notSet;
      this.pendingOutputFormat = notSet;
      ByteBuffer empty = tb.a;
      this.outputBuffer = empty;
      this.outputShortBuffer = this.outputBuffer.asShortBuffer();
      this.pendingOutput = empty;
      this.outputSampleRateOverride = -1;
      this.configured = false;
      this.stretcher = null;
      this.inputFrames = 0L;
      this.outputFrames = 0L;
      this.endOfStream = false;
   }

   @Override
   public final ByteBuffer b() {
      Stretcher current = this.stretcher;
      if(current != null) {
         int channelCount = current.channelCount;
         // Two bytes per sample, e.g. 100 frames of stereo give 400 bytes.
         int outputSize = current.availableFrames * channelCount * 2;
         if(outputSize > 0) {
            // The direct buffer is replaced only when too small; otherwise it is reused after both
            // views are cleared.
            if(this.outputBuffer.capacity() < outputSize) {
               this.outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
               this.outputShortBuffer = this.outputBuffer.asShortBuffer();
            } else {
               this.outputBuffer.clear();
               this.outputShortBuffer.clear();
            }

            ShortBuffer shortBuffer = this.outputShortBuffer;
            int frames = Math.min(shortBuffer.remaining() / channelCount, current.availableFrames);
            short[] samples = current.outputBuffer;
            shortBuffer.put(samples, 0, frames * channelCount);
            current.availableFrames -= frames;
            samples = current.outputBuffer;
            // Moves the unread samples to the front of the Stretcher's output, so the next call
            // starts at index 0.
            System.arraycopy(samples, frames * channelCount, samples, 0, current.availableFrames * channelCount);
            this.outputFrames += (long)outputSize;
            this.outputBuffer.limit(outputSize);
            this.pendingOutput = this.outputBuffer;
         }
      }

      ByteBuffer output = this.pendingOutput;
      // Each call hands out pending bytes once; the next call returns tb.a unless new output has
      // arrived.
      this.pendingOutput = tb.a;
      return output;
   }

   @Override
   public final void c() {
      Stretcher current = this.stretcher;
      if(current != null) {
         int inputCount = current.inputCount;
         float speed = current.speed;
         float pitch = current.pitch;
         float rate = current.scale * pitch;
         // Frames the queued input should yield at the current ratio, rounded. For example, 1000
         // queued frames with speed 2, pitch 1, scale 1, no skip and no prior output give 500.
         int expectedFrames = current.availableFrames + (int)((inputCount / (speed / pitch) + current.outputSkip) / rate + 0.5F);
         short[] input = current.inputBuffer;
         int padding = current.overlapLength * 2;
         current.inputBuffer = current.ensureCapacity(input, inputCount, padding + inputCount);

         // Pads the input with silence so that the remaining frames get processed
         for(int index = 0; index < padding * current.channelCount; ++index) {
            current.inputBuffer[current.channelCount * inputCount + index] = 0;
         }

         current.inputCount = padding + current.inputCount;
         current.processFrames();
         // Capping drops the output created only by the silent padding.
         if(current.availableFrames > expectedFrames) {
            current.availableFrames = expectedFrames;
         }

         current.inputCount = 0;
         current.position = 0;
         current.outputSkip = 0;
      }

      this.endOfStream = true;
   }

   @Override
   public final boolean d() {
      if(this.endOfStream) {
         Stretcher current = this.stretcher;
         // Ended only after c, and only once the Stretcher holds no frames or none exists.
         if(current == null || current.availableFrames * current.channelCount * 2 == 0) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean e() {
      // The tolerance is 1e-4, so speed 1.00005 with equal rates leaves the stage inactive. An
      // output a of -1 always makes it inactive.
      return this.outputFormat.a != -1 && (Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F || this.outputFormat.a != this.inputFormat.a);
   }

   @Override
   public final rb f(rb format) throws UnsupportedAudioFormatException {
      // Only c equal to 2 is accepted. The output keeps b and c and takes the override rate when
      // one is set.
      if(format.c != 2) {
         throw new UnsupportedAudioFormatException(format);
      } else {
         int sampleRate;
         if(this.outputSampleRateOverride == -1) {
            sampleRate = format.a;
         } else {
            sampleRate = this.outputSampleRateOverride;
         }

         this.inputFormat = format;
         this.outputFormat = new rb(sampleRate, format.b, 2);
         this.configured = true;
         return this.outputFormat;
      }
   }

   @Override
   public final void flush() {
      if(this.e()) {
         this.pendingInputFormat = this.inputFormat;
         this.pendingOutputFormat = this.outputFormat;
         // configured stays true after the first f until a clears it. So every later flush while
         // active builds a fresh Stretcher instead of resetting the old one.
         if(this.configured) {
            rb format = this.pendingInputFormat;
            this.stretcher = new Stretcher(format.a, format.b, this.speed, this.pitch, this.pendingOutputFormat.a);
         } else {
            Stretcher current = this.stretcher;
            if(current != null) {
               current.inputCount = 0;
               current.availableFrames = 0;
               current.outputSkip = 0;
               current.oldRatePosition = 0;
               current.newRatePosition = 0;
               current.position = 0;
               current.previousPeriod = 0;
               current.previousMinDiff = 0;
               current.minDiff = 0;
               current.maxDiff = 0;
            }
         }
      }

      this.pendingOutput = tb.a;
      this.inputFrames = 0L;
      this.outputFrames = 0L;
      this.endOfStream = false;
   }

   @Override
   public final void g(ByteBuffer input) {
      if(input.hasRemaining()) {
         Stretcher current = this.stretcher;
         // Throws NullPointerException when flush has not created a Stretcher.
         current.getClass();
         ShortBuffer samples = input.asShortBuffer();
         int remaining = input.remaining();
         // Counts bytes: 400 bytes of stereo input make 200 shorts and 100 frames.
         this.inputFrames += (long)remaining;
         int frames = samples.remaining() / current.channelCount;
         current.inputBuffer = current.ensureCapacity(current.inputBuffer, current.inputCount, frames);
         samples.get(current.inputBuffer, current.inputCount * current.channelCount, frames * current.channelCount * 2 / 2);
         current.inputCount += frames;
         current.processFrames();
         // The short view does not move the byte buffer, so its position is advanced here to mark
         // all input consumed.
         input.position(input.position() + remaining);
      }

   }
}

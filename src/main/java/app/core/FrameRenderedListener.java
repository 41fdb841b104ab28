/*
 * Passes MediaCodec frame-rendered callbacks to a FrameRenderedHandler. mode only sets which owner
 * type is expected, ThreadNames for 0 and MediaCodecWrapper otherwise; both branches deliver the
 * timestamp the same way. Below SDK 30 the timestamp is queued as a handler message, and from 30
 * on it goes straight to handleFrameRendered.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;
import com.google.android.exoplayer2.util.Util;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    public final int mode;

    public final CodecAdapter owner;

    public final FrameRenderedHandler renderer;

    public FrameRenderedListener(CodecAdapter owner, FrameRenderedHandler renderer, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.renderer = renderer;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        FrameRenderedHandler renderer = this.renderer;
        int mode = this.mode;
        CodecAdapter owner = this.owner;
        switch (mode) {
            case 0:
                ((ThreadNames) owner).getClass();
                renderer.getClass();
                // Below API 30 the timestamp is posted to the handler, split into two ints
                if (Util.SDK_INT < 30) {
                    Handler handler = renderer.handler;
                    // A long does not fit in one Message int, so it travels as arg1, the high 32
                    // bits, and arg2, the low 32 bits. For example, 0x100000005 becomes arg1 1 and
                    // arg2 5, to be rebuilt as (arg1 << 32) | (arg2 & 0xFFFFFFFFL). Putting the
                    // message at the front of the queue lets it overtake messages already waiting.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                } else {
                    renderer.handleFrameRendered(presentationTimeUs);
                }
                break;
            default:
                ((MediaCodecWrapper) owner).getClass();
                renderer.getClass();
                if (Util.SDK_INT < 30) {
                    Handler handler2 = renderer.handler;
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    break;
                } else {
                    renderer.handleFrameRendered(presentationTimeUs);
                    break;
                }
        }
    }
}

/*
 * Receives a codec's frame-rendered callbacks for one renderer. It registers itself on the codec
 * with a handler on the current thread's looper. Below API 30 the timestamp arrives as a message
 * (what 0, high 32 bits in arg1, low 32 bits in arg2) and is rebuilt here; from API 30 on the
 * callback calls handleFrameRendered directly.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import com.google.android.exoplayer2.util.Util;

public abstract class FrameRenderedHandler implements Handler.Callback {
    public final Handler handler;

    public FrameRenderedHandler(CodecAdapter codec) {
        this.handler = Util.createHandlerForCurrentLooper(this);
        codec.setOnFrameRenderedListener(this, this.handler);
    }

    public abstract void handleFrameRendered(long presentationTimeUs);

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        handleFrameRendered(Util.toLong(message.arg1, message.arg2));
        return true;
    }
}

package app.core;

import java.nio.ByteBuffer;

import app.core.bi2;
import app.core.cx;
import app.core.di2;
import app.core.ex;
import app.core.mc0;
import app.core.od2;
import app.core.sh2;
import app.core.vh2;
import app.core.wh2;
import app.core.zb2;
import app.core.zw;

/**
 * Base for subtitle decoders. Subclasses only turn raw bytes into a subtitle through decodeData.
 */
public abstract class SubtitleDecoder extends zb2 implements vh2 {

    public SubtitleDecoder(String threadName) {
        // Two input buffers and two output buffers.
        super(new bi2[2], new di2[2]);
        int count = this.g;
        cx[] buffers = this.e;
        od2.j(count == buffers.length);
        for (cx buffer : buffers) {
            // Each input buffer is sized to 1024 bytes up front.
            buffer.k(1024);
        }
    }

    @Override
    public final void b(long positionUs) {
        //do-nothing
    }

    @Override
    public final cx f() {
        return new bi2();
    }

    @Override
    public final ex g() {
        return new mc0(this, 1);
    }

    public abstract sh2 decodeData(byte[] inputData, int inputSize, boolean flag) throws wh2;

    @Override
    public final zw h(Throwable error) {
        return new wh2("Unexpected decode error", error);
    }

    @Override
    public final zw i(cx inputBuffer, ex outputBuffer, boolean reset) {
        bi2 subtitleInputBuffer = (bi2) inputBuffer;
        di2 subtitleOutputBuffer = (di2) outputBuffer;
        try {
            ByteBuffer data = subtitleInputBuffer.r;
            data.getClass();
            // Only the first limit() bytes of the backing array hold data. array() needs a
            // heap-backed buffer.
            sh2 decodeData = this.decodeData(data.array(), data.limit(), reset);
            subtitleOutputBuffer.k(subtitleInputBuffer.t, decodeData, subtitleInputBuffer.x);
            // Clears bit 31 of p and leaves the other bits as they are.
            subtitleOutputBuffer.p &= Integer.MAX_VALUE;
            return null;
        } catch (wh2 e) {
            // Decode errors are returned instead of thrown; null means success.
            return e;
        }
    }
}

/*
 * Cases of ResponseDispatcher that only the player engine's library copies use, moved here with
 * their lines unchanged. They stand for ExoPlayer internals: MediaSourceList's forwarding media
 * source / DRM event listener (I, K, N, O, f, k, n, o, p, q, t, x, resolveWindowPair), the PS
 * extractor's timestamp seeker (a, e), the TS extractor's PAT section reader (b, c), the SEI/user
 * data readers' caption tracks (createCaptionTracks), the audio renderer's event dispatcher
 * (postError, postResult, postFormatChanged, kind 23), a FormatHolder (clearReferences) and a
 * future's failure setter (setError). They read the library's private state (MediaSourceList's
 * holders and handler, ParsableByteArray/ParsableBitArray fields, TsExtractor's readers,
 * AbstractFuture's helper), so this file stays out of the build with the library copies; the app
 * keeps its own cases in ResponseDispatcher.
 */
package app.core;

import android.os.Handler;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

final class ResponseDispatcherLibrary {

    static final class ResponseDispatcher implements ug1, t40, yf, n72 {
    public int kind;
    public Object owner;
    public Object payload;

    @Override
    public final void I(int windowIndex, pg1 periodId, bg1 loadData) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            zg1 task = new zg1(this, pair, loadData, 1);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void K(int windowIndex, pg1 periodId, s41 loadInfo, bg1 loadData) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            xg1 task = new xg1(this, pair, loadInfo, loadData, 2);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void N(int windowIndex, pg1 periodId) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            bh1 task = new bh1(this, pair, 3);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void O(int windowIndex, pg1 periodId, Exception error) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            mg1 task = new mg1(1, this, pair, error);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final xf a(xc0 input, long targetTimeUs) throws IOException {
        long startPos = input.q();
        int readLength = (int) Math.min(20000L, input.f() - startPos);
        ((xr1) this.owner).D(readLength);
        input.m(((xr1) this.owner).a, 0, readLength);
        xr1 reader = (xr1) this.owner;
        int lastStart = -1;
        int lastEnd = -1;
        long firstTimeUs = -9223372036854775807L;
        while (true) {
            int limit = reader.c;
            int pos = reader.b;
            if (limit - pos < 4) {
                return firstTimeUs != -9223372036854775807L ? new xf(-2, firstTimeUs, startPos + lastStart) : xf.d;
            }
            if (hg0.d(pos, reader.a) != 442) {
                reader.H(1);
                continue;
            }
            reader.H(4);
            long scr = ex1.c(reader);
            if (scr != -9223372036854775807L) {
                long timeUs = ((hl2) this.payload).b(scr);
                long offset;
                if (timeUs > targetTimeUs) {
                    if (firstTimeUs == -9223372036854775807L) {
                        return new xf(-1, timeUs, startPos);
                    }
                    offset = lastEnd;
                    return xf.a(startPos + offset);
                }
                if (100000L + timeUs > targetTimeUs) {
                    offset = reader.b;
                    return xf.a(startPos + offset);
                }
                lastEnd = reader.b;
                firstTimeUs = timeUs;
            }
            int sectionLimit = reader.c;
            l2:
            {
                l3:
                {
                    if (sectionLimit - reader.b >= 10) {
                        reader.H(9);
                        int i3 = reader.v() & 7;
                        if (reader.c - reader.b >= i3) {
                            reader.H(i3);
                            int packetLimit = reader.c;
                            int packetPos = reader.b;
                            if (packetLimit - packetPos >= 4) {
                                if (hg0.d(packetPos, reader.a) == 443) {
                                    reader.H(4);
                                    int pesLength = reader.A();
                                    if (reader.c - reader.b < pesLength) {
                                        break l3;
                                    }
                                    reader.H(pesLength);
                                }
                                while (true) {
                                    int limit4 = reader.c;
                                    int pos2 = reader.b;
                                    if (limit4 - pos2 < 4) {
                                        break l2;
                                    }
                                    int code = hg0.d(pos2, reader.a);
                                    if (code == 442 || code == 441 || code >>> 8 != 1) {
                                        break l2;
                                    }
                                    reader.H(4);
                                    if (reader.c - reader.b < 2) {
                                        break;
                                    }
                                    int pesLength2 = reader.A();
                                    reader.G(Math.min(reader.c, reader.b + pesLength2));
                                }
                            }
                        }
                    }
                }
                reader.G(sectionLimit);
            }
            lastStart = reader.b;
        }
    }

    @Override
    public final void b(xr1 data) {
        if (data.v() != 0) {
            return;
        }
        if ((data.v() & 0x80) == 0) {
            return;
        }
        data.H(6);
        int count = (data.c - data.b) / 4;
        for (int k = 0; k < count; k++) {
            gx2 bits = (gx2) this.payload;
            data.d(bits.d, 0, 4);
            bits.o(0);
            int pid = ((gx2) this.payload).i(16);
            ((gx2) this.payload).r(3);
            if (pid == 0) {
                ((gx2) this.payload).r(13);
            } else {
                int pidNum = ((gx2) this.payload).i(13);
                if (((go2) this.owner).f.get(pidNum) == null) {
                    go2 extractor = (go2) this.owner;
                    extractor.f.put(pidNum, new o72(new fo2(extractor, pidNum)));
                    ((go2) this.owner).l++;
                }
            }
        }
        go2 extractor = (go2) this.owner;
        if (extractor.a != 2) {
            extractor.f.remove(0);
        }
    }

    @Override
    public final void c(hl2 adjuster, yc0 extractorOutput, io2 idGenerator) {
    }

    @Override
    public final void e() {
        xr1 reader = (xr1) this.owner;
        byte[] bytes = rr2.f;
        reader.E(bytes.length, bytes);
    }

    @Override
    public final void f(int windowIndex, pg1 periodId) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            bh1 task = new bh1(this, pair, 2);
            ((cj2) queue).c(task);
        }
    }

    public final void postError(Exception error) {
        Handler handler = (Handler) this.payload;
        if (handler != null) {
            handler.post(new wb(this, error, 1));
        }
    }

    public final void clearReferences() {
        this.payload = null;
        this.owner = null;
    }

    public final void createCaptionTracks(yc0 extractorOutput, io2 idGenerator) {
        for (int i = 0; i < ((lm2[]) this.owner).length; i++) {
            idGenerator.a();
            idGenerator.b();
            lm2 output = extractorOutput.i(idGenerator.d, 3);
            jh0 format = (jh0) ((List) this.payload).get(i);
            String mimeType = format.z;
            boolean isCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            od2.f("Invalid closed caption mime type provided: " + mimeType, isCaption);
            String formatId = format.o_3;
            if (formatId == null) {
                idGenerator.b();
                formatId = idGenerator.e;
            }
            ih0 builder = new ih0();
            builder.a = formatId;
            builder.k = mimeType;
            builder.d = format.r;
            builder.c = format.q;
            builder.C = com.syralix.appforcepro.R;
            builder.m = format.B;
            output.b(new jh0(builder));
            ((lm2[]) this.owner)[i] = output;
        }
    }

    public final void postResult(yw counters) {
        synchronized (counters) {
        }
        Handler handler = (Handler) this.payload;
        if (handler != null) {
            handler.post(new vb(this, counters, 0));
        }
    }

    @Override
    public final void k(int windowIndex, pg1 periodId, s41 loadInfo, bg1 loadData) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            xg1 task = new xg1(this, pair, loadInfo, loadData, 0);
            ((cj2) queue).c(task);
        }
    }

    public final Pair resolveWindowPair(int windowIndex, pg1 periodId) {
        pg1 childPeriodId = null;
        if (periodId != null) {
            dh1 holder = (dh1) this.payload;
            int index = 0;
            while (true) {
                if (index < holder.c.size()) {
                    if (((pg1) holder.c.get(index)).d != periodId.d) {
                        index++;
                        continue;
                    }
                    Object uid = holder.b;
                    int ignored = cv1.y;
                    childPeriodId = periodId.b(Pair.create(uid, periodId.a));
                } else {
                    childPeriodId = null;
                }
                if (childPeriodId == null) {
                    return null;
                }
                break;
            }
        }
        return Pair.create(windowIndex + ((dh1) this.payload).d, childPeriodId);
    }

    public final void postFormatChanged(jh0 format, hx evaluation) {
        Handler handler = (Handler) this.payload;
        if (handler != null) {
            handler.post(new mg1(2, this, format, evaluation));
        }
    }

    @Override
    public final void n(int windowIndex, pg1 periodId, bg1 loadData) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            zg1 task = new zg1(this, pair, loadData, 0);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void o(int windowIndex, pg1 periodId, s41 loadInfo, bg1 loadData) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            xg1 task = new xg1(this, pair, loadInfo, loadData, 1);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void p(int windowIndex, pg1 periodId) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            bh1 task = new bh1(this, pair, 1);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void q(int windowIndex, pg1 periodId) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            bh1 task = new bh1(this, pair, 0);
            ((cj2) queue).c(task);
        }
    }

    public final void setError(IOException e) {
        ea2 future = (ea2) this.payload;
        future.getClass();
        y failure = new y(e);
        if (h0.L.d(future, null, failure)) {
            h0.J(future);
        }
    }

    @Override
    public final void t(int windowIndex, pg1 periodId, int state) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            ah1 task = new ah1(this, pair, state, 0);
            ((cj2) queue).c(task);
        }
    }

    @Override
    public final void x(int windowIndex, pg1 periodId, s41 loadInfo, bg1 loadData, IOException e, boolean z) {
        Pair pair = resolveWindowPair(windowIndex, periodId);
        if (pair != null) {
            eh1 host = (eh1) this.owner;
            yq0 queue = host.i;
            yg1 task = new yg1(this, pair, loadInfo, loadData, e, z, 0);
            ((cj2) queue).c(task);
        }
    }

    public ResponseDispatcher(Handler handler, ac listener) {
        this.kind = 23;
        if (listener != null) {
            // a listener needs a handler to post to
            handler.getClass();
        } else {
            handler = null;
        }
        this.payload = handler;
        this.owner = listener;
    }

    public ResponseDispatcher(Object payload, Cloneable cloneable, int i) {
        this.kind = i;
        this.payload = payload;
        this.owner = cloneable;
    }

    public ResponseDispatcher(List formats) {
        this.kind = 28;
        this.payload = formats;
        this.owner = new lm2[formats.size()];
    }

    public ResponseDispatcher(hl2 adjuster) {
        this.kind = 27;
        this.payload = adjuster;
        this.owner = new xr1();
    }

    public ResponseDispatcher(hl2 adjuster, int i) {
        this(adjuster);
    }

    public ResponseDispatcher(go2 extractor) {
        this.kind = 29;
        this.owner = extractor;
        this.payload = new gx2(new byte[4], 2);
    }
    }
}

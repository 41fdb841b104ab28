/*
 * Adapts two kinds of byte sink to DataSink2, chosen by which constructor is used. Kind 0 forwards
 * close, flush and write2 to another DataSink2, wrapping each call in a DeadlineWatchdog's enter
 * and exit. Kind 1 copies Buffer segments straight into an OutputStream and checks a Timeout
 * before each segment. What target and delegate hold depends on kind, so every method switches on
 * kind before casting them. Checked exceptions from the wrapped sink or stream escape through
 * sneakyThrow, even though the overridden methods declare none.
 */
package app.core;

import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Timeout;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SinkWrapper implements DataSink2 {
    /**
     * 0 selects the watchdog-wrapped sink. Any other value selects the OutputStream path, and the
     * constructors only ever set 1.
     */
    public final int kind;
    public final Object target;
    public final Object delegate;

    /**
     * Kind 0 stores the timeout in target and the wrapped sink in delegate. Every method later
     * casts target to DeadlineWatchdog, so the Timeout passed here must be one.
     */
    public SinkWrapper(Timeout timeout, SinkWrapper delegate) {
        kind = 0;
        target = timeout;
        this.delegate = delegate;
    }

    /**
     * Kind 1 puts the stream in target and the timeout in delegate, which is the reverse of the
     * kind 0 layout.
     */
    public SinkWrapper(OutputStream out, Timeout timeout) {
        kind = 1;
        target = out;
        delegate = timeout;
    }

    @Override // app.core.DataSink2
    public final Timeout getTimeout() {
        switch (kind) {
            case 0:
                return (DeadlineWatchdog) target;
            default:
                return (Timeout) delegate;
        }
    }

    @Override // app.core.DataSink2
    public final void close() {
        try {
            switch (kind) {
                case 0:
                    DeadlineWatchdog watchdog = (DeadlineWatchdog) target;
                    watchdog.enter();
                    try {
                        try {
                            ((DataSink2) delegate).close();
                        } catch (IOException e) {
                            // When exit reports true, the IOException is replaced by
                            // timeoutException wrapping it. Otherwise the original exception is
                            // rethrown unchanged.
                            throw watchdog.exit() ? watchdog.timeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        // Any throwable leaving the delegate call passes through exit before it is
                        // rethrown, so no failure path skips exit after enter.
                        watchdog.exit();
                        throw e;
                    }
                    // Even a call that returned normally becomes a timeout error with no cause
                    // when exit reports true.
                    if (watchdog.exit()) {
                        throw watchdog.timeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).close();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws. The throw keyword here only lets the method end without a
            // return statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.core.DataSink2
    public final void flush() {
        try {
            switch (kind) {
                case 0:
                    DeadlineWatchdog watchdog = (DeadlineWatchdog) target;
                    watchdog.enter();
                    try {
                        try {
                            ((DataSink2) delegate).flush();
                        } catch (IOException e) {
                            throw watchdog.exit() ? watchdog.timeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    if (watchdog.exit()) {
                        throw watchdog.timeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.core.DataSink2
    public final void write2(Buffer source, long byteCount) {
        try {
            switch (kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(source, "source");
                    // Checks byteCount against source.size before any bytes move.
                    Preconditions2.checkOffsetAndCount(source.size(), 0L, byteCount);
                    // Bytes are handed to the delegate in chunks. For example, with byteCount
                    // 100000 and 8192-byte segments, the first pass sums eight segments to 65536
                    // and writes that. The second pass needs five segments to reach 40960, which
                    // is at least 34464, so it writes exactly 34464.
                    while (byteCount > 0) {
                        Segment segment = source.head;
                        long toWrite = 0;
                        while (true) {
                            // Fails if the segment chain ends before toWrite reaches either the 64
                            // KiB cap or byteCount.
                            Intrinsics.checkNotNull(segment);
                            // Collect segments up to 64 KiB, capped at the requested byte count
                            if (toWrite < 65536) {
                                toWrite += (long) (segment.limit - segment.pos);
                                if (toWrite < byteCount) {
                                    segment = segment.next;
                                    continue;
                                }
                                // Trims the chunk so no more than byteCount is passed on. For
                                // example, byteCount 3000 with an 8192-byte head segment gives
                                // toWrite 3000.
                                toWrite = byteCount;
                            }
                            DeadlineWatchdog watchdog = (DeadlineWatchdog) target;
                            watchdog.enter();
                            try {
                                try {
                                    ((DataSink2) delegate).write2(source, toWrite);
                                } catch (IOException e) {
                                    throw watchdog.exit() ? watchdog.timeoutException(e) : e;
                                }
                            } catch (Throwable e) {
                                watchdog.exit();
                                throw e;
                            }
                            if (watchdog.exit()) {
                                throw watchdog.timeoutException(null);
                            }
                            // Each pass restarts from source.head, so the next chunk starts
                            // wherever the delegate's write left the buffer.
                            byteCount -= toWrite;
                            break;
                        }
                    }
                    return;
                default:
                    Intrinsics.checkNotNullParameter(source, "source");
                    Preconditions2.checkOffsetAndCount(source.size(), 0L, byteCount);
                    while (byteCount > 0) {
                        ((Timeout) delegate).throwIfReached();
                        Segment segment = source.head;
                        Intrinsics.checkNotNull(segment);
                        // The int cast cannot overflow because the result is no larger than an int
                        // segment length. For example, byteCount 10000 with 8192 readable bytes
                        // copies 8192 here, and the next pass copies the remaining 1808 from the
                        // following segment.
                        int toCopy = (int) Math.min(byteCount, segment.limit - segment.pos);
                        ((OutputStream) target).write(segment.data, segment.pos, toCopy);
                        segment.pos += toCopy;
                        long written = toCopy;
                        byteCount -= written;
                        // pos, byteCount and size all move by the same amount, so source.size
                        // keeps matching the unread bytes in its segments.
                        source.setSize$okio(source.size() - written);
                        // A drained segment is unlinked from the head and handed to SegmentPool. A
                        // partly read segment stays at the head for the next call.
                        if (segment.pos == segment.limit) {
                            source.head = segment.pop();
                            SegmentPool.recycle(segment);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((DataSink2) delegate) + ")";
            default:
                return "sink(" + ((OutputStream) target) + ")";
        }
    }

    // Lets checked exceptions pass through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

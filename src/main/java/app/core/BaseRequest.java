/*
 * Abstract base holding one request's fixed parameters: the DataSpec to read, a Format, flags, an
 * index, a payload and a start and end time. Reads go through a StatsDataSource wrapped around the
 * given upstream source.
 */
package app.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;

public abstract class BaseRequest implements DataSource5 {
    public final long startTime;
    public final long endTime;
    public final int flags;
    public final Format handler;
    public final StatsDataSource wrapper;
    public final DataSpec source;
    public final long serialId;
    public final int index;
    public final Object payload;

    public BaseRequest(
        DataSource upstream,
        DataSpec source,
        int flags,
        Format handler,
        int index,
        Object payload,
        long startTime,
        long endTime
    ) {
        this.wrapper = new StatsDataSource(upstream);
        this.source = source;
        this.flags = flags;
        this.handler = handler;
        this.index = index;
        this.payload = payload;
        this.startTime = startTime;
        this.endTime = endTime;
        // Each instance takes the next value of the shared RequestTracker counter, so serial ids
        // rise in construction order across all requests.
        this.serialId = RequestTracker.nextId.getAndIncrement();
    }
}

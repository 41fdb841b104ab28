/*
 * A timed task that, when run, sends an HTTP/2 WINDOW_UPDATE frame for one stream through the
 * connection's writer. If the write fails, the whole connection is closed with PROTOCOL_ERROR, and
 * the method always returns -1.
 */
package app.core;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import java.io.IOException;

public final class RetryTask extends TimedItem {

	public final Http2Connection owner2;

	/**
	 * Window size increment passed to windowUpdate; partIndex is the stream id.
	 */
	public final long startOffset;

	public final int partIndex;

	public RetryTask(final String string, final Http2Connection owner, final int partIndex, final long startOffset) {
		super(string, true);
		this.owner2 = owner;
		this.partIndex = partIndex;
		this.startOffset = startOffset;
	}

	@Override
	public final long computeLength() {
		try {
			owner2.getWriter().windowUpdate(partIndex, startOffset);
		} catch (IOException e) {
			owner2.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
		}
		return -1L;
	}
}

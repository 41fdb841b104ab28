package app.core;

import java.io.IOException;

/**
 * Sends a window update for partIndex at startOffset when run.
 */
public final class RetryTask extends TimedItem {

	public final Connection owner2;

	public final long startOffset;

	public final int partIndex;

	public RetryTask(final String string, final Connection owner, final int partIndex, final long startOffset) {
		super(string, true);
		this.owner2 = owner;
		this.partIndex = partIndex;
		this.startOffset = startOffset;
	}

	@Override
	public final long computeLength() {
		try {
			owner2.writer.windowUpdate(partIndex, startOffset);
		} catch (IOException e) {
			owner2.fail(e);
		}
		// Always returns -1L.
		return -1L;
	}
}

/*
 * Abstract base holding a yy1 source with start and end times in milliseconds; resolveSource
 * returns that same source whatever l22 is passed.
 */
package app.core;

import app.core.l22;
import app.core.yy1;

public abstract class TimeWindow {
	public final yy1 source;
	public final long startMillis;
	public final long endMillis;
	
	public TimeWindow(yy1 source, long startMillis, long endMillis) {
		this.source = source;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}
	
	public yy1 resolveSource(l22 representation) {
		return source;
	}
	
}

/*
 * Keeps KeyedCache instances in one map and tears them all down together. closeAll closes every
 * Closeable value in each cache while holding that cache's map lock, resets the cache, and finally
 * empties the registry.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public final class CacheRegistry {

	public final HashMap entries = new HashMap();

	public final void closeAll() {
		final Iterator<KeyedCache> it = this.entries.values().iterator();
		while (it.hasNext()) {
			KeyedCache cache = it.next();
			if (cache.entries != null) {
				synchronized (cache.entries) {
					for (final Object object : cache.entries.values()) {
						if (object instanceof Closeable) {
							try {
								((Closeable) object).close();
							} catch (IOException e) {
								// An IOException from any close leaves as an unchecked exception,
								// so later caches are not reset and the map is not cleared.
								throw new RuntimeException(e);
							}
						}
					}
				}
			}
			cache.reset();
		}
		this.entries.clear();
	}
}

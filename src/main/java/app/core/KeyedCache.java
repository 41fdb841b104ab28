/*
 * Base for caches backed by a raw HashMap; subclasses define reset.
 */
package app.core;

import java.util.HashMap;

public abstract class KeyedCache {
    public final HashMap entries = new HashMap();

    public abstract void reset();
}

/*
 * Holds two process-wide HashMaps, shared through static access, with no synchronization.
 */
package app.core;

import java.util.HashMap;

public abstract class MapRegistry {
    public static final HashMap lookup = new HashMap();
    public static final HashMap entries = new HashMap();
}

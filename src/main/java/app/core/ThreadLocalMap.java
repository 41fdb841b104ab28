/*
 * Gives each thread its own HashMap, created empty on that thread's first get.
 */
package app.core;

import java.util.HashMap;

public final class ThreadLocalMap extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new HashMap();
    }
}

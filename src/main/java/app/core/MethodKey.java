/*
 * Key for a reflective method that is made accessible on construction. Equality uses only the
 * index and the method name.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final Method method;
    public final int methodIndex;

    public MethodKey(int accessible, Method accessibleObjects) {
        super();
        this.methodIndex = accessible;
        this.method = accessibleObjects;
        accessibleObjects.setAccessible(true);
    }

    @Override
    public final boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if (!(paramObject instanceof MethodKey)) {
            return false;
        }
        final MethodKey paramObj = (MethodKey)paramObject;
        boolean b = true;
        // Parameter types and the declaring class are ignored, so overloads with the same name and
        // index compare equal.
        if (this.methodIndex != paramObj.methodIndex || !this.method.getName().equals(paramObj.method.getName())) {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals; for index 2 the hash is 62 plus the hash of the name.
        return this.methodIndex * 31 + this.method.getName().hashCode();
    }
}

/*
 * Shared equivalence that defers to the objects' own equals and hashCode, calling both directly on
 * the first argument without checking it for null.
 */
package app.core;

import com.google.common.base.Equivalence;

import java.io.Serializable;

public final class ObjectEquivalence extends Equivalence implements Serializable {
    public static final ObjectEquivalence INSTANCE = new ObjectEquivalence();

    @Override
    public final boolean doEquivalent(Object obj, Object obj2) {
        return obj.equals(obj2);
    }

    @Override
    public final int doHash(Object obj) {
        return obj.hashCode();
    }
}

/*
 * Immutable holder for a single boolean, with value equality on enabled and a shared FALSE_FLAG
 * instance.
 */
package app.core;

public final class BooleanFlag {

    public static final BooleanFlag FALSE_FLAG = new BooleanFlag(false);
    public final boolean enabled;

    public BooleanFlag(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The check needs an exact class match rather than instanceof, so no subclass instance can
        // compare equal.
        if (obj == null || BooleanFlag.class != obj.getClass()) {
            return false;
        }
        BooleanFlag other = (BooleanFlag) obj;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for false and 0 for true, which stays consistent with equals because equal flags
        // share enabled.
        return !this.enabled ? 1 : 0;
    }
}

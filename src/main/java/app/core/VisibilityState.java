/*
 * Three flags; isEnabled is true only when enabled is set and either pinned or focused is.
 */
package app.core;

public final class VisibilityState {
    public boolean enabled;
    public boolean focused;
    public boolean pinned;

    public final boolean isEnabled() {
        return (this.pinned || this.focused) && this.enabled;
    }
}

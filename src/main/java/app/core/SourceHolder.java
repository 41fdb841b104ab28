/*
 * Holds a single StreamTarget, fixed at construction in a final field.
 */
package app.core;

public final class SourceHolder {
    public final StreamTarget target;

    public SourceHolder(StreamTarget streamTarget) {
        this.target = streamTarget;
    }
}

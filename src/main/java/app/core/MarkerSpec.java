/*
 * Immutable marker with a label and position; the two-argument constructor fixes offset 3 and
 * flags 4, and the three-argument one stores its third argument in offset and sets flags to -1.
 */
package app.core;

public final class MarkerSpec {

    public final int flags;
    public final String label;
    public final int offset;
    public final int position;

    public MarkerSpec(int position, String label) {
        this.label = label;
        this.position = position;
        this.offset = 3;
        this.flags = 4;
    }

    public MarkerSpec(String label, int position, int flags) {
        this.label = label;
        this.position = position;
        this.offset = flags;
        this.flags = -1;
    }
}

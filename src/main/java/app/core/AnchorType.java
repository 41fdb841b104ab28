/*
 * Enumerates nine anchor values: NONE, the four edges, BASELINE and three centre kinds.
 */
package app.core;

public enum AnchorType {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y
}

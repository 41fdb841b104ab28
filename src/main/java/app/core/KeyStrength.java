/*
 * How a map holds its keys: by strong or by weak reference.
 */
package app.core;

public enum KeyStrength {
    STRONG,
    WEAK
}

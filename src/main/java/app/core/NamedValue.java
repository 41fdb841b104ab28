/*
 * Holds one string value that is set at construction and never changed.
 */
package app.core;

public final class NamedValue {
    public final String value;

    public NamedValue(String str) {
        this.value = str;
    }
}

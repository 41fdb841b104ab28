/*
 * Immutable wrapper around a single string value set at construction.
 */
package app.core;

public final class TextHolder2 {

    public final String value;

    public TextHolder2(String value) {
        this.value = value;
    }
}

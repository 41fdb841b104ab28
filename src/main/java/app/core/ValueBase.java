package app.core;

/**
 * Base that holds one value given at construction.
 */
public abstract class ValueBase {
    public final Object value;

    public ValueBase(Object value) {
        this.value = value;
    }
}

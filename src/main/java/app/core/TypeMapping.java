/*
 * Immutable holder that pairs a key class and a value class with a RequestTransformer. All three
 * fields are final and set only by the constructor.
 */
package app.core;

public final class TypeMapping {
    public final RequestTransformer converter;
    public final Class<?> keyType;
    public final Class<?> valueType;

    public TypeMapping(Class<?> keyType, Class<?> valueType, RequestTransformer converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}

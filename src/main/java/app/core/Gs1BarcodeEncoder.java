/*
 * Base of the GS1 element-string builders: encoder reads the numeric fields out of the symbol's
 * bits.
 */
package app.core;

public abstract class Gs1BarcodeEncoder {
    public NumericDecoder encoder;
}

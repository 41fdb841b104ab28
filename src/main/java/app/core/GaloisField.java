/*
 * Arithmetic over a finite binary field with size elements, done through exponent and logarithm
 * tables. The constructor fills both tables from the given primitive value. multiply and inverse
 * then reduce to table lookups and exponent arithmetic modulo size-1, with zero handled separately
 * because it has no logarithm. The static block builds the shared field instances once, and the
 * defaults reuse the 256- and 64-element ones. The field also supplies the zero and one
 * polynomials and builds monomials for FieldPolynomial.
 */
package app.core;

public final class GaloisField {

    public static final GaloisField DEFAULT_FIELD;
    public static final GaloisField DEFAULT_SMALL_FIELD;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256;
    public static final GaloisField FIELD_256_NO_WRAP;
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_1024;

    /**
     * expTable[i] holds the generator raised to the power i, and logTable is its inverse.
     */
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final FieldPolynomial zero;
    public final FieldPolynomial one;

    static {
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        GaloisField field64 = new GaloisField(67, 64, 1);
        FIELD_64 = field64;
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_NO_WRAP = new GaloisField(285, 256, 0);
        GaloisField field256 = new GaloisField(301, 256, 1);
        FIELD_256 = field256;
        DEFAULT_FIELD = field256;
        DEFAULT_SMALL_FIELD = field64;
    }

    public GaloisField(int primitive, int size, int generatorBase) {

        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            // Doubling multiplies by the generator; when the value reaches size it is reduced by
            // XOR with primitive and masked to the field. With size 16 and primitive 19 the
            // sequence 1, 2, 4, 8 is followed by 16, which becomes (16^19)&15 = 3.
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The loop stops at size-2, so logTable[0] keeps 0 and is never valid; multiply and
        // inverse reject zero before using it.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new FieldPolynomial(this, new int[]{0});
        this.one = new FieldPolynomial(this, new int[]{1});
    }

    /**
     * The array has degree+1 entries with the coefficient in slot 0, so degree 2 and coefficient 5
     * give {5,0,0}. A zero coefficient returns the shared zero polynomial.
     */
    public final FieldPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new FieldPolynomial(this, coefficients);
        }
    }

    public final int inverse(int i) {
        if (i != 0) {
            // The exponent is size-1-log(i), so the exponents of i and its inverse add up to
            // size-1, which wraps to exponent 0. Zero has no inverse and throws.
            return this.expTable[(this.size - this.logTable[i]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // The exponents add modulo size-1: with size 16, logarithms 10 and 9 give 19 % 15 = 4, and
        // the product is expTable[4].
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    public final String toString() {
        // The primitive is shown in hex, so FIELD_16 prints as "GF(0x13,16)".
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}

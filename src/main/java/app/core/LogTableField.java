/*
 * Builds power and log tables for arithmetic modulo 929 once, in the shared instance, so inverse
 * and multiply become table lookups; the constant polynomials zero and one are built over this
 * field.
 */
package app.core;

/** Arithmetic in the prime field GF(929), using power and log tables of the generator 3. */
public final class LogTableField {
    public static final LogTableField instance = new LogTableField();

    public final int[] powers = new int[929];

    public final int[] logs = new int[929];

    public final ModulusPolynomial zeroPoly;

    public final ModulusPolynomial onePoly;

    public LogTableField() {
        int value = 1;
        for (int i = 0; i < powers.length; i++) {
            powers[i] = value;
            value *= 3;
            value %= 929;
        }
        // The last power, 3^928, wraps back to 1, so stopping one short keeps logs[1] at 0 instead
        // of 928.
        for (int i = 0; i < powers.length - 1; i++) {
            logs[powers[i]] = i;
        }
        zeroPoly = new ModulusPolynomial(this, new int[]{0});
        onePoly = new ModulusPolynomial(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The exponent 928 - log(a) makes the product's exponent 928, which gives 1; for example
        // inverse(3) is powers[927].
        return powers[929 - logs[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Example: multiply(3, 9) adds logs 1 and 2 to get 3, and powers[3] is 27.
        int i = (logs[a] + logs[b]) % 928;
        return powers[i];
    }
}

/*
 * A polynomial over a LogTableField (arithmetic modulo 929), coefficients from the highest power
 * down. Leading zero coefficients are dropped, so the zero polynomial is held as the single
 * coefficient 0.
 */
package app.core;

public final class ModulusPolynomial {
    public final LogTableField field;
    public final int[] coefficients;

    public ModulusPolynomial(LogTableField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }
}

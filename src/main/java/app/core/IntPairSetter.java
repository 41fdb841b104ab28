/*
 * Callback that holds two ints and passes them to setValues when applied. The object it receives
 * must be a FloatSettable, or the cast throws.
 */
package app.core;

public final class IntPairSetter implements ValueCallback {
    public final int x;
    public final int y;

    public IntPairSetter(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final void apply(Object object) {
        ((FloatSettable)object).setValues(this.x, this.y);
    }
}

/*
 * Callback that passes the stored int value and flag to setValue on each object it receives, which
 * must be a FloatSettable.
 */
package app.core;

public final class ValueSetterCallback implements ValueCallback {
    public final int value;
    public final boolean flag;

    public ValueSetterCallback(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        ((FloatSettable) obj).setValue(value, flag);
    }
}

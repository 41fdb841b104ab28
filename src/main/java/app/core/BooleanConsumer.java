/*
 * Applies one fixed boolean to a `FloatSettable`: mode 0 calls `setEnabled`, any other mode calls
 * `setVisible`. The argument must be a `FloatSettable`, or the cast throws `ClassCastException`.
 */
package app.core;

public final class BooleanConsumer implements ValueCallback {
    public final int mode;
    public final boolean value;

    public BooleanConsumer(int i, boolean z) {
        this.mode = i;
        this.value = z;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        boolean z = this.value;
        switch (mode) {
            case 0:
                ((FloatSettable) obj).setEnabled(z);
                return;
            default:
                ((FloatSettable) obj).setVisible(z);
                return;
        }
    }
}

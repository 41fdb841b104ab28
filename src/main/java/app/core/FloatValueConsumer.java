package app.core;

import app.core.u21;

/**
 * Passes the stored value to a FloatSettable. Any other argument type throws ClassCastException.
 */
public final class FloatValueConsumer implements u21 {
    public final float value;

    public FloatValueConsumer(float f) {
        this.value = f;
    }

    @Override
    public final void a(Object obj) {
        ((FloatSettable) obj).setValue(value);
    }
}

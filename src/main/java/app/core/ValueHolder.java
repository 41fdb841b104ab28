/*
 * A mutable serializable box for one object. Its toString gives "null" while value is unset.
 */
package app.core;

import java.io.Serializable;

public final class ValueHolder implements Serializable {

    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

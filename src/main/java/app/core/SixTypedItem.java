/*
 * TypedItem subclass whose no-argument constructor always passes the value 6 upward.
 */
package app.core;

public final class SixTypedItem extends TypedItem {

    public SixTypedItem() {
        super(6);
    }
}

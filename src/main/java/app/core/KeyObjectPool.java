/*
 * Pool whose create builds a new entry bound to this pool: kind 0 gives BitmapPoolEntry, 1 gives
 * SecondTask, any other value BitmapKey.
 */
package app.core;

public final class KeyObjectPool extends TimeoutBase {

    public final int kind;

    public KeyObjectPool(int kind) {
        super(5);
        this.kind = kind;
    }

    @Override
    public final PoolEntry create() {
        switch (kind) {
            case 0:
                return new BitmapPoolEntry(this);
            case 1:
                return new SecondTask(this);
            default:
                return new BitmapKey(this);
        }
    }
}

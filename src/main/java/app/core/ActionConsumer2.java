/*
 * Applies stored values to the object it receives, and which constructor ran sets kind. With the
 * first constructor (kind 0), accept casts its argument to FloatSettable, calls prepare, then
 * calls apply with the index and both ValueHolder2 values. The second constructor (kind 1) stores
 * an owner and a media item, and accept then only casts its argument to Target.
 */
package app.core;

public final class ActionConsumer2 implements ValueCallback {
    public final int index;
    public final int kind;
    public final Object first;
    public final Bundleable second;

    public ActionConsumer2(int index, ValueHolder2 mutableLongValue, ValueHolder2 mutableLongValue2) {
        kind = 0;
        this.index = index;
        first = mutableLongValue;
        second = mutableLongValue2;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ValueHolder2 firstValue = (ValueHolder2) first;
                ValueHolder2 secondValue = (ValueHolder2) second;
                FloatSettable settable = (FloatSettable) obj;
                settable.prepare();
                settable.apply(index, firstValue, secondValue);
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }

    public ActionConsumer2(Owner owner, MediaItemInfo mediaItemInfo, int index) {
        kind = 1;
        first = owner;
        second = mediaItemInfo;
        this.index = index;
    }
}

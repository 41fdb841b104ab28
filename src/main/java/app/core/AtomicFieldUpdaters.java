/*
 * Supplies PresenterBase's field operations using plain writes and monitor locks. Each
 * compare-and-set step locks on the ActionContext, compares by reference, and stores the new value
 * only on a match. It returns true if it stored the value.
 */
package app.core;

public final class AtomicFieldUpdaters extends PresenterBase {
    public AtomicFieldUpdaters() {
        super(null);
    }

    @Override // app.core.PresenterBase
    public final void onSwap(ItemHolder node, ItemHolder next) {
        // A plain write with no lock, unlike the compare-and-set methods below.
        node.next = next;
    }

    @Override // app.core.PresenterBase
    public final void onFailure(ItemHolder node, Thread newValue) {
        node.thread = newValue;
    }

    @Override // app.core.PresenterBase
    public final boolean canHandle(ActionContext obj, ActionSource expect) {
        // On a match the state always becomes ActionSource.idle; this method cannot set any other
        // target value.
        ActionSource next = ActionSource.idle;
        synchronized (obj) {
            if (obj.state != expect) {
                return false;
            }
            obj.state = next;
            return true;
        }
    }

    @Override // app.core.PresenterBase
    public final boolean handleAction(ActionContext obj, Object expect, Object update) {
        synchronized (obj) {
            if (obj.value != expect) {
                return false;
            }
            obj.value = update;
            return true;
        }
    }

    @Override // app.core.PresenterBase
    public final boolean replaceItem(ActionContext obj, ItemHolder expect, ItemHolder update) {
        synchronized (obj) {
            if (obj.head != expect) {
                return false;
            }
            obj.head = update;
            return true;
        }
    }
}

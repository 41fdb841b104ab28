/*
 * The callback's accept casts its argument to Target in either branch, so a non-Target argument
 * throws ClassCastException and null throws NullPointerException. The constructor keeps only arg.
 */
package app.core;

public final class DelegatingCallback implements ValueCallback {
    public final int kind;

    public DelegatingCallback(Owner owner, String name, int arg) {
        this.kind = arg;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                ((Target) object).getClass();
                break;
            default:
                ((Target) object).getClass();
                break;
        }
    }
}

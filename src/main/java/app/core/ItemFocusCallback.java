package app.core;

/**
 * Focus callback of a ListHolder list (ViewFocusListener type 19): the dialog whose rows gain
 * focus, a PlayerOptionsDialog.
 */
public final class ItemFocusCallback {
    public final Object owner;

    public ItemFocusCallback(Object owner) {
        this.owner = owner;
    }
}

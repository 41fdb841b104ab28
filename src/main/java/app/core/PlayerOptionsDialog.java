package app.core;

/**
 * What the focus listener of the options menu (ViewFocusListener type 19) needs from the player
 * options dialog: the flag that lets the first focus event after a programmatic focus pass
 * unhandled, and the callback for a menu row gaining focus. OptionsFocusController is the dialog.
 */
public abstract class PlayerOptionsDialog {
    public boolean focusReady;

    public abstract void onItemFocused(int position);
}

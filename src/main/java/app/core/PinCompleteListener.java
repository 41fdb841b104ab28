/*
 * Called when a PIN field of the parental control page holds four digits: the current PIN (0)
 * moves focus on to the new PIN, the new PIN (1) moves it to the save button.
 */
package app.core;

public final class PinCompleteListener implements PinListener {
    public final ParentalControlFragment owner;
    public final int kind;

    public PinCompleteListener(ParentalControlFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPinEntered(String text) {
        try {
            if (kind == 0) {
                owner.newPinField.requestFocus();
            } else {
                owner.requestButton.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

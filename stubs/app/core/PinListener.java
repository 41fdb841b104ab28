/*
 * Stand-in for the text-complete listener of the pin-edittext-field library (com.poovam), which no
 * registry serves. SquarePinField calls it with the whole PIN once every square is filled.
 */
package app.core;

public interface PinListener {
    void onPinEntered(String text);
}

/*
 * Declares a single callback, scrollToDetails, for implementers to supply.
 */
package app.core;

public interface ViewCallback {

    void scrollToDetails();

}

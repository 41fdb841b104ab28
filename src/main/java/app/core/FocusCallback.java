/*
 * Callback interface with one method for showing a detail section.
 */
package app.core;

public interface FocusCallback {

    void showDetailSection();
}

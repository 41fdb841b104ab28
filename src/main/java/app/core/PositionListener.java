/*
 * Callback interface that receives a single integer position through onPosition.
 */
package app.core;

public interface PositionListener {
    void onPosition(int position);
}

/*
 * Callback that receives a result type code and an untyped result payload.
 */
package app.core;

public interface ResultListener {
    void onResult(int resultType, Object resultData);
}

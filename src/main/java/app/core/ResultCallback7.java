/*
 * Adapts Volley's error listener so each error response is forwarded to onResult.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ResultCallback7 extends Response.ErrorListener {

    void onResult(VolleyError outcome);

    @Override
    default void onErrorResponse(VolleyError error) {
        onResult(error);
    }
}

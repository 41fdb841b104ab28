package app.core;

/**
 * Receives the outcome of a request, delivered as a VolleyError.
 */
public interface ResultCallback7 {

    void onResult(VolleyError outcome);
}

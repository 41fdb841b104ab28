/*
 * Interface whose single method, getParams, returns a raw Map of parameters.
 */
package app.core;

import java.util.Map;

public interface ParamsProvider {
    Map getParams();
}

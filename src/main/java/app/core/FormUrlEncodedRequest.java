/*
 * A Volley string request that sends the ButtonConfig's requestParams as a form body with an
 * application/x-www-form-urlencoded Content-Type header. The mode value selects among branches of
 * getHeaders and getParams that are all identical, so it does not affect the request.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FormUrlEncodedRequest extends StringRequest
{
    public final int mode;
    public final ButtonConfig request;

    public FormUrlEncodedRequest(ButtonConfig request, int method, String url, ServerCallback listener, ServerCallback errorListener, int mode)
    {
        // The same ServerCallback type serves as both the success listener and the error listener.
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final Map getHeaders()
    {
        switch (this.mode)
        {
            case 0:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 1:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 2:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            default:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    @Override
    public final Map getParams()
    {
        // Stays null when the ButtonConfig has no requestParams. Volley then sends no body.
        HashMap params = null;
        switch (this.mode)
        {
            case 0:
                if (this.request.requestParams != null)
                {
                    params = new HashMap<>();
                    // Builds a fresh map on each call, so later changes to requestParams are
                    // picked up on the next call.
                    for (String key : (Set<String>) this.request.requestParams.keySet())
                    {
                        // Each value is cast to String, so a non-String value throws
                        // ClassCastException while the body is being built.
                        params.put(key, (String) this.request.requestParams.get(key));
                    }
                }
                return params;
            case 1:
                if (this.request.requestParams != null)
                {
                    params = new HashMap<>();
                    for (String key : (Set<String>) this.request.requestParams.keySet())
                    {
                        params.put(key, (String) this.request.requestParams.get(key));
                    }
                }
                return params;
            case 2:
                if (this.request.requestParams != null)
                {
                    params = new HashMap<>();
                    for (String key : (Set<String>) this.request.requestParams.keySet())
                    {
                        params.put(key, (String) this.request.requestParams.get(key));
                    }
                }
                return params;
            default:
                if (this.request.requestParams != null)
                {
                    params = new HashMap<>();
                    for (String key : (Set<String>) this.request.requestParams.keySet())
                    {
                        params.put(key, (String) this.request.requestParams.get(key));
                    }
                }
                return params;
        }
    }
}

package app.core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Signed request to the maker's service from a screen or fragment (host). It carries the device
 * MAC the host read in onCreate, the request time and the signature built for that time as
 * headers. variant only tells the requests apart.
 */
public final class EncryptedRequest extends StringRequest {
    public final Object host;
    public final long timestamp;
    public final String token;
    public final int variant;

    public EncryptedRequest(Object host, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, long timestamp, String token, int variant) {
        super(method, url, listener, errorListener);
        this.host = host;
        this.timestamp = timestamp;
        this.token = token;
        this.variant = variant;
    }

    // The field holding the raw MAC differs per screen.
    public final String hostMac() {
        Object h = this.host;
        if (h instanceof PMSRum32) {
            return ((PMSRum32) h).deviceId;
        }
        if (h instanceof PremiumM3uMoviesActivity) {
            return ((PremiumM3uMoviesActivity) h).macId;
        }
        if (h instanceof XPremiumM3uMoviesActivity) {
            return ((XPremiumM3uMoviesActivity) h).macAddress;
        }
        if (h instanceof XPremiumM3uSeriesActivity) {
            return ((XPremiumM3uSeriesActivity) h).deviceMac;
        }
        if (h instanceof XPremiumMoviesActivity) {
            return ((XPremiumMoviesActivity) h).macAddress;
        }
        if (h instanceof XPremiumSeriesActivity) {
            return ((XPremiumSeriesActivity) h).deviceSerial;
        }
        return ApiConfig.macAddress;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        try {
            headers.put("Accept", "application/json");
            headers.put("X-MAC", hostMac());
            headers.put("X-Timestamp", String.valueOf(this.timestamp));
            headers.put("X-Token", this.token);
        } catch (Exception e) {
        }
        return headers;
    }
}

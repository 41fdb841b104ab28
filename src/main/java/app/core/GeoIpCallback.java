/*
 * Handles Volley string responses for a SearchView2 and writes lookup results into its views. Mode
 * 0 reads the "ip" field and hands it, with the address stored at construction, to
 * SearchView2.setGeo. Any other mode expects a JSON object with query, country, isp, proxy and
 * hosting fields, and fills the ISP, proxy, IP, Android and device labels on the owner. Parse or
 * view errors are printed and swallowed, so a bad response never reaches Volley as an exception.
 */
package app.core;

import android.os.Build;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

public final class GeoIpCallback implements Response.Listener<String> {
    public final int mode;
    public final SearchView2 owner;
    public final String ip;

    public GeoIpCallback(SearchView2 searchView2, String str, int i) {
        mode = i;
        owner = searchView2;
        ip = str;
    }

    @Override
    public final void onResponse(String str) {
        // Both branches call handleResponse, which switches on mode itself.
        switch (mode) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (mode) {
            case 0:
                try {
                    SearchView2.setGeo(owner, new JSONObject(str).getString("ip"), ip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:

                try {
                    JSONObject object = new JSONObject(str);
                    // All five keys must be present, otherwise no label is touched; for example a
                    // body missing "hosting" leaves the screen unchanged.
                    if (!object.has("query") || !object.has("country") || !object.has("isp") || !object.has("proxy") || !object.has("hosting")) {
                        break;
                    }
                    String query = object.optString("query", "N/A");
                    String country = object.optString("country", "N/A");
                    String isp = object.optString("isp", "N/A");
                    boolean proxy = object.optBoolean("proxy", false);
                    boolean hosting = object.optBoolean("hosting", false);
                    // The label reads ISP then country, separated by " / ".
                    owner.ispLabel.setText(isp + " / " + country);
                    if (proxy || hosting) {
                        owner.proxyValue.setText("YES");
                        // The row shows only when proxy or hosting is true.
                        owner.proxyRow.setVisibility(View.VISIBLE);
                    } else {
                        owner.proxyValue.setText("NO");
                        owner.proxyRow.setVisibility(View.GONE);
                    }
                    // Each of the remaining labels is set in its own try, so a failure on one
                    // still lets the later ones update.
                    try {
                        owner.ipLabel.setText(query + " / " + ip);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        // Shows the platform SDK level next to the version held in
                        // AppConfig.appVersion.
                        owner.androidLabel.setText(Build.VERSION.SDK_INT + " / " + AppConfig.appVersion);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    try {
                        owner.deviceLabel.setText(Build.MODEL + " / " + Build.MANUFACTURER);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
        }
    }
}

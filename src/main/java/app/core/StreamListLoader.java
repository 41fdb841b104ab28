/*
 * Response handler for CUPSMwax43 requests, with mode choosing the path. In mode 1 a JSON
 * category list is filtered against the categories stored in the local database, the remaining
 * ones are appended to AppCache.liveCategories, and then a live-streams request starts. Other
 * modes pass the raw response to an AppAsyncTask. A network error, and any failure while
 * processing, hides the host's connecting indicator.
 */
package app.core;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.syralix.appforcepro.CUPSMwax43;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;

public final class StreamListLoader implements ResultCallback7, Response.Listener<String> {
    public final int mode;
    public final CUPSMwax43 host;

    public StreamListLoader(CUPSMwax43 catchUpActivity, int i) {
        this.mode = i;
        this.host = catchUpActivity;
    }

    @Override
    public final void onResponse(String headers) {
        switch (this.mode) {
            // Both branches run the same handler, because handleResponse checks the mode again.
            case 1:
                handleResponse(headers);
                return;
            default:
                handleResponse(headers);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (this.mode) {
            case 1:
                // parse categories, then request the live streams
                try {
                    // A decoding failure is swallowed, and the undecoded text is parsed instead.
                    if (this.host.useUtf8) {
                        str = ApiClient.decode(str);
                    }
                } catch (Exception ignored) {
                }
                try {
                    Vector tvCategories = new DatabaseHelper(this.host, 1).getTvCategories("catptable");
                    JSONArray jSONArray = new JSONArray(str);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        Category2 tvChannelCategoryModel = Category2.fromJson(jSONArray.getJSONObject(i));
                        // A category is skipped when its name, prefixed with
                        // AppConfig.lastToken, is in the stored list. The cache is only
                        // appended to here, so a repeated response adds the remaining categories
                        // again.
                        if (!tvCategories.contains(AppConfig.lastToken + tvChannelCategoryModel.categoryName)) {
                            AppCache.liveCategories.add(tvChannelCategoryModel);
                        }
                    }
                    this.host.requestParams = new HashMap();
                    this.host.requestParams.clear();
                    this.host.requestParams.put("username", AppConfig.password);
                    this.host.requestParams.put("password", AppConfig.deviceId);
                    this.host.requestParams.put("action", "get_live_streams");
                    // Reached only when the whole array parsed. One bad entry aborts the loop,
                    // leaves the categories added so far in the cache, and sends no stream
                    // request.
                    CUPSMwax43.requestChannels(this.host);
                } catch (Exception e) {
                    this.host.hideConnectingIndicator();
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    new AppAsyncTask(0, this.host).execute(str);
                } catch (Exception ignored) {
                    this.host.hideConnectingIndicator();
                }
                return;
        }
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        switch (this.mode) {
            case 0:
                this.host.hideConnectingIndicator();
                return;
            default:
                this.host.hideConnectingIndicator();
                return;
        }
    }
}

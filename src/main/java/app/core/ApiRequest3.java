/*
 * Builds a Volley string request whose headers and form parameters depend on an integer variant
 * and an untyped target screen object. Variants 0, 1, 5–9 and 14 send a form-urlencoded
 * Content-Type and copy a parameter map from the target. Variants 2–4 and 10–13 send JSON Accept
 * headers filled from the target's fields and no parameters, and so do 15 and above. The variant
 * and the target's class must agree, because every lookup casts the target to the class its case
 * expects.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiRequest3 extends StringRequest {
    /**
     * Selects the target class and header set used by both getHeaders and getParams.
     */
    public final int variant;

    /**
     * The screen whose fields supply header values or request parameters, cast per variant.
     */
    public final Object target;

    /**
     * The ResultCallback7 is passed in Volley's error-listener position, and the target is stored
     * untyped whatever its parameter name says.
     */
    public ApiRequest3(Object liveFragment, int method, String url, Response.Listener<String> listener, app.core.ResultCallback7 responseListener, int variant) {
        super(method, url, listener, responseListener);
        this.variant = variant;
        this.target = liveFragment;
    }

    /**
     * Volley calls this when sending. Form variants return a single Content-Type entry, while
     * device variants fill the map allocated below.
     */
    @Override
    public final Map getHeaders() {
        // Fields are copied into locals once, and every case reads only these.
        int v = this.variant;
        Object t = this.target;
        // Allocated for every call, but only the JSON-header cases fill it. Form cases return
        // LogUtil.mapOf's result instead.
        HashMap<String,String> hashMap = new HashMap<>();
        switch (v){
            case 0:
            case 1:
                // Variants 0 and 1 post form data taken from getParams, so the body encoding is
                // declared here.
                return LogUtil.mapOf("Content-Type","application/x-www-form-urlencoded");
            case 2:
                try {
                    // The two constant headers go in before the cast. If the target is the wrong
                    // class, the catch returns a map holding only Accept and User-Agent.
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((ExoNewMoviesPlayerActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((ExoNewMoviesPlayerActivity)t).serverCode);
                    hashMap.put("X-APPCAT",((ExoNewMoviesPlayerActivity)t).activationCode);
                    // The break leaves the switch on success and returns through the final
                    // statement. The return after the catch is taken only when a cast or put
                    // throws.
                    break;
                }
                catch(Exception e) {
                }
                // Partial result: a ClassCastException on the X-MAC line leaves two entries here,
                // and a later failure leaves more.
                return hashMap;
            case 3:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((ExoVivaMoviesPlayerActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((ExoVivaMoviesPlayerActivity)t).abcHeader);
                    hashMap.put("X-APPCAT",((ExoVivaMoviesPlayerActivity)t).appCategory);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
            case 4:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    // Variant 4 sends only the device address, without the version, X-ABC or
                    // X-APPCAT headers that the other JSON cases add.
                    hashMap.put("X-MAC",((ApkDownloadActivity)t).macAddress);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Variants 5–9 pair with the fragment and activity parameter copies in getParams.
                return LogUtil.mapOf("Content-Type","application/x-www-form-urlencoded");
            case 10:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((XPremiumMoviesActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((XPremiumMoviesActivity)t).serverCode);
                    hashMap.put("X-APPCAT",((XPremiumMoviesActivity)t).versionInfo);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
            case 11:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((XPremiumSeriesActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((XPremiumSeriesActivity)t).appCode);
                    hashMap.put("X-APPCAT",((XPremiumSeriesActivity)t).versionName);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
            case 12:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((M3uExoMoviePlayerActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((M3uExoMoviePlayerActivity)t).platformCode);
                    hashMap.put("X-APPCAT",((M3uExoMoviePlayerActivity)t).deviceNetworkId);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
            case 13:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((PStalkerTvSeriesSeasonDetailActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((PStalkerTvSeriesSeasonDetailActivity)t).pinCode);
                    hashMap.put("X-APPCAT",((PStalkerTvSeriesSeasonDetailActivity)t).languageCode);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
            case 14:
                return LogUtil.mapOf("Content-Type","application/x-www-form-urlencoded");
            // Any variant not listed, including 15 and higher, expects a
            // VlcNewMoviesPlayerActivity target.
            default:
                try {
                    hashMap.put("Accept","application/json");
                    hashMap.put("User-Agent","honey_carmina_ham");
                    hashMap.put("X-MAC",((VlcNewMoviesPlayerActivity)t).macAddress);
                    hashMap.put("X-V",AppConfig.appVersion);
                    hashMap.put("X-ABC",((VlcNewMoviesPlayerActivity)t).timeoutMillis);
                    hashMap.put("X-APPCAT",((VlcNewMoviesPlayerActivity)t).currentName);
                    break;
                }
                catch(Exception e) {
                }
                return hashMap;
        }
        // Reached by the break of each header-building case once all of its puts succeed.
        return hashMap;
    }

    /**
     * Volley form-encodes this map as the body. A null return means no parameters are sent.
     */
    @Override
    public final Map getParams() {
        HashMap<String,String> hashMap = null;
        int v = this.variant;
        Object t = this.target;
        // The cast to each case's class sits outside any try, so a mismatched target throws
        // ClassCastException to the caller instead of being swallowed.
        switch (v) {
            case 0: {
                CatchUpTvActivity activity = (CatchUpTvActivity)t;
                // A null source map yields null, so no body is sent, while an empty source yields
                // an empty HashMap.
                if(activity.requestParams != null) {
                    hashMap = new HashMap<>();
                    // Keys and values are copied one by one with unchecked casts. A non-String
                    // value throws ClassCastException at the get line.
                    for(String key : (Set<String>)activity.requestParams.keySet()) {
                        hashMap.put(key, (String)activity.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            case 1: {
                EpgListingsActivity activity = (EpgListingsActivity)t;
                if(activity.channelCache != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)activity.channelCache.keySet()) {
                        hashMap.put(key, (String)activity.channelCache.get(key));
                    }
                }
                return hashMap;
            }
            // These variants only send headers, and every listed one gets no parameters.
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15: {
                return null;
            }
            case 5: {
                LiveFragment fragment = (LiveFragment)t;
                if(fragment.requestParams != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)fragment.requestParams.keySet()) {
                        hashMap.put(key, (String)fragment.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            case 6: {
                SeriesFragment fragment = (SeriesFragment)t;
                if(fragment.requestParams != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)fragment.requestParams.keySet()) {
                        hashMap.put(key, (String)fragment.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            case 7: {
                ChannelFragment fragment = (ChannelFragment)t;
                if(fragment.requestParams != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)fragment.requestParams.keySet()) {
                        hashMap.put(key, (String)fragment.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            case 8: {
                LiveTimeshiftM3uActivity activity = (LiveTimeshiftM3uActivity)t;
                if(activity.requestParams != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)activity.requestParams.keySet()) {
                        hashMap.put(key, (String)activity.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            case 9: {
                TvSeriesMobileDetailActivity activity = (TvSeriesMobileDetailActivity)t;
                if(activity.requestParams != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)activity.requestParams.keySet()) {
                        hashMap.put(key, (String)activity.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            // Variant 14 reads a field named params rather than requestParams, but it is copied
            // the same way.
            case 14: {
                RadioPlayerActivity activity = (RadioPlayerActivity)t;
                if(activity.params != null) {
                    hashMap = new HashMap<>();
                    for(String key : (Set<String>)activity.params.keySet()) {
                        hashMap.put(key, (String)activity.params.get(key));
                    }
                }
                return hashMap;
            }
            // Variants beyond those listed, such as 16, also send no parameters.
            default: {
                return null;
            }
        }
    }
}

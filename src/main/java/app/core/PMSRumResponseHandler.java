package app.core;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.R;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Responses and errors of PMSRum32's requests; kind names the request: 0/3 the series categories,
 * 13/14 the series list that follows them, 1/2 the TMDB details, 4/5 the gradient config, 6 the
 * error of the TMDB search, 7/10 the country lookup, 8/9 the series info (seasons and episodes),
 * 11/12 the signed device report.
 */
public final class PMSRumResponseHandler implements Response.Listener<String>, ResultCallback7 {
    public final int kind;
    public final PMSRum32 activity;

    public PMSRumResponseHandler(PMSRum32 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        PMSRum32 activity = this.activity;
        switch (kind) {
            case 0:
                onCategories(str);
                return;
            case 1:
                onDetails(str);
                return;
            case 4:
                // A body without prem_test leaves the gradient as it is.
                if (str != null) {
                    try {
                        JSONObject object = new JSONObject(str);
                        if (object.has("prem_test")) {
                            Glide.with(activity).load(object.getString("prem_test")).into(activity.gradientImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 7:
                try {
                    JSONObject object = new JSONObject(str);
                    if (object.has("iso_code")) {
                        activity.countryCode = object.getString("iso_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                onSeriesInfo(str);
                return;
            case 11:
                try {
                    JSONObject object = new JSONObject(activity.xorWithKey(str));
                    if (object.has("2wfslu4")) {
                        activity.isRequestPending = object.getBoolean("2wfslu4");
                    }
                } catch (Exception e) {
                }
                return;
            case 13:
                onSeriesList(str);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        switch (kind) {
            case 2:
                activity.onStateChanged(true);
                error.printStackTrace();
                return;
            case 6:
                error.printStackTrace();
                activity.showDetailInfo();
                return;
            case 3:
            case 5:
            case 9:
            case 10:
            case 14:
                error.printStackTrace();
                return;
            default:
                return;
        }
    }

    private String decoded(String str) {
        try {
            if (activity.useUtf8Format) {
                return ApiClient.decode(str);
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Registers the categories that are not hidden in seriesptable, then asks for the whole series
     * list (kinds 13/14).
     */
    private void onCategories(String str) {
        PMSRum32 activity = this.activity;
        str = decoded(str);
        try {
            Vector hidden = new DatabaseHelper(activity, 1).getCategories("seriesptable");
            boolean grouping = activity.smartGroupingPrefs.getString("smartGroupingM3uSeriesSection", "").equals("Enabled");
            JSONArray categories = new JSONArray(str);
            for (int i = 0; i < categories.length(); i++) {
                CategoryInfo category = CategoryInfo.fromJson(categories.getJSONObject(i));
                if (grouping) {
                    // "+" marks the grouped entries, so a name's own "+" is spelled out
                    category.name = category.name.replace("+", " Plus");
                }
                if (!hidden.contains(AppConfig.lastToken + category.name)) {
                    AppCache.categories.add(category);
                    activity.allCategoryNames.add(category.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            (activity.requestParams = new HashMap<>()).clear();
            activity.requestParams.put("username", AppConfig.password);
            activity.requestParams.put("password", AppConfig.deviceId);
            activity.requestParams.put("action", "get_series");
            if (activity.requestMethod == 0) {
                ApiClient.encodeParams(activity.requestParams);
            }
            HeaderRequest request = new HeaderRequest(activity, activity.requestMethod, AppConfig.username + AppConfig.playerApiPath,
                    new PMSRumResponseHandler(activity, 13), new PMSRumResponseHandler(activity, 14), 1);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Files every series into its category and the catalog, then builds and shows the screen. */
    private void onSeriesList(String str) {
        PMSRum32 activity = this.activity;
        str = decoded(str);
        try {
            JSONArray series = new JSONArray(str);
            for (int i = 0; i < series.length(); i++) {
                VodItem2.parseAndRegister(series.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.isDestroyed) {
            return;
        }
        PMSRum32.buildCategoryList(activity);
        PMSRum32.setupScreen(activity);
    }

    /**
     * TMDB details: trailers (YouTube, those in the country's language first), cast, directors and
     * up to ten backdrops, each section on its own, then the detail fragment is shown.
     */
    private void onDetails(String json) {
        PMSRum32 activity = this.activity;
        try {
            // Results that arrive after the screen has left the foreground are dropped.
            if (!activity.isVisible) {
                return;
            }
            if (json.startsWith("<!doctype") || json.equals("null")) {
                activity.onStateChanged(true);
                return;
            }
            JSONObject response = new JSONObject(json);
            try {
                if (response.has("videos")) {
                    JSONArray videos = response.getJSONObject("videos").getJSONArray("results");
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject video = videos.getJSONObject(i);
                        if (video.has("site") && video.getString("site").equalsIgnoreCase("YouTube")) {
                            KeyValuePair trailer = new KeyValuePair();
                            if (PMSRum32.hasNonNullKey(activity, video, "key")) {
                                trailer.key = video.getString("key");
                                trailer.value = "https://i.ytimg.com/vi/" + video.getString("key") + "/hqdefault.jpg";
                            }
                            String language = activity.countryCode;
                            if (language != null && !language.isEmpty() && video.has("iso_639_1")
                                    && language.equalsIgnoreCase(video.getString("iso_639_1"))) {
                                activity.keyItems.add(0, trailer);
                            } else {
                                activity.keyItems.add(trailer);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (response.has("credits")) {
                    JSONObject credits = response.getJSONObject("credits");
                    JSONArray cast = credits.getJSONArray("cast");
                    for (int i = 0; i < cast.length(); i++) {
                        activity.castItems.add(person(cast.getJSONObject(i), "character"));
                    }
                    JSONArray crew = credits.getJSONArray("crew");
                    for (int i = 0; i < crew.length(); i++) {
                        JSONObject member = crew.getJSONObject(i);
                        if (PMSRum32.hasNonNullKey(activity, member, "known_for_department")
                                && member.getString("known_for_department").equals("Directing")) {
                            activity.directorItems.add(person(member, "job"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (response.has("images")) {
                    JSONObject images = response.getJSONObject("images");
                    if (images.has("backdrops")) {
                        JSONArray backdrops = images.getJSONArray("backdrops");
                        for (int i = 0; i < backdrops.length() && i < 10; i++) {
                            activity.videoItems.add(new BackdropImage(backdrops.getJSONObject(i).getString("file_path")));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.ShowSeriesDetailFragment();
        } catch (Exception e) {
            activity.onStateChanged(true);
            e.printStackTrace();
        }
    }

    private MovieDetails person(JSONObject item, String roleKey) throws Exception {
        MovieDetails person = new MovieDetails();
        if (PMSRum32.hasNonNullKey(activity, item, "id")) {
            person.id = item.getString("id");
        }
        if (PMSRum32.hasNonNullKey(activity, item, "name")) {
            person.title = item.getString("name");
        }
        if (PMSRum32.hasNonNullKey(activity, item, roleKey)) {
            person.overview = item.getString(roleKey);
        }
        if (PMSRum32.hasNonNullKey(activity, item, "profile_path")) {
            person.setPosterUrl(item.getString("profile_path"));
        }
        return person;
    }

    /**
     * get_series_info: the episodes come either as an object keyed by season number or as an array
     * of seasons numbered from 1. Each season is cached in AppCache.seasons, seasonList is rebuilt
     * and the resume row updated.
     */
    private void onSeriesInfo(String json) {
        PMSRum32 activity = this.activity;
        try {
            JSONObject info = new JSONObject(json);
            if (!info.has("episodes")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                return;
            }
            activity.selectSeasonButton.setVisibility(View.VISIBLE);
            if (activity.resumeStore != null && activity.selectedSeries != null) {
                M3uTvSeriesDetailActivity.savedTitle = activity.resumeStore.getSeason(activity.selectedSeries.name);
                M3uTvSeriesDetailActivity.savedImage = activity.resumeStore.getEpisode(activity.selectedSeries.name);
            }
            Object episodes = info.get("episodes");
            if (episodes instanceof JSONObject) {
                JSONObject bySeason = (JSONObject) episodes;
                Iterator<String> keys = bySeason.keys();
                while (keys.hasNext()) {
                    String season = keys.next();
                    AppCache.putSeason(season, season(bySeason.getJSONArray(season)));
                }
            } else {
                JSONArray seasons = (JSONArray) episodes;
                for (int i = 0; i < seasons.length(); i++) {
                    AppCache.putSeason(String.valueOf(i + 1), season(seasons.getJSONArray(i)));
                }
            }
            activity.seasonList.clear();
            for (Integer number : (Set<Integer>) AppCache.seasons.keySet()) {
                activity.seasonList.add(new EpisodeInfo(number, ((SeasonData) AppCache.seasons.get(number)).episodeCount));
            }
            activity.updateEpisodeResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SeasonData season(JSONArray episodes) throws Exception {
        SeasonData season = new SeasonData();
        for (int i = 0; i < episodes.length(); i++) {
            season.episodes.add(SeriesEpisode.fromJson(episodes.getJSONObject(i)));
        }
        season.episodeCount = episodes.length();
        return season;
    }
}

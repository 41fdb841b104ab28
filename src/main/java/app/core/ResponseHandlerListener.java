/*
 * Parses string responses for a series screen and writes the results into the activity's fields
 * and shared caches, with a mode fixed at construction deciding which response shape is expected.
 * onResponse hands every mode to handleResponse. Its branches handle a country lookup, a details
 * payload with trailers, credits and backdrops, season episode lists, a config image, an encoded
 * settings flag and a category list. onResult reacts to request failures for other modes, mostly
 * by logging. Exceptions raised while handling are caught within the branch, so a malformed
 * payload leaves partial data instead of propagating out of the listener.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance with a given mode can act as both the Volley success listener and the failure
 * callback.
 */
public final class ResponseHandlerListener implements Response.Listener<String>, ResultCallback7 {
    /**
     * Selects the parser branch in handleResponse and the failure reaction in onResult. A value
     * with no case of its own falls to the category-list parser on success and to a plain
     * stack-trace print on failure.
     */
    public final int mode;
    public final XPremiumM3uSeriesActivity activity;

    public ResponseHandlerListener(XPremiumM3uSeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        // Every case calls the same method, so the mode only matters inside handleResponse.
        switch (this.mode) {
            case 0:
                handleResponse(response);
                return;
            case 2:
                handleResponse(response);
                return;
            case 5:
                handleResponse(response);
                return;
            case 7:
                handleResponse(response);
                return;
            case 8:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    public final void handleResponse(String str) {
        switch (this.mode) {
            case 0:
                try {
                    JSONObject response = new JSONObject(str);
                    // Without iso_code, the stored countryCode keeps whatever value it had before.
                    if (response.has("iso_code")) {
                        this.activity.countryCode = response.getString("iso_code");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // A response that arrives after the activity is no longer active is dropped
                    // without notifying it.
                    if (!this.activity.active) {
                        return;
                    }
                    // An HTML page or the literal text null counts as no data and falls through to
                    // onStateChanged(true) below.
                    if (!str.startsWith("<!doctype")) {
                        if (!str.equals("null")) {
                            JSONObject details = new JSONObject(str);
                            try {
                                int i;
                                JSONObject item;
                                // trailers; a failure here only skips the remaining videos
                                try {
                                    if (details.has("videos")) {
                                        JSONArray results = details.getJSONObject("videos").getJSONArray("results");
                                        if (results != null && results.length() > 0) {
                                            for (i = 0; i < results.length(); i++) {
                                                item = results.getJSONObject(i);
                                                KeyValuePair keyValuePair = new KeyValuePair();
                                                if (item.has("site") && item.getString("site").equalsIgnoreCase("YouTube")) {
                                                    if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "key")) {
                                                        keyValuePair.key = item.getString("key");
                                                        StringBuilder stringBuilder = new StringBuilder();
                                                        stringBuilder.append("https://i.ytimg.com/vi/");
                                                        stringBuilder.append(item.getString("key"));
                                                        stringBuilder.append("/hqdefault.jpg");
                                                        keyValuePair.value = stringBuilder.toString();
                                                    }
                                                    try {
                                                        // A trailer whose iso_639_1 equals the stored
                                                        // countryCode, ignoring case, goes to the front of
                                                        // detailLinks; for example, countryCode US and
                                                        // iso_639_1 us put it at index 0. With no
                                                        // countryCode or no language field it is appended at
                                                        // the end.
                                                        if (this.activity.countryCode == null || this.activity.countryCode.isEmpty() || !item.has("iso_639_1") || !this.activity.countryCode.equalsIgnoreCase(item.getString("iso_639_1"))) {
                                                            this.activity.detailLinks.add(keyValuePair);
                                                        } else {
                                                            this.activity.detailLinks.add(0, keyValuePair);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // cast and directors
                                try {
                                    if (details.has("credits")) {
                                        JSONObject credits = details.getJSONObject("credits");
                                        // getJSONArray throws when cast is absent, which also
                                        // skips the crew array, since both share this try block.
                                        JSONArray cast = credits.getJSONArray("cast");
                                        MovieDetails person;
                                        // Cast entries map name to title and character to
                                        // overview, and every entry is added, even one with all
                                        // fields missing.
                                        if (cast != null && cast.length() > 0) {
                                            for (i = 0; i < cast.length(); i++) {
                                                item = cast.getJSONObject(i);
                                                person = new MovieDetails();
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "id")) {
                                                    person.id = item.getString("id");
                                                }
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "name")) {
                                                    person.title = item.getString("name");
                                                }
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "character")) {
                                                    person.overview = item.getString("character");
                                                }
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "profile_path")) {
                                                    person.setPosterUrl(item.getString("profile_path"));
                                                }
                                                this.activity.detailCast.add(person);
                                            }
                                        }
                                        // A missing crew array throws here after the cast has
                                        // already been added, so detailCast keeps its entries.
                                        JSONArray crew = credits.getJSONArray("crew");
                                        if (crew != null && crew.length() > 0) {
                                            for (i = 0; i < crew.length(); i++) {
                                                item = crew.getJSONObject(i);
                                                person = new MovieDetails();
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "id")) {
                                                    person.id = item.getString("id");
                                                }
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "name")) {
                                                    person.title = item.getString("name");
                                                }
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "job")) {
                                                    person.overview = item.getString("job");
                                                }
                                                if (XPremiumM3uSeriesActivity.hasValue(this.activity, item, "profile_path")) {
                                                    person.setPosterUrl(item.getString("profile_path"));
                                                }
                                                // True only when known_for_department is present,
                                                // non-null and non-empty.
                                                boolean hasDepartment = (item == null || !item.has("known_for_department") || item.isNull("known_for_department") || item.getString("known_for_department").equals("") || item.getString("known_for_department").isEmpty()) ? false : true;
                                                // A crew entry is kept only when its department
                                                // equals Directing exactly; job is stored as the
                                                // overview but plays no part in the filter.
                                                if (hasDepartment && item.getString("known_for_department").equals("Directing")) {
                                                    this.activity.detailCrew.add(person);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (details.has("images")) {
                                        JSONObject images = details.getJSONObject("images");
                                        if (images.has("backdrops")) {
                                            JSONArray backdrops = images.getJSONArray("backdrops");
                                            if (backdrops != null && backdrops.length() > 0) {
                                                for (i = 0; i < backdrops.length(); i++) {
                                                    JSONObject backdrop = backdrops.getJSONObject(i);
                                                    // at most ten backdrops
                                                    if (i >= 10) {
                                                        break;
                                                    }
                                                    // getString throws when file_path is missing, ending
                                                    // backdrop collection at that entry while keeping
                                                    // the earlier ones.
                                                    BackdropImage backdropImage = new BackdropImage(backdrop.getString("file_path"));
                                                    this.activity.detailImages.add(backdropImage);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reached even when any of the three blocks above failed, so the
                                // fragment shows whatever lists were filled.
                                this.activity.showDetailFragment();
                                return;
                            } catch (Exception e) {
                                // Failures report through onStateChanged(true), the same signal
                                // used for an HTML or null response.
                                this.activity.onStateChanged(true);
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    this.activity.onStateChanged(true);
                    return;
                } catch (Exception e) {
                    this.activity.onStateChanged(true);
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    JSONObject seriesInfo = new JSONObject(str);
                    // The first attempt reads episodes as an object keyed by season. If
                    // getJSONObject throws because episodes is an array, the catch below reparses
                    // the same text in array form.
                    if (seriesInfo.has("episodes")) {
                        this.activity.selectSeasonButton.setVisibility(View.VISIBLE);
                        if (!(this.activity.historyDatabase == null || this.activity.selectedSeries == null)) {
                            // The saved title and image are read from historyDatabase by series
                            // name and stored in static fields of M3uTvSeriesDetailActivity.
                            M3uTvSeriesDetailActivity.savedTitle = this.activity.historyDatabase.getSavedTitle(this.activity.selectedSeries.name);
                            M3uTvSeriesDetailActivity.savedImage = this.activity.historyDatabase.getSavedImage(this.activity.selectedSeries.name);
                        }
                        JSONObject episodesBySeason = seriesInfo.getJSONObject("episodes");
                        Iterator<String> keys = episodesBySeason.keys();
                        while (keys.hasNext()) {
                            String season = keys.next();
                            JSONArray seasonEpisodes = episodesBySeason.getJSONArray(season);
                            SeasonData seasonData = new SeasonData();
                            for (int i2 = 0; i2 < seasonEpisodes.length(); i2++) {
                                seasonData.episodes.add(SeriesEpisode.fromJson(seasonEpisodes.getJSONObject(i2)));
                            }
                            // Both branches give episodeCount = seasonEpisodes.length(), since the
                            // only other case is zero.
                            if (seasonEpisodes.length() > 0) {
                                seasonData.episodeCount = seasonEpisodes.length();
                            } else {
                                seasonData.episodeCount = 0;
                            }
                            // putSeason receives the season key as a string, while
                            // AppCache.seasons is read back with Integer keys below.
                            AppCache.putSeason(season, seasonData);
                        }
                        // AppCache.seasons is not cleared here, so episodes is rebuilt from every
                        // season in the cache, including any stored by earlier responses.
                        this.activity.episodes.clear();
                        for (Integer key : (Set<Integer>) AppCache.seasons.keySet()) {
                            int seasonNumber = key;
                            // Pairs each season number with its episodeCount; for example, a
                            // season stored with three episodes yields EpisodeInfo(n, 3).
                            this.activity.episodes.add(new EpisodeInfo(seasonNumber, ((SeasonData) AppCache.seasons.get(Integer.valueOf(seasonNumber))).episodeCount));
                        }
                        this.activity.loadResumeInfo();
                        return;
                    }
                    // A reply without episodes only shows a toast; the season button keeps its
                    // current visibility.
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception exception) {
                    int pendingDelay = XPremiumM3uSeriesActivity.pendingDelay;
                    // fall back to episodes given as an array of seasons
                    try {
                        JSONObject seriesInfo = new JSONObject(str);
                        if (seriesInfo.has("episodes")) {
                            this.activity.selectSeasonButton.setVisibility(View.VISIBLE);
                            if (!(this.activity.historyDatabase == null || this.activity.selectedSeries == null)) {
                                M3uTvSeriesDetailActivity.savedTitle = this.activity.historyDatabase.getSavedTitle(this.activity.selectedSeries.name);
                                M3uTvSeriesDetailActivity.savedImage = this.activity.historyDatabase.getSavedImage(this.activity.selectedSeries.name);
                            }
                            // Array form: position n holds season n + 1, so the first inner array
                            // becomes season 1 and is stored under the key "1".
                            JSONArray seasons = seriesInfo.getJSONArray("episodes");
                            if (seasons.length() > 0) {
                                int index = 0;
                                while (index < seasons.length()) {
                                    JSONArray seasonEpisodes = seasons.getJSONArray(index);
                                    int seasonNumber = index + 1;
                                    SeasonData seasonData = new SeasonData();
                                    for (int i6 = 0; i6 < seasonEpisodes.length(); i6++) {
                                        seasonData.episodes.add(SeriesEpisode.fromJson(seasonEpisodes.getJSONObject(i6)));
                                    }
                                    if (seasonEpisodes.length() > 0) {
                                        seasonData.episodeCount = seasonEpisodes.length();
                                    } else {
                                        seasonData.episodeCount = 0;
                                    }
                                    AppCache.putSeason(String.valueOf(seasonNumber), seasonData);
                                    // Advances by one, since seasonNumber is index + 1.
                                    index = seasonNumber;
                                }
                            }
                            this.activity.episodes.clear();
                            for (Integer key : (Set<Integer>) AppCache.seasons.keySet()) {
                                int seasonNumber = key;
                                this.activity.episodes.add(new EpisodeInfo(seasonNumber, ((SeasonData) AppCache.seasons.get(Integer.valueOf(seasonNumber))).episodeCount));
                            }
                            // loadResumeInfo runs only after episodes has been rebuilt, on both
                            // the object and the array path.
                            this.activity.loadResumeInfo();
                            // The first attempt's exception is still logged even when the array
                            // fallback succeeds.
                            exception.printStackTrace();
                            return;
                        }
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        exception.printStackTrace();
                        return;
                    }
                }
            case 7:
                // A null response breaks out of the switch with no action.
                if (str != null) {
                    try {
                        JSONObject config = new JSONObject(str);
                        if (config.has("prem_test")) {
                            // Loads the image URL given under prem_test into gradientImage.
                            Glide.with(this.activity).load(config.getString("prem_test")).into(this.activity.gradientImage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            case 8:
                try {
                    // The body passes through the activity's xorWithDecryptedKey before JSON
                    // parsing. Any failure here is dropped without logging and leaves
                    // updateReceived unchanged.
                    str = this.activity.xorWithDecryptedKey(str);
                    JSONObject settings = new JSONObject(str);
                    if (settings.has("2wfslu4")) {
                        this.activity.updateReceived = settings.getBoolean("2wfslu4");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                try {
                    // When useUtf8Format is set, the body is first run through ApiClient.decode;
                    // if decoding throws, the raw text is parsed instead.
                    if (this.activity.useUtf8Format) {
                        str = ApiClient.decode(str);
                    }
                } catch (Exception e) {
                }
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(this.activity, 1);
                    // A category is skipped when AppConfig.lastToken + name is found in
                    // seriesptable, e.g. token t1 and name Crime are looked up as t1Crime.
                    Vector storedIds = databaseHelper.readTable("seriesptable");
                    // The body must be a JSON array of category objects; a parse failure skips
                    // both the whole list and CacheLoadTask.
                    JSONArray categories = new JSONArray(str);
                    for (int i7 = 0; i7 < categories.length(); i7++) {
                        // A malformed element aborts the loop, keeping categories added before it
                        // and skipping CacheLoadTask.
                        CategoryInfo categoryInfo = CategoryInfo.fromJson(categories.getJSONObject(i7));
                        if (!storedIds.contains(AppConfig.lastToken + categoryInfo.name)) {
                            // Accepted categories are appended to AppCache.seriesCategories;
                            // nothing here clears it first.
                            AppCache.seriesCategories.add(categoryInfo);
                            // loadedCategories records the name of each accepted category
                            // alongside its AppCache entry.
                            this.activity.loadedCategories.add(categoryInfo.name);
                        }
                    }
                    // Starts only after the loop completes, so every accepted category, possibly
                    // none, is already in AppCache.seriesCategories.
                    new CacheLoadTask(this.activity, 0).execute(new String[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Failure handling by mode: 6 logs through LogUtil under the XPremiumM3uSeriesAct tag, and 9
     * and 10 do nothing. 3 reports failure through onStateChanged(true), 4 calls showFallbackInfo,
     * and any other value prints the stack trace.
     */
    @Override
    public final void onResult(VolleyError volleyError) {
        int i = this.mode;
        if (i == 6) {
            LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "XPremiumM3uSeriesAct");
        } else if (i == 9) {
        } else {
            if (i != 10) {
                if (i == 1) {
                    volleyError.printStackTrace();
                } else if (i == 3) {
                    this.activity.onStateChanged(true);
                    volleyError.printStackTrace();
                } else if (i != 4) {
                    volleyError.printStackTrace();
                } else {
                    volleyError.printStackTrace();
                    int i2 = XPremiumM3uSeriesActivity.pendingDelay;
                    this.activity.showFallbackInfo();
                }
            }
        }
    }
}

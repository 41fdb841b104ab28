/*
 * Runs one background load against the portal API for one of nine branches chosen by the kind
 * number given to the constructor. Kind 0 searches movies for an actor's entries, kinds 1, 2 and 6
 * fetch one movie page into ItemRegistry, kinds 3 and 4 load movie or series categories and pages,
 * kind 5 loads season episodes, and kind 7 and every other value load channel groups and channels.
 * Each branch first makes sure ApiConfig.token holds a session, then stores results in shared
 * static lists or in the host activity's collections. doInBackground, onProgressUpdate and
 * onPostExecute each delegate to runTask, updateProgress and finishTask, which all switch on kind
 * again, so a change to one kind must be matched in all three. For kinds 1, 2, 5, 6, 7 and the
 * default, finishTask removes the head of the activity's request queue and asks the activity to
 * start the next load.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

/**
 * Raw AsyncTask: execute is expected to receive String arguments, the result is always null, and
 * the progress values are never read, because updateProgress works only from the task's fields and
 * the activities.
 */
public final class MediaLoadTask2
        extends AsyncTask {

    /**
     * Set by requestStop. Within this class it is read only as part of the retry-loop condition in
     * loadTvChannels and loadMultiscreenChannels. It therefore prevents a further 403 retry round,
     * but it does not interrupt a request that is already running.
     */
    public boolean cancelled;
    /**
     * Selects the branch in runTask, updateProgress and finishTask. Values 0 to 7 have their own
     * cases, and any other value takes the default multiscreen channel path.
     */
    public final int kind;
    /**
     * Role depends on kind and constructor. Kinds 0 to 3 and 6 cast it to CategoryEntry2. Kinds 4,
     * 5, 7 and the default cast it to the host activity. loadMovies may replace it with the All
     * category, and finishTask then reports that category.
     */
    public Object item;
    /**
     * Activity that receives the busy flags and the finishing callbacks. Each branch casts it to
     * the activity type its kind expects, so kind and context must be paired accordingly.
     */
    public final FragmentActivity context;
    /**
     * Page number passed unchanged to each paged ApiClient call. Searches and cache loads do not
     * use it.
     */
    public final int page;
    /**
     * Number of entries per request, also passed to searchMovies, searchSeries and loadFromCache.
     */
    public final int pageSize;
    /**
     * Kinds 0 and 3 hold the host activity here. Kinds 4 and 5 hold a SeriesInfo, and kind 7 and
     * the default hold a ChannelGroup; null there means a first load of the category list. Kind 4
     * reassigns it to the All series category, and kinds 1, 2 and 6 never read it.
     */
    public Object category;
    /**
     * Used by kind 0 only: the next adapter position to report as inserted. runTask seeds it with
     * the list size before adding, and updateProgress returns and increments it once per progress
     * call.
     */
    private int progressIndex;

    /**
     * Worker-thread body. Kinds 0, 1, 2 and 4 are handled inline; the other kinds delegate to
     * private loaders. The values argument is only forwarded to publishProgress.
     */
    public final void runTask(String... values) {
        switch (this.kind) {
            case 0: {
                ActorDetailActivity actorActivity = (ActorDetailActivity) this.context;
                // Session setup repeated in every branch. A missing token triggers a handshake,
                // and its token is stored in ApiConfig.token before the profile check, so it stays
                // set even if the checks below fail. Profile status 0 means ready. Status 2 with
                // loaded portal credentials is answered by a login followed by a second profile
                // call that must return 0. Any other status, or a failed login, ends the task with
                // nothing loaded.
                if (ApiConfig.token == null) {
                    String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                    ApiConfig.token = token;
                    int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, actorActivity);
                    if (status == 2 && ApiConfig.portal.loaded) {
                        PortalCredentials login = ApiConfig.portal;
                        if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)
                                || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, actorActivity) != 0) {
                            // Returning here still leads to finishTask through onPostExecute,
                            // unless the AsyncTask itself was cancelled.
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }
                try {
                    // The search runs only when detailItems has entries. A null or empty list
                    // falls through to the final return, so no progress is published.
                    if (((ActorDetailActivity) this.category).detailItems != null && !((ActorDetailActivity) this.category).detailItems.isEmpty()) {
                        // Seeding from the current size makes the positions reported by
                        // updateProgress continue after the movies already in the shared list.
                        this.progressIndex = ActorDetailActivity.movieList.size();
                        // The search stops once movieList holds 10 entries, or after 21 detail
                        // entries. Each entry adds at most one movie, and the size is checked
                        // before each entry. For example, starting at 8: entry 0 adds one (size
                        // 9), entry 1 passes 9 <= 9 and adds one (size 10), and entry 2 fails the
                        // check. A list that already holds 10 or more entries gets no search at
                        // all.
                        for (int i = 0; i < ((ActorDetailActivity) this.category).detailItems.size()
                                && ActorDetailActivity.movieList.size() <= 9 && i <= 20; i++) {
                            // Checked before each network search. Leaving or destroying the screen
                            // stops further searches, but it does not stop the request that is in
                            // progress.
                            if (!((ActorDetailActivity) this.category).resumed || ((ActorDetailActivity) this.category).destroyed) {
                                return;
                            }
                            // Only spaces are encoded, before trimming. For example, the key
                            // "first last" becomes "first%20last". The later name match still uses
                            // the unencoded key.
                            String searchQuery = ((LabelHolder2) ((ActorDetailActivity) this.category).detailItems.get(i)).key.replaceAll(" ", "%20").trim();
                            // item must be the category to search in. If it is null, or the
                            // encoded key is empty, this detail entry is skipped without a
                            // request.
                            if (this.item != null && !searchQuery.isEmpty()) {
                                Vector searchModels = ApiClient.searchMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.pageSize, searchQuery);
                                if (searchModels != null) {
                                    // Set by the first name match in the top-genre pass, even when
                                    // the adult filter rejects that match. It makes the general
                                    // pass below skip, so each detail entry contributes at most
                                    // one movie.
                                    boolean flagTopMovies = false;
                                    // Prefer a match from the top movies genre first
                                    if (((ActorDetailActivity) this.category).topMoviesText != null) {
                                        Iterator iterator = searchModels.iterator();
                                        while (iterator.hasNext()) {
                                            // Only results whose genreName equals topMoviesText
                                            // exactly are considered. A null genre fails equals
                                            // and is skipped.
                                            Channel2 movieNameForTop = (EpisodeInfo2) iterator.next();
                                            try {
                                                String movieGenreForTop = movieNameForTop.genreName;
                                                if (!((ActorDetailActivity) this.category).topMoviesText.equals(movieGenreForTop)) {
                                                    continue;
                                                }
                                                // A case-sensitive substring test of the result name
                                                // against the raw key, spaces included.
                                                if (movieNameForTop.name.contains(((LabelHolder2) ((ActorDetailActivity) this.category).detailItems.get(i)).key)) {
                                                    // Each term is a case-sensitive String.contains
                                                    // test, so only the spellings listed here exclude a
                                                    // result.
                                                    if (!movieGenreForTop.contains("adults") && !movieGenreForTop.contains("adult")
                                                            && !movieGenreForTop.contains("ADULT") && !movieGenreForTop.contains("ADULTS")
                                                            && !movieGenreForTop.contains("xxx") && !movieGenreForTop.contains("XXX")
                                                            && !movieGenreForTop.contains("porn") && !movieGenreForTop.contains("PORN")
                                                            && !movieGenreForTop.contains("18+")) {
                                                        ActorDetailActivity.movieList.add(movieNameForTop);
                                                        // One publishProgress per added movie. For kind 0,
                                                        // updateProgress passes the next position in add
                                                        // order and a count of 1 on every call.
                                                        this.publishProgress(values);
                                                    }
                                                    // The scan ends at the first name match, whether or
                                                    // not the movie was added.
                                                    flagTopMovies = true;
                                                    break;
                                                }
                                            } catch (Exception e) {
                                                // An exception from one result skips only that
                                                // result; the scan continues with the next one.
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // General pass: it takes the first result whose name contains
                                    // the key, in any genre, when the top-genre pass found no
                                    // match or no top genre is set.
                                    if (!flagTopMovies || ((ActorDetailActivity) this.category).topMoviesText == null) {
                                        Iterator iterator = searchModels.iterator();
                                        while (iterator.hasNext()) {
                                            Channel2 movieName = (EpisodeInfo2) iterator.next();
                                            try {
                                                String movieGenre = movieName.genreName;
                                                // If a matching result has a null genreName, the
                                                // contains checks throw. The catch below then skips
                                                // it, and the scan goes on to later results.
                                                if (movieName.name.contains(((LabelHolder2) ((ActorDetailActivity) this.category).detailItems.get(i)).key)) {
                                                    if (!movieGenre.contains("adults") && !movieGenre.contains("adult")
                                                            && !movieGenre.contains("ADULT") && !movieGenre.contains("ADULTS")
                                                            && !movieGenre.contains("xxx") && !movieGenre.contains("XXX")
                                                            && !movieGenre.contains("porn") && !movieGenre.contains("PORN")
                                                            && !movieGenre.contains("18+")) {
                                                        ActorDetailActivity.movieList.add(movieName);
                                                        this.publishProgress(values);
                                                    }
                                                    // As in the top-genre pass, the first name match
                                                    // ends the scan even when the filter rejected it.
                                                    break;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    // An exception escaping the loop ends the whole search. Movies already added
                    // stay in movieList, and their progress calls have already been queued.
                    e.printStackTrace();
                }
                return;
            }
            // Kind 1: fetches one movie page for the player screen. It marks downloadInProgress
            // first, and finishTask clears it again after an early return too.
            case 1: {
                ExoNewMoviesPlayerActivity exoActivity = (ExoNewMoviesPlayerActivity) this.context;
                exoActivity.downloadInProgress = true;
                Log.d("ExoNewMoviesPlayerAct", "doInBackground: called movies");
                if (ApiConfig.token == null) {
                    String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                    ApiConfig.token = token;
                    int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, exoActivity);
                    if (status == 2 && ApiConfig.portal.loaded) {
                        PortalCredentials login = ApiConfig.portal;
                        if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)
                                || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, exoActivity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }
                try {
                    if (this.item != null) {
                        // A null item skips the fetch, yet finishTask still removes the queue head
                        // and moves on to the next queued page.
                        ItemRegistry.addPresenters(ApiClient.getMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.page, this.pageSize));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Kind 2 follows the same flow as kind 1, but on its own activity type, with the
            // loading flag and the pendingPages queue used by finishTask.
            case 2: {
                ExoVivaMoviesPlayerActivity vivaActivity = (ExoVivaMoviesPlayerActivity) this.context;
                vivaActivity.loading = true;
                Log.d("ExoNewMoviesPlayerAct", "doInBackground: called movies");
                if (ApiConfig.token == null) {
                    String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                    ApiConfig.token = token;
                    int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, vivaActivity);
                    if (status == 2 && ApiConfig.portal.loaded) {
                        PortalCredentials login = ApiConfig.portal;
                        if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)
                                || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, vivaActivity) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }
                try {
                    if (this.item != null) {
                        ItemRegistry.addPresenters(ApiClient.getMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.page, this.pageSize));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            // Kind 3 is the movie browser; loadMovies holds the whole flow.
            case 3:
                loadMovies(values);
                return;
            // Series browser, mirroring loadMovies with series types, but the roles are reversed:
            // item is the series activity and category the SeriesInfo. The do-while repeats only
            // while a 403 on the category request sets retry. Because retry is tested before the
            // token, each repeat forces a new handshake even though a token exists.
            case 4: {
                ((XPremiumSeriesActivity) this.context).downloadRunning = true;
                boolean retry = false;
                int failCount = 0;
                try {
                    do {
                        if (retry || ApiConfig.token == null) {
                            String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                            ApiConfig.token = token;
                            int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumSeriesActivity) this.context);
                            if (status == 2 && ApiConfig.portal.loaded) {
                                PortalCredentials login = ApiConfig.portal;
                                if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)
                                        || ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumSeriesActivity) this.context) != 0) {
                                    return;
                                }
                            } else if (status != 0) {
                                return;
                            }
                        }
                        // Search path: a searchable category with a non-empty searchQuery runs one
                        // search of pageSize entries and ends the task. Results are appended only
                        // when the category id is "*", ignoring case; other searchable categories
                        // store nothing here.
                        if (this.category != null && ((SeriesInfo) this.category).searchable) {
                            if (((XPremiumSeriesActivity) this.item).searchQuery != null
                                    && !((XPremiumSeriesActivity) this.item).searchQuery.equals("")) {
                                Vector headerTypes = ApiClient.searchSeries(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (SeriesInfo) this.category, this.pageSize, ((XPremiumSeriesActivity) this.item).searchQuery);
                                try {
                                    Log.d("XPremiumSeriesActivity", "search Request gone for " + this.page + " " + this.pageSize + " " + ((SeriesInfo) this.category).totalCount);
                                } catch (Exception e9) {
                                    e9.printStackTrace();
                                }
                                // headerTypes is checked for null only on this path; the later
                                // series paths call methods on the returned vectors directly.
                                if (((SeriesInfo) this.category).id.equalsIgnoreCase("*") && headerTypes != null) {
                                    ((SeriesInfo) this.category).items.addAll(headerTypes);
                                }
                                return;
                            }
                        }
                        // A searchable category without a query ends the task here when
                        // cachedItems is set, leaving the category untouched. Unlike the movie
                        // path, nothing is loaded from the cache. Without cachedItems, the code
                        // falls through to a normal page fetch.
                        if (this.category != null && ((SeriesInfo) this.category).searchable && ((XPremiumSeriesActivity) this.context).cachedItems != null) {
                            return;
                        }
                        try {
                            // A null category marks a first load: the category list is fetched
                            // first, then the first page of the All category.
                            if (this.category == null) {
                                Vector headerTypes = ApiClient.getSeriesCategories(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                                // Retry with a fresh token on HTTP 403, at most three times
                                if (ApiClient.lastStatus == 403 && ++failCount < 3) {
                                    retry = true;
                                } else {
                                    retry = false;
                                }
                                // An empty category list skips the filter, the UI and the page
                                // work. If a 403 set retry, the loop starts over with a new
                                // handshake.
                                if (!headerTypes.isEmpty()) {
                                    // filterList is replaced while holding ItemRegistry.lock, so
                                    // code that synchronizes on the same lock sees either the old
                                    // list or the complete new one.
                                    synchronized (ItemRegistry.lock) {
                                        Vector filterList = ItemRegistry.filterList;
                                        filterList.clear();
                                        filterList.addAll(headerTypes);
                                    }
                                    ((XPremiumSeriesActivity) this.item).rawCategories.clear();
                                    Iterator iterator = headerTypes.iterator();
                                    while (iterator.hasNext()) {
                                        SeriesInfo header = (SeriesInfo) iterator.next();
                                        ((XPremiumSeriesActivity) this.item).rawCategories.add(header.name);
                                    }
                                    XPremiumSeriesActivity.loadCategories((XPremiumSeriesActivity) this.item);
                                    // publishProgress only queues onProgressUpdate on the UI
                                    // thread. updateProgress case 4 builds the category list
                                    // there, while this thread continues straight on to the page
                                    // fetch below.
                                    this.publishProgress(values);
                                    // The category field becomes the category named "All", and
                                    // finishTask passes this same field to loadChannelPage. If no
                                    // category has that name, the field stays null and no page is
                                    // fetched.
                                    if ((this.category = ItemRegistry.findSeriesCategory("All")) != null) {
                                        Vector lowestHeader = ApiClient.getSeries(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (SeriesInfo) this.category, this.page, this.pageSize);
                                        try {
                                            // Keep only entries added within the last six days
                                            if (((XPremiumSeriesActivity) this.item).filterIndex == 0) {
                                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                                for (int i = 0; i < lowestHeader.size(); i++) {
                                                    if (((EpisodeInfo2) lowestHeader.get(i)).addedDate != null && !((EpisodeInfo2) lowestHeader.get(i)).censored) {
                                                        String cDate = ((XPremiumSeriesActivity) this.item).dateFormatter.format(calendar.getTime());
                                                        String added = ((EpisodeInfo2) lowestHeader.get(i)).addedDate;
                                                        SimpleDateFormat format = ((XPremiumSeriesActivity) this.item).dateFormatter;
                                                        // daysBetween compares the entry's added date with
                                                        // today, both written in the activity's
                                                        // dateFormatter. The first dated, uncensored entry
                                                        // that is 6 or more days old stops the scan and
                                                        // clears hasMore. For example, entries aged 1, 3, 7
                                                        // and 2 days keep the first two; the 2-day entry
                                                        // after the break is never examined. Entries with no
                                                        // date, or marked censored, are skipped without
                                                        // stopping the scan.
                                                        if (PermissionChecker.daysBetween(added, cDate, format) >= 6L) {
                                                            ((XPremiumSeriesActivity) this.item).hasMore = false;
                                                            break;
                                                        }
                                                        ((SeriesInfo) this.category).items.add((EpisodeInfo2) lowestHeader.get(i));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ((SeriesInfo) this.category).totalCount = ((SeriesInfo) this.category).items.size();
                                    }
                                }
                            } else {
                                // Page fetch for an existing category. With filterIndex other than
                                // 0, the whole page is appended only for the "*" category, and
                                // only when it is not searchable; totalCount is left as it was.
                                // With filterIndex 0, the date filter below runs instead and
                                // totalCount is refreshed.
                                Vector headerTypes = ApiClient.getSeries(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (SeriesInfo) this.category, this.page, this.pageSize);
                                if (((XPremiumSeriesActivity) this.item).filterIndex != 0) {
                                    if (((SeriesInfo) this.category).id.equalsIgnoreCase("*")) {
                                        if (!((SeriesInfo) this.category).searchable) {
                                            ((SeriesInfo) this.category).items.addAll(headerTypes);
                                        }
                                    }
                                } else {
                                    try {
                                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                        for (int i = 0; i < headerTypes.size(); i++) {
                                            if (((EpisodeInfo2) headerTypes.get(i)).addedDate != null && !((EpisodeInfo2) headerTypes.get(i)).censored) {
                                                String cDate = ((XPremiumSeriesActivity) this.item).dateFormatter.format(calendar.getTime());
                                                String added = ((EpisodeInfo2) headerTypes.get(i)).addedDate;
                                                SimpleDateFormat format = ((XPremiumSeriesActivity) this.item).dateFormatter;
                                                if (PermissionChecker.daysBetween(added, cDate, format) >= 6L) {
                                                    ((XPremiumSeriesActivity) this.item).hasMore = false;
                                                    Log.d("XPremiumSeriesActivity", "runApiOnNewlyAdded: false");
                                                    break;
                                                }
                                                ((SeriesInfo) this.category).items.add((EpisodeInfo2) headerTypes.get(i));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((SeriesInfo) this.category).totalCount = ((SeriesInfo) this.category).items.size();
                                }
                            }
                        } catch (Exception e12) {
                            // A failure inside one round is logged, and the do-while condition
                            // still decides whether a 403 retry round follows.
                            e12.printStackTrace();
                        }
                    } while (retry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5:
                // Kind 5 loads series episodes.
                this.loadSeriesDetail();
                return;
            case 6:
                // Kind 6 loads a movie page for the other player screen.
                this.loadPlayerMovies();
                return;
            case 7:
                // Kind 7 loads the TV channel list.
                this.loadTvChannels(values);
                return;
            default:
                // Every kind value other than 0 to 7 lands here.
                this.loadMultiscreenChannels(values);
                return;
        }
    }

    /**
     * params is cast to String[], so execute must be called with String arguments. Every kind ends
     * in runTask, and the result passed to onPostExecute is null.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        String[] stringArray = (String[]) params;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                this.runTask(stringArray);
                return null;
        }
    }

    /**
     * Runs on the UI thread for each publishProgress call. The values are ignored; the switch
     * sends all kinds to updateProgress, which decides per kind what to refresh.
     */
    @Override
    public final void onProgressUpdate(Object[] params) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                this.updateProgress();
                return;
        }
    }

    /**
     * Runs on the UI thread after runTask returns, whether data was loaded or the session check
     * returned early. Every kind ends in finishTask.
     */
    @Override
    public final void onPostExecute(Object resultObject) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                this.finishTask();
                return;
        }
    }

    /** ExoNewMoviesPlayerActivity's name for requestStop. */
    public final void cancel() {
        // Only sets the flag. AsyncTask.cancel is not called, so onPostExecute and finishTask
        // still run when the worker returns.
        requestStop();
    }

    /**
     * The behavior is the same for every kind: it sets cancelled and nothing more.
     */
    public final void requestStop() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                this.cancelled = true;
                return;
        }
    }

    /**
     * Kind 3 movie browser load. item is the CategoryEntry2 (null on a first load) and category
     * the movie activity, while context is cast to the same activity type for isDownloading and
     * cachedItems. The possible outcomes are a search, a cache load, a category list followed by
     * the first page of All, or one page of the given category.
     */
    private void loadMovies(String... values) {
        ((XPremiumMoviesActivity) this.context).isDownloading = true;
        boolean retry = false;
        int failCount = 0;
        try {
            do {
                // Each 403 retry round comes back here with retry set and performs a full
                // handshake, even though a token already exists.
                if (retry || ApiConfig.token == null) {
                    String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                    ApiConfig.token = token;
                    int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumMoviesActivity) this.context);
                    if (status == 2 && ApiConfig.portal.loaded) {
                        PortalCredentials login = ApiConfig.portal;
                        // Login and the second profile check are separate early exits here. Either
                        // failure ends the load with isDownloading still set, until finishTask
                        // runs.
                        if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)) {
                            return;
                        }
                        if (ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumMoviesActivity) this.context) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }
                // A searchable category with a non-empty searchQuery is served by one search and
                // nothing else. Results are kept only for the "*" category.
                if (this.item != null && ((CategoryEntry2) this.item).searchable) {
                    if (((XPremiumMoviesActivity) this.category).searchQuery != null && !((XPremiumMoviesActivity) this.category).searchQuery.equals("")) {
                        Vector headerTypes = ApiClient.searchMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.pageSize, ((XPremiumMoviesActivity) this.category).searchQuery);
                        try {
                            Log.d("XPremiumMoviesActivity", "search Request gone for " + this.page + " " + this.pageSize + " " + ((CategoryEntry2) this.item).totalCount);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        if (((CategoryEntry2) this.item).id.equalsIgnoreCase("*") && headerTypes != null) {
                            ((CategoryEntry2) this.item).items.addAll(headerTypes);
                        }
                        return;
                    }
                }
                if (this.item != null && ((CategoryEntry2) this.item).searchable && ((XPremiumMoviesActivity) this.context).cachedItems != null) {
                    // Fills the category from the activity's cachedItems instead of the network
                    // and ends the load.
                    ApiClient.loadFromCache(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.pageSize, ((XPremiumMoviesActivity) this.context).cachedItems);
                    return;
                }
                try {
                    // A null item marks a first load of the category list.
                    if (this.item == null) {
                        Vector catalogTypes = ApiClient.getMovieCategories(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                        // Retry with a fresh token on HTTP 403, at most three times
                        if (ApiClient.lastStatus == 403 && ++failCount < 3) {
                            // Trace for consecutive 403 responses: failCount becomes 1 (retry),
                            // then 2 (retry), then 3 (stop), giving three category requests in
                            // all. A non-403 status clears retry without evaluating ++failCount.
                            retry = true;
                        } else {
                            retry = false;
                        }
                        // An empty list skips the filters, the UI and the page work; a pending
                        // retry then restarts the loop.
                        if (!catalogTypes.isEmpty()) {
                            try {
                                // ItemRegistry.filters is replaced while holding the shared lock.
                                // A failure here is logged, and the category names are still
                                // applied.
                                synchronized (ItemRegistry.lock) {
                                    Vector filters = ItemRegistry.filters;
                                    filters.clear();
                                    filters.addAll(catalogTypes);
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            ((XPremiumMoviesActivity) this.category).baseCategories.clear();
                            Iterator iterator = catalogTypes.iterator();
                            while (iterator.hasNext()) {
                                CategoryEntry2 catalogType = (CategoryEntry2) iterator.next();
                                ((XPremiumMoviesActivity) this.category).baseCategories.add(catalogType.name);
                            }
                            XPremiumMoviesActivity.syncCategories((XPremiumMoviesActivity) this.category);
                            // Queues updateProgress case 3 on the UI thread, which builds the
                            // category list while this thread fetches the first page.
                            this.publishProgress(values);
                            // item is replaced by the category named "All", and finishTask passes
                            // it to updateCountFromGrid. If no such category exists, item stays
                            // null and the load ends without a page.
                            if ((this.item = ItemRegistry.findMovieCategory("All")) != null) {
                                Vector movies = ApiClient.getMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.page, this.pageSize);
                                try {
                                    // Keep only movies added within the last six days
                                    if (((XPremiumMoviesActivity) this.category).pageIndex == 0) {
                                        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                        for (int i = 0; i < movies.size(); i++) {
                                            if (((EpisodeInfo2) movies.get(i)).addedDate != null && !((EpisodeInfo2) movies.get(i)).censored) {
                                                String cDate = ((XPremiumMoviesActivity) this.category).dateFormat.format(calendar.getTime());
                                                String added = ((EpisodeInfo2) movies.get(i)).addedDate;
                                                SimpleDateFormat format = ((XPremiumMoviesActivity) this.category).dateFormat;
                                                // Same six-day rule as in the series path: the first
                                                // dated, uncensored movie aged 6 days or more clears
                                                // hasMore and stops the scan. Undated or censored
                                                // movies are skipped.
                                                if (PermissionChecker.daysBetween(added, cDate, format) >= 6L) {
                                                    ((XPremiumMoviesActivity) this.category).hasMore = false;
                                                    break;
                                                }
                                                ((CategoryEntry2) this.item).items.add((EpisodeInfo2) movies.get(i));
                                            }
                                        }
                                    }
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }
                                ((CategoryEntry2) this.item).totalCount = ((CategoryEntry2) this.item).items.size();
                            }
                        }
                    } else {
                        // Page fetch for an existing category. With pageIndex other than 0, the
                        // page is appended only to a non-searchable "*" category. With pageIndex
                        // 0, only recent movies are kept, and totalCount is recounted.
                        Vector movies = ApiClient.getMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.page, this.pageSize);
                        if (((XPremiumMoviesActivity) this.category).pageIndex != 0) {
                            if (((CategoryEntry2) this.item).id.equalsIgnoreCase("*")) {
                                if (!((CategoryEntry2) this.item).searchable) {
                                    ((CategoryEntry2) this.item).items.addAll(movies);
                                }
                            }
                        } else {
                            try {
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                for (int i = 0; i < movies.size(); i++) {
                                    if (((EpisodeInfo2) movies.get(i)).addedDate != null && !((EpisodeInfo2) movies.get(i)).censored) {
                                        String cDate = ((XPremiumMoviesActivity) this.category).dateFormat.format(calendar.getTime());
                                        String added = ((EpisodeInfo2) movies.get(i)).addedDate;
                                        SimpleDateFormat format = ((XPremiumMoviesActivity) this.category).dateFormat;
                                        if (PermissionChecker.daysBetween(added, cDate, format) >= 6L) {
                                            ((XPremiumMoviesActivity) this.category).hasMore = false;
                                            Log.d("XPremiumMoviesActivity", "runApiOnNewlyAdded: false");
                                            break;
                                        }
                                        ((CategoryEntry2) this.item).items.add((EpisodeInfo2) movies.get(i));
                                    }
                                }
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                            ((CategoryEntry2) this.item).totalCount = ((CategoryEntry2) this.item).items.size();
                        }
                    }
                } catch (Exception e7) {
                    // A failure in one round is logged, and a 403 retry, if one is pending, still
                    // runs.
                    e7.printStackTrace();
                }
            } while (retry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 5: fetches one page of episodes for the season in detail.seasonId of the series held in
     * category, also passing seriesDetail.itemId, from the activity held in item. requestRunning
     * stays true until finishTask clears it and starts the next queued request.
     */
    private void loadSeriesDetail() {
        StalkerTvSeriesDetailActivity activity = (StalkerTvSeriesDetailActivity) this.context;
        activity.requestRunning = true;
        if (ApiConfig.token == null) {
            String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
            ApiConfig.token = token;
            int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, activity);
            if (status == 2 && ApiConfig.portal.loaded) {
                PortalCredentials login = ApiConfig.portal;
                if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)) {
                    return;
                }
                if (ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, activity) != 0) {
                    return;
                }
            } else if (status != 0) {
                return;
            }
        }
        try {
            StalkerTvSeriesDetailActivity detail = (StalkerTvSeriesDetailActivity) this.item;
            // seasonId and seriesDetail are read from item, while the activity flags live on
            // context. Both must refer to the same detail screen for finishTask to show the
            // episodes that were loaded.
            Vector eps = ApiClient.getSeriesEpisodes(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (SeriesInfo) this.category, detail.seasonId, this.page, this.pageSize, detail.seriesDetail.itemId);
            ((StalkerTvSeriesDetailActivity) this.item).episodeList.addAll(eps);
            ItemRegistry.errors.addAll(eps);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Kind 6: the same flow as kind 1 for the other player activity. downloadBusy stays set until
     * finishTask clears it and dequeues the next page.
     */
    private void loadPlayerMovies() {
        VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.context;
        activity.downloadBusy = true;
        Log.d("ExoNewMoviesPlayerAct", "doInBackground: called movies");
        if (ApiConfig.token == null) {
            String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
            ApiConfig.token = token;
            int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, activity);
            if (status == 2 && ApiConfig.portal.loaded) {
                PortalCredentials login = ApiConfig.portal;
                if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)) {
                    return;
                }
                if (ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, activity) != 0) {
                    return;
                }
            } else if (status != 0) {
                return;
            }
        }
        try {
            if (this.item != null) {
                // With a null item no page is fetched, but finishTask still removes the queue
                // head.
                ItemRegistry.addPresenters(ApiClient.getMovies(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (CategoryEntry2) this.item, this.page, this.pageSize));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Kind 7 TV channel load. With a group in category, it fetches one page of that group. Without
     * one, it loads the group list, picks the starting category, publishes the category UI and
     * fetches that category's first page. item and context are both treated as the TV activity.
     */
    private void loadTvChannels(String... values) {
        ((XPremiumTvActivity) this.context).pageLoading = true;
        boolean retry = false;
        int failCount = 0;
        try {
            do {
                if (retry || ApiConfig.token == null) {
                    String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                    ApiConfig.token = token;
                    int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumTvActivity) this.context);
                    if (status == 2 && ApiConfig.portal.loaded) {
                        PortalCredentials login = ApiConfig.portal;
                        if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)) {
                            return;
                        }
                        if (ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, (XPremiumTvActivity) this.context) != 0) {
                            return;
                        }
                    } else if (status != 0) {
                        return;
                    }
                }
                if (this.category != null) {
                    Vector channels = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (ChannelGroup) this.category, this.page, this.pageSize);
                    ((XPremiumTvActivity) this.item).categoryRetries = 1;
                    // Empty pages are fetched again, counting in categoryRetries. Starting at 1,
                    // the counter allows refetches at 1, 2, 3 and 4, and the check 4 > 3 breaks
                    // after the fourth, so an empty group is requested at most five times.
                    while (channels.isEmpty()) {
                        channels = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (ChannelGroup) this.category, this.page, this.pageSize);
                        if (((XPremiumTvActivity) this.item).categoryRetries > 3) {
                            break;
                        }
                        ((XPremiumTvActivity) this.item).categoryRetries++;
                    }
                    // Only pages of the group named "ALL", ignoring case, are added to
                    // ItemRegistry here.
                    if (((ChannelGroup) this.category).name.equalsIgnoreCase("ALL")) {
                        ItemRegistry.addEntries(channels);
                    }
                } else {
                    // First load: the group list is requested, with the same 403 retry rule as the
                    // movie and series category lists.
                    Vector groups = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                    // Retry with a fresh token on HTTP 403, at most three times
                    if (ApiClient.lastStatus == 403 && ++failCount < 3) {
                        retry = true;
                    } else {
                        retry = false;
                    }
                    // An empty group list publishes nothing and loads no channels. The loop then
                    // repeats only if a 403 retry is pending and no stop was requested.
                    if (!groups.isEmpty()) {
                        XPremiumTvActivity activity = (XPremiumTvActivity) this.item;
                        // Filtering, syncing and grouping run in this order before the index is
                        // chosen, because the index is read from activity.categories as these
                        // calls leave it.
                        ItemRegistry.filterItems(activity, groups);
                        XPremiumTvActivity.syncCategories(activity, "when first time app load categories");
                        XPremiumTvActivity.groupCategories(activity);
                        // Index 1 skips the my_collection entry when it leads the list. The test
                        // is equals against the localized resource string, and an empty list
                        // throws into the outer catch.
                        if (activity.categories.get(0).equals(activity.getResources().getString(R.string.my_collection))) {
                            activity.selectedCategoryIndex = 1;
                        } else {
                            activity.selectedCategoryIndex = 0;
                        }
                        // Queues updateProgress case 7, which builds the category adapter on the
                        // UI thread when loadRecent is set.
                        this.publishProgress(values);
                        // A "+" category groups channels whose names share the same first word
                        if (activity.categories.get(activity.selectedCategoryIndex).startsWith("+")) {
                            activity.subCategories.clear();
                            // For a "+" entry, the text after the plus sign is matched against the
                            // first word of every name in allCategories. For example, "+Sports"
                            // keeps "Sports HD" and "Sports News", but not "Sportsnet".
                            String fix = activity.categories.get(activity.selectedCategoryIndex).split("[+]")[1];
                            for (String s : activity.allCategories) {
                                if (s.split(" ")[0].equals(fix)) {
                                    activity.subCategories.add(s);
                                }
                            }
                            activity.runOnUiThread(new TaskDispatcher(28, this));
                        }
                        // Channels are fetched only when ItemRegistry.getItems has entries. The
                        // group is looked up by name: the first sub-category for a "+" entry,
                        // otherwise the selected category. With a "+" entry and no sub-categories,
                        // get(0) throws into the outer catch.
                        if (!ItemRegistry.getItems().isEmpty()) {
                            String groupName;
                            if (activity.categories.get(activity.selectedCategoryIndex).startsWith("+")) {
                                groupName = activity.subCategories.get(0);
                            } else {
                                groupName = activity.categories.get(activity.selectedCategoryIndex);
                            }
                            Vector channels2 = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ItemRegistry.findItemByName(groupName), this.page, this.pageSize);
                            activity.channelRetries = 1;
                            // Same limit as the single-group path, counted in channelRetries: at
                            // most five requests in all for an empty group. The name is recomputed
                            // on each round from the current selection.
                            while (channels2.isEmpty()) {
                                String retryName;
                                if (activity.categories.get(activity.selectedCategoryIndex).startsWith("+")) {
                                    retryName = activity.subCategories.get(0);
                                } else {
                                    retryName = activity.categories.get(activity.selectedCategoryIndex);
                                }
                                channels2 = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ItemRegistry.findItemByName(retryName), this.page, this.pageSize);
                                if (activity.channelRetries > 3) {
                                    break;
                                }
                                activity.channelRetries++;
                            }
                            ItemRegistry.addEntries(channels2);
                            // Returning here also ends the 403 retry loop, since channels have
                            // been loaded.
                            return;
                        }
                    }
                }
            } while (retry && !this.cancelled);
        } catch (Exception e) {
            // Any exception, including one thrown by a UI-facing call above, ends the load.
            // finishTask still runs afterwards.
            e.printStackTrace();
        }
    }

    /**
     * Default kind: the multiscreen channel list. It follows the same shape as loadTvChannels, and
     * additionally keeps a saved category order in a database keyed by AppConfig.lastToken. item
     * and context are both treated as the multiscreen activity.
     */
    private void loadMultiscreenChannels(String... values) {
        channels_list_for_multiscreen host = (channels_list_for_multiscreen) this.context;
        host.loading = true;
        boolean retry = false;
        int failCount = 0;
        do {
            if (retry || ApiConfig.token == null) {
                String token = ApiClient.handshake(ApiConfig.macAddress, ApiConfig.getHost());
                ApiConfig.token = token;
                int status = ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, host);
                if (status == 2 && ApiConfig.portal.loaded) {
                    PortalCredentials login = ApiConfig.portal;
                    if (!ApiClient.login(ApiConfig.macAddress, ApiConfig.getHost(), token, login.password, login.epg)) {
                        return;
                    }
                    if (ApiClient.getProfile(ApiConfig.macAddress, ApiConfig.getHost(), token, host) != 0) {
                        return;
                    }
                } else if (status != 0) {
                    return;
                }
            }
            if (this.category != null) {
                Vector channels = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (ChannelGroup) this.category, this.page, this.pageSize);
                ((channels_list_for_multiscreen) this.item).categoryRetries = 1;
                // Retry rule for an empty group page: categoryRetries counts 1, 2, 3, 4 across the
                // refetches and breaks once it exceeds 3, so there are at most five requests. Only
                // an "ALL" group's channels are stored.
                while (channels.isEmpty()) {
                    channels = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (ChannelGroup) this.category, this.page, this.pageSize);
                    channels_list_for_multiscreen activity = (channels_list_for_multiscreen) this.item;
                    int retries = activity.categoryRetries;
                    if (retries > 3) {
                        break;
                    }
                    retries++;
                    activity.categoryRetries = retries;
                }
                if (((ChannelGroup) this.category).name.equalsIgnoreCase("ALL")) {
                    ItemRegistry.addEntries(channels);
                }
            } else {
                Vector groups = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                // Retry with a fresh token on HTTP 403, at most three times
                if (ApiClient.lastStatus == 403 && ++failCount < 3) {
                    retry = true;
                } else {
                    retry = false;
                }
                if (!groups.isEmpty()) {
                    ItemRegistry.filterItems((channels_list_for_multiscreen) this.item, groups);
                    channels_list_for_multiscreen activity = (channels_list_for_multiscreen) this.item;
                    // Rebuild the stored category order once per session
                    try {
                        // The order rebuild runs only while categoriesDirty is true. Because the
                        // flag is cleared only at the end of a successful rebuild, an exception
                        // leaves it set, and the next load tries again.
                        if (activity.categoriesDirty) {
                            ItemRegistry.cachedGroups.clear();
                            // Both database helpers are kept on the activity, so later code there
                            // can reuse them after this load.
                            activity.categoryTableDb = new DatabaseHelper(activity, 0);
                            Vector savedOrder = (activity.categoryOrderDb = new CategoryDbHelper(activity, 3)).getCategories(AppConfig.lastToken);
                            // Hidden categories come from the "cattable" entries, each stored as
                            // lastToken followed by the category name.
                            Vector hidden = activity.categoryTableDb.getEntries("cattable");
                            Vector categories = activity.categories;
                            // With no saved order, the list is reset to my_collection followed by
                            // the group names in registry order, and that same order is saved.
                            if (savedOrder.isEmpty()) {
                                categories.clear();
                                activity.categoryOrderDb.clear(AppConfig.lastToken);
                                activity.categoryOrderDb.addCategory(activity.getResources().getString(R.string.my_collection), AppConfig.lastToken);
                                activity.categoryOrderDb.addCategories(ItemRegistry.getGroupNames(), AppConfig.lastToken);
                                categories.addAll(ItemRegistry.getGroupNames());
                                categories.add(0, activity.getResources().getString(R.string.my_collection));
                            } else {
                                Vector adultCategories = activity.adultCategories;
                                adultCategories.clear();
                                categories.clear();
                                // Saved names that are no longer a group are deleted, unless they
                                // are hidden or are my_collection, so hidden categories keep their
                                // saved place.
                                for (String name : (Vector<String>) savedOrder) {
                                    if (!ItemRegistry.getGroupNames().contains(name) && !hidden.contains(AppConfig.lastToken + name)
                                            && !name.equals(activity.getResources().getString(R.string.my_collection))) {
                                        activity.categoryOrderDb.deleteCategory(name, AppConfig.lastToken);
                                    }
                                }
                                savedOrder.clear();
                                savedOrder.addAll(activity.categoryOrderDb.getCategories(AppConfig.lastToken));
                                // The database is cleared and then rewritten in the new order,
                                // after the surviving order has been copied into savedOrder.
                                activity.categoryOrderDb.clear(AppConfig.lastToken);
                                // New categories go first, adult ones last
                                for (String name : (Vector<String>) ItemRegistry.getGroupNames()) {
                                    // For example, with saved [my_collection, News] and groups
                                    // [News, Movies, Adult X], the code writes Movies first, then
                                    // my_collection and News, then Adult X. Adult names that were
                                    // already saved keep their saved position, because only new
                                    // names are sorted here.
                                    if (!savedOrder.contains(name)) {
                                        if (!name.toLowerCase().contains("adults")
                                                && !name.toLowerCase().contains("adult")) {
                                            activity.categoryOrderDb.addCategory(name, AppConfig.lastToken);
                                            continue;
                                        }
                                        adultCategories.add(name);
                                    }
                                }
                                activity.categoryOrderDb.addCategories(savedOrder, AppConfig.lastToken);
                                activity.categoryOrderDb.addCategories(adultCategories, AppConfig.lastToken);
                                categories.addAll(activity.categoryOrderDb.getCategories(AppConfig.lastToken));
                                try {
                                    // Hidden entries with the current token prefix are stripped of
                                    // it and removed from the shown list, while they stay in the
                                    // saved order. For example, with token t1, the entry t1News
                                    // hides News.
                                    for (String entry : (Vector<String>) hidden) {
                                        if (entry.startsWith(AppConfig.lastToken)) {
                                            categories.remove(entry.substring(AppConfig.lastToken.length()));
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            activity.categoriesDirty = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Queues the default branch of updateProgress, which sets the category adapter
                    // while categoriesPending is set.
                    this.publishProgress(values);
                    String firstCategory = (String) ((channels_list_for_multiscreen) this.item).categories.get(0);
                    // Uses the same rule as the TV list: index 1 when LogUtil.textMatches
                    // matches the first entry against my_collection, otherwise 0.
                    if (LogUtil.textMatches((channels_list_for_multiscreen) this.item, R.string.my_collection, firstCategory)) {
                        ((channels_list_for_multiscreen) this.item).selectedCategoryIndex = 1;
                    } else {
                        ((channels_list_for_multiscreen) this.item).selectedCategoryIndex = 0;
                    }
                    // The selected category's channels are fetched only when ItemRegistry.getItems
                    // has entries, with at most five requests for an empty page. Returning after
                    // storing them also ends the retry loop.
                    if (!ItemRegistry.getItems().isEmpty()) {
                        channels_list_for_multiscreen current = (channels_list_for_multiscreen) this.item;
                        Vector channels = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ItemRegistry.findItemByName((String) current.categories.get(current.selectedCategoryIndex)), this.page, this.pageSize);
                        ((channels_list_for_multiscreen) this.item).channelRetries = 1;
                        while (channels.isEmpty()) {
                            channels_list_for_multiscreen retryActivity = (channels_list_for_multiscreen) this.item;
                            channels = ApiClient.getChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, ItemRegistry.findItemByName((String) retryActivity.categories.get(retryActivity.selectedCategoryIndex)), this.page, this.pageSize);
                            channels_list_for_multiscreen counter = (channels_list_for_multiscreen) this.item;
                            if (counter.channelRetries > 3) {
                                break;
                            }
                            counter.channelRetries++;
                        }
                        ItemRegistry.addEntries(channels);
                        return;
                    }
                }
            }
        } while (retry && !this.cancelled);
    }

    /**
     * UI-thread half of publishProgress, run once per progress call. Per kind, it inserts one grid
     * cell, builds a category adapter once, or creates or refreshes the channel adapter.
     */
    private void updateProgress() {
        switch (this.kind) {
            case 0: {
                // Positions are consumed in add order. For example, with 3 movies already listed,
                // the first call reports an insert at 3 and leaves the index at 4.
                int position = this.progressIndex++;
                try {
                    // The insert is reported only when a grid adapter exists and the shared list
                    // is non-empty. Otherwise the position is still consumed.
                    if (((ActorDetailActivity) this.category).gridAdapter != null) {
                        Vector items = ActorDetailActivity.movieList;
                        if (items != null && !items.isEmpty()) {
                            ((ActorDetailActivity) this.category).gridAdapter.notifyItemRangeInserted(position, 1);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            case 1:
            case 2:
                return;
            // Kind 3: the category list is built only while categoriesPending is set, and the flag
            // is cleared afterwards, so later progress calls do nothing here.
            case 3: {
                XPremiumMoviesActivity activity = (XPremiumMoviesActivity) this.category;
                if (activity.categoriesPending) {
                    Vector items = activity.categoryNames;
                    // Vector.addAll copies the current names, so baseCategories receives them
                    // before the grouping below changes items.
                    activity.baseCategories.addAll(items);
                    // Group titles sharing the same first word under a "+" entry
                    if (activity.groupingPrefs.getString("smartGroupingMoviesSection", "").equals("Enabled")) {
                        try {
                            // Example with grouping enabled: ["Action", "Action Classic",
                            // "Drama"]. At x = 0 the group "Action" has two titles, so "+Action"
                            // is inserted at 0, and every title whose first word is Action is
                            // removed, giving ["+Action", "Drama"]. The inserted "+Action"
                            // survives because its first word is "+Action".
                            ArrayList<String> duplicate = new ArrayList<>();
                            for (int x = 0; x < items.size(); x++) {
                                duplicate.clear();
                                String group = ((String) items.get(x)).split(" ")[0];
                                for (String title : (Vector<String>) items) {
                                    if (title.split(" ")[0].equals(group)) {
                                        duplicate.add(title);
                                    }
                                }
                                if (duplicate.size() > 1) {
                                    items.add(x, "+" + group);
                                    Iterator iterator = items.iterator();
                                    while (iterator.hasNext()) {
                                        if (((String) iterator.next()).split(" ")[0].equals(group)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure part way through grouping leaves items partly grouped, and
                            // the adapter below shows it as it is.
                            e.printStackTrace();
                        }
                    }
                    // The adapter is rebuilt over the same items vector, then the first row gets
                    // focus and selection.
                    BaseAdapter categoryAdapter = new PremiumMoviesCategoryAdapter(activity, items, 0);
                    activity.categoryList.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                    activity.categoriesPending = false;
                    activity.categoryList.requestFocus();
                    activity.categoryList.setSelection(0);
                }
                return;
            }
            // Kind 4 mirrors kind 3 on the series activity held in item. It uses rawCategories and
            // the smartGroupingSeriesSection preference.
            case 4: {
                XPremiumSeriesActivity activity = (XPremiumSeriesActivity) this.item;
                if (activity.categoriesPending) {
                    Vector items = activity.categoryNames;
                    activity.rawCategories.addAll(items);
                    // Group titles sharing the same first word under a "+" entry
                    if (activity.smartGroupingPrefs.getString("smartGroupingSeriesSection", "").equals("Enabled")) {
                        try {
                            ArrayList<String> duplicate = new ArrayList<>();
                            for (int x = 0; x < items.size(); x++) {
                                duplicate.clear();
                                String group = ((String) items.get(x)).split(" ")[0];
                                for (String title : (Vector<String>) items) {
                                    if (title.split(" ")[0].equals(group)) {
                                        duplicate.add(title);
                                    }
                                }
                                if (duplicate.size() > 1) {
                                    items.add(x, "+" + group);
                                    Iterator iterator = items.iterator();
                                    while (iterator.hasNext()) {
                                        if (((String) iterator.next()).split(" ")[0].equals(group)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BaseAdapter categoryAdapter = new PremiumSeriesCategoryAdapter(activity, items, 0);
                    activity.categoryList.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                    activity.categoriesPending = false;
                    activity.categoryList.requestFocus();
                    activity.categoryList.setSelection(0);
                }
                return;
            }
            // Kinds 1, 2, 5 and 6 never call publishProgress, so there is nothing to refresh for
            // them.
            case 5:
            case 6:
                break;
            // Kind 7: while loadRecent is set, the category adapter is built once. Otherwise the
            // channel list is created for the selected group or refreshed.
            case 7: {
                XPremiumTvActivity activity = (XPremiumTvActivity) this.item;
                ChannelGroup channels = (ChannelGroup) this.category;
                boolean pending = activity.loadRecent;
                Vector categories = activity.categories;
                if (pending) {
                    ListView view;
                    CatchUpAdapter adapter;
                    // Only the row layout depends on AppConfig.isPlaying; the list and the
                    // categories are the same either way.
                    if (AppConfig.isPlaying) {
                        view = activity.categoryList;
                        adapter = new CatchUpAdapter(activity, categories, R.layout.f2_premium_live_cat_layout_tv);
                    } else {
                        view = activity.categoryList;
                        adapter = new CatchUpAdapter(activity, categories, R.layout.f2_normal_cat_layout);
                    }
                    view.setAdapter(adapter);
                    activity.categoryList.invalidate();
                    activity.loadRecent = false;
                    try {
                        // An index outside the list throws here. The catch keeps the focus and
                        // scroll steps running.
                        activity.selectedCategoryName = (String) categories.get(activity.selectedCategoryIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.categoryList.requestFocus();
                    activity.channelList.setSelection(0);
                    try {
                        // Converts 96 dp to pixels, rounding to the nearest integer. For example,
                        // density 2.0 gives 192.5, truncated to 192, and density 1.5 gives 144.
                        int paddingTop = (int) (96 * activity.getResources().getDisplayMetrics().density + 0.5F);
                        activity.categoryList.setSelectionFromTop(activity.selectedCategoryIndex, paddingTop);
                    } catch (Exception ignored) {
                        // Scrolling the selected category into view is best effort
                    }
                    break;
                }
                // Without a group in category, the selected category is looked up by name, which
                // can yield null.
                if (channels == null) {
                    channels = ItemRegistry.findItemByName((String) categories.get(activity.selectedCategoryIndex));
                }
                BaseAdapter adapter = activity.channelAdapter;
                // The channel adapter is created only once, when a group was found. After that,
                // notifyDataSetChanged runs only while pageLoading is set, so a progress call
                // after loading finished leaves the list as it is.
                if (adapter == null && channels != null) {
                    ChannelListAdapter channelListAdapter = new ChannelListAdapter(activity, activity);
                    activity.channelAdapter = channelListAdapter;
                    channelListAdapter.setGroup(channels);
                    activity.channelList.setAdapter(activity.channelAdapter);
                } else {
                    if (adapter == null || !activity.pageLoading) {
                        break;
                    }
                    adapter.notifyDataSetChanged();
                }
                activity.channelList.invalidate();
                break;
            }
            // Default kind: the same scheme as kind 7 on the multiscreen activity, using
            // categoriesPending, categoryListView and the loading flag. The selection goes to
            // selectedCategoryIndex rather than row 0.
            default: {
                channels_list_for_multiscreen activity = (channels_list_for_multiscreen) this.item;
                ChannelGroup channels = (ChannelGroup) this.category;
                boolean pending = activity.categoriesPending;
                Vector categories = activity.categories;
                if (pending) {
                    ListView view;
                    CatchUpAdapter adapter;
                    if (AppConfig.isPlaying) {
                        view = activity.categoryListView;
                        adapter = new CatchUpAdapter(activity, categories, R.layout.f2_premium_live_cat_layout_tv);
                    } else {
                        view = activity.categoryListView;
                        adapter = new CatchUpAdapter(activity, categories, R.layout.f2_premium_live_cat_layout);
                    }
                    view.setAdapter(adapter);
                    activity.categoryListView.invalidate();
                    activity.categoriesPending = false;
                    activity.categoryListView.requestFocus();
                    activity.categoryListView.setSelection(activity.selectedCategoryIndex);
                } else {
                    if (channels == null) {
                        channels = ItemRegistry.findItemByName((String) categories.get(activity.selectedCategoryIndex));
                    }
                    BaseAdapter adapter = activity.channelAdapter;
                    if (adapter == null && channels != null) {
                        ChannelListAdapter channelListAdapter = new ChannelListAdapter(activity, activity);
                        activity.channelAdapter = channelListAdapter;
                        channelListAdapter.setGroup(channels);
                        activity.channelListView.setAdapter(activity.channelAdapter);
                    } else {
                        if (adapter == null || !activity.loading) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    activity.channelListView.invalidate();
                }
                return;
            }
        }
    }

    /**
     * UI-thread completion after runTask returns. Queued kinds remove their queue head, clear
     * their busy flag and start the next load. Kinds 3 and 4 hand the loaded category to the
     * activity, and kind 0 does nothing.
     */
    private void finishTask() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                ExoNewMoviesPlayerActivity activity = (ExoNewMoviesPlayerActivity) this.context;
                // A finishing activity keeps its queue and flag untouched.
                if (activity.finishing) {
                    break;
                }
                try {
                    Log.d("ExoNewMoviesPlayerAct", "onMovieListDownloaded: movies");
                    // The queue head is removed before downloadInProgress is cleared and the next
                    // download is processed. An exception, such as an empty queue, is logged, and
                    // that chain stops.
                    activity.downloadQueue.remove(0);
                    activity.downloadInProgress = false;
                    activity.processDownloadQueue();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 2: {
                ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) this.context;
                if (!activity.isClosing) {
                    try {
                        Log.d("ExoNewMoviesPlayerAct", "onMovieListDownloaded: movies");
                        // Same sequence as kind 1: remove the finished page from pendingPages,
                        // clear loading, then request the next page.
                        activity.pendingPages.remove(0);
                        activity.loading = false;
                        activity.loadNextPage();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return;
            }
            case 3: {
                try {
                    ((XPremiumMoviesActivity) this.context).updateCountFromGrid((CategoryEntry2) this.item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4:
                try {
                    ((XPremiumSeriesActivity) this.context).loadChannelPage((SeriesInfo) this.category);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5: {
                StalkerTvSeriesDetailActivity activity = (StalkerTvSeriesDetailActivity) this.context;
                SeriesInfo series = (SeriesInfo) this.category;
                // Once the activity is destroyed, nothing here runs, so requestQueue and
                // requestRunning keep their state.
                if (!activity.destroyed) {
                    try {
                        BaseAdapter adapter = activity.episodeAdapter;
                        // The episode adapter is created once, and only when a SeriesInfo is
                        // present. Later pages just refresh the grid.
                        if (adapter == null) {
                            if (series != null) {
                                EpisodeAdapter5 episodeListAdapter = new EpisodeAdapter5(activity, activity.episodeList, activity.seriesName);
                                activity.episodeAdapter = episodeListAdapter;
                                activity.episodesGridView.setAdapter(episodeListAdapter);
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                            activity.episodesGridView.invalidate();
                        }
                        // Removing the queue head before runNextRequest keeps each load matched to
                        // exactly one queued request.
                        activity.requestQueue.remove(0);
                        activity.requestRunning = false;
                        activity.runNextRequest();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                return;
            }
            case 6: {
                VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.context;
                if (!activity.finished) {
                    try {
                        Log.d("ExoNewMoviesPlayerAct", "onMovieListDownloaded: movies");
                        activity.downloadQueue.remove(0);
                        activity.downloadBusy = false;
                        activity.dequeueDownload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 7: {
                XPremiumTvActivity activity = (XPremiumTvActivity) this.context;
                ChannelGroup channels = (ChannelGroup) this.category;
                if (!activity.destroyed) {
                    try {
                        // prepareCategoryList runs on the first completion only, then freshLoad is
                        // cleared.
                        if (activity.freshLoad) {
                            XPremiumTvActivity.prepareCategoryList(activity);
                            activity.freshLoad = false;
                        }
                        BaseAdapter adapter = activity.channelAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                        } else {
                            // Without an adapter and without a group in category, the group is
                            // found by the selected name, or by the first sub-category when the
                            // selected entry starts with "+".
                            if (channels == null) {
                                Vector categories = activity.categories;
                                if (!((String) categories.get(activity.selectedCategoryIndex)).startsWith("+")) {
                                    channels = ItemRegistry.findItemByName((String) categories.get(activity.selectedCategoryIndex));
                                } else {
                                    Vector list = activity.subCategories;
                                    if (list != null && !list.isEmpty()) {
                                        channels = ItemRegistry.findItemByName((String) list.get(0));
                                    }
                                }
                                try {
                                    // Start playing the first channel of the group on first load
                                    if (activity.autoPlay) {
                                        if (channels != null) {
                                            activity.channelPosition = 0;
                                            activity.groupTitle = channels.id;
                                            activity.groupName = channels.name;
                                            Channel2 channel = (Channel2) channels.channels.get(0);
                                            if (channel != null) {
                                                activity.playChannel(channel, true);
                                                // The badge is shown for any archive value other
                                                // than "0". A null archive throws into the catch.
                                                if (!channel.archive.equals("0")) {
                                                    activity.setLiveBadgeVisible(true);
                                                } else {
                                                    activity.setLiveBadgeVisible(false);
                                                }
                                            }
                                        }
                                        activity.autoPlay = false;
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                            if (channels != null) {
                                ChannelListAdapter channelListAdapter = new ChannelListAdapter(activity, activity);
                                activity.channelAdapter = channelListAdapter;
                                channelListAdapter.setGroup(channels);
                                activity.channelList.setAdapter(activity.channelAdapter);
                            }
                        }
                        // Queue handling follows the other queued kinds: remove the head, clear
                        // pageLoading, load the next page, then showListSample.
                        activity.pageQueue.remove(0);
                        activity.pageLoading = false;
                        activity.loadNextPage();
                        activity.showListSample();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when the activity is destroyed, so pageLoading on item is always
                // cleared and resumePlayback reset, whatever happened above.
                XPremiumTvActivity host = (XPremiumTvActivity) this.item;
                host.pageLoading = false;
                if (host.resumePlayback) {
                    host.resumePlayback = false;
                }
                return;
            }
            default: {
                channels_list_for_multiscreen activity = (channels_list_for_multiscreen) this.context;
                ChannelGroup channels = (ChannelGroup) this.category;
                // A closing activity is left alone, including its pendingPages queue.
                if (!activity.isClosing) {
                    try {
                        BaseAdapter adapter = activity.channelAdapter;
                        if (adapter == null) {
                            if (channels == null) {
                                channels = ItemRegistry.findItemByName((String) activity.categories.get(activity.selectedCategoryIndex));
                                try {
                                    if (activity.autoSelectPending) {
                                        if (channels != null) {
                                            activity.channelIndex = 0;
                                        }
                                        activity.autoSelectPending = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (channels != null) {
                                ChannelListAdapter channelListAdapter = new ChannelListAdapter(activity, activity);
                                activity.channelAdapter = channelListAdapter;
                                channelListAdapter.setGroup(channels);
                                activity.channelListView.setAdapter(activity.channelAdapter);
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                            activity.channelListView.invalidate();
                        }
                        // Same queue step as kind 7: remove the head, clear loading, ask for the
                        // next page.
                        activity.pendingPages.remove(0);
                        activity.loading = false;
                        activity.loadNextPage();
                        try {
                            activity.channelsLoaded = true;
                            // If the loading view is already visible, only its start time is
                            // refreshed. Otherwise it is shown, and hideLoadingRunnable is posted
                            // to run 200 ms later; since new Handler() is created on the UI
                            // thread, it runs there.
                            if (activity.loadingView.getVisibility() == View.VISIBLE) {
                                activity.loadingShownAt = SystemClock.uptimeMillis();
                            } else {
                                activity.loadingDismissed = false;
                                new Handler().postDelayed(activity.hideLoadingRunnable, 200L);
                                activity.loadingShownAt = SystemClock.uptimeMillis();
                                activity.loadingView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * Used by kinds 4, 5, 7 and the default: item gets the host activity, and category the
     * SeriesInfo or ChannelGroup, or null to request the category list first.
     */
    public MediaLoadTask2(FragmentActivity host, FragmentActivity context, Object category, int page, int pageSize, int kind) {
        this.kind = kind;
        this.item = host;
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
        this.category = category;
    }

    /**
     * Roles are swapped relative to the other constructor: category gets the host activity and
     * item the CategoryEntry2, matching kinds 0 to 3 and 6. A null item on kind 3 requests the
     * movie category list.
     */
    public MediaLoadTask2(FragmentActivity host, FragmentActivity context, CategoryEntry2 item, int page, int pageSize, int kind) {
        this.kind = kind;
        this.category = host;
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
        this.item = item;
    }
}

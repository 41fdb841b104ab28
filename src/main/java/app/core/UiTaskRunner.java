/*
 * Runs one of many UI jobs chosen by taskId on an object passed in, which is cast in each case to
 * the type that case expects. The jobs are a clock refresh that repeats every 20 seconds,
 * launching the movie player, playing a resolved URL, filling an episode grid and a debounced
 * search that shows an overlay. Other cases restore grid focus to a saved index, select the first
 * item of a filtered list and ask for its info, clear a PIN field, load a logo through Glide with
 * a check against stale responses, and post player-API requests through one Volley queue that all
 * instances share. Cases that create a Handler bind it to the calling thread's Looper, so they
 * must run on a thread that has one, such as the main thread.
 */
package app.core;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.MoviesNewVivaDetailActivity;
import com.syralix.appforcepro.MoviesSkyDetailActivity;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

public final class UiTaskRunner implements Runnable {
    /**
     * Values 0 to 28 each have their own case, and any other value falls to the default case,
     * which loads the series poster.
     */
    public final int taskId;
    /**
     * The case chosen by taskId casts this object to the type it expects, so a mismatched pairing
     * throws ClassCastException, and that exception is caught only by cases that have a try block.
     */
    public final Object target;

    /**
     * Created lazily on first use and then reused by every runner and both request paths.
     */
    private static RequestQueue sharedQueue;

    public UiTaskRunner(int id, Object target) {
        this.taskId = id;
        this.target = target;
    }

    /**
     * The method is synchronized so two threads cannot each create a queue, and the queue is built
     * from the application context so it does not hold on to the activity passed in.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    // Each taskId selects the UI work done on the object passed in.
    @Override
    public final void run() {
        // DATA writes the fetched source data to Glide's disk cache before it is decoded. Cases 10
        // and 17 use this value, while the helper methods make their own copy.
        DiskCacheStrategy remoteCachePolicy = DiskCacheStrategy.DATA;
        switch (taskId) {
            case 0:
                try {
                    // A single Calendar snapshot feeds all three labels: the full weekday name,
                    // the day with the full month name and the year, and the time in 24-hour HH:mm
                    // form.
                    Calendar instance = Calendar.getInstance();
                    java.text.DateFormat dayFormat = new java.text.SimpleDateFormat("EEEE");
                    java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("dd.MMMM yyyy");
                    java.text.DateFormat timeFormat = new java.text.SimpleDateFormat("HH:mm");
                    MovieDetailFragment fragment = (MovieDetailFragment) target;
                    fragment.radioDay.setText(dayFormat.format(instance.getTime()));
                    fragment.radioDate.setText(dateFormat.format(instance.getTime()));
                    fragment.radioTime.setText(timeFormat.format(instance.getTime()));
                    // The fragment's refreshTask is rescheduled 20000 ms later only while the
                    // fragment is not destroyed, which keeps the clock ticking until destroyed is
                    // set. An exception raised before this point ends the chain.
                    if (!((MovieDetailFragment) target).destroyed) {
                        new Handler().postDelayed(((MovieDetailFragment) target).refreshTask, 20000);
                    }
                } catch (Exception e) {
                    // Any failure, such as a wrong target type or a view that is not there, is
                    // only logged, and then no further refresh is scheduled.
                    Log.d("Alex", "Exception in setTime");
                }
                return;
            case 1:
                MediaLoadTask mediaTask = (MediaLoadTask) target;
                MovieDetailFragment fragment = (MovieDetailFragment) mediaTask.host;
                String url = mediaTask.result;
                fragment.getClass();
                // The player is launched only when ApiClient.status is 0; with any other status
                // this case does nothing.
                if (ApiClient.status == 0) {
                    Channel2 channel = mediaTask.available;
                    // When the resolved URL is null or empty, the channel's cmd is played instead.
                    if (url == null || url.isEmpty()) {
                        url = channel.cmd;
                    }
                    Log.d("Alex", "go to player...");
                    String description = channel.tag;
                    String logo = channel.logo;
                    String name = channel.name;
                    try {
                        // Before the player starts, the movie is recorded in episodeAdapter under
                        // AppConfig.lastToken unless it is already there. A failure here is
                        // printed and does not stop the launch.
                        if (fragment.episodeAdapter != null) {
                            if (fragment.movie != null && !fragment.episodeAdapter.containsItem(fragment.movie.id, AppConfig.lastToken)) {
                                fragment.episodeAdapter.addItem(fragment.movie, AppConfig.lastToken);
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The channel name is sent twice, as name and as orgName, and vodOrSeries is
                    // fixed to "vod".
                    Intent intent = new Intent(fragment.getActivity(), ExoVivaMoviesPlayerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("description", description);
                    intent.putExtra("logo", logo);
                    intent.putExtra("name", name);
                    intent.putExtra("orgName", name);
                    intent.putExtra("vodOrSeries", "vod");
                    // chCategory is null when the fragment has no movie.
                    intent.putExtra("chCategory", fragment.movie != null ? fragment.movie.genres : null);
                    // Request code 0 routes the player's result back to this fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(intent, 0);
                }
                return;
            case 2:
                // Cases 2 and 3 run the same code: they pass the resolver's item and resolved URL
                // to its activity's playMovie.
                MediaUrlResolver resolver = (MediaUrlResolver) target;
                resolver.activity.playMovie(resolver.item, resolver.resolvedUrl);
                return;
            case 3:
                MediaUrlResolver resolver2 = (MediaUrlResolver) target;
                resolver2.activity.playMovie(resolver2.item, resolver2.resolvedUrl);
                return;
            case 4:
                VodLoadTask vodTask = (VodLoadTask) target;
                MoviesNewVivaDetailActivity activity = (MoviesNewVivaDetailActivity) vodTask.owner;
                // Episode names come from the result's children, or from activity.vodFiles when
                // the result is null. The list is cleared first so that running this again does
                // not append to the old names.
                VodItem result = (VodItem) vodTask.result;
                ArrayList names = activity.episodeNames;
                names.clear();
                if (result != null) {
                    for (VodItem item : (Vector<VodItem>) result.children) {
                        names.add(item.name);
                    }
                } else {
                    for (VodItem item : (Vector<VodItem>) activity.vodFiles) {
                        names.add(item.name);
                    }
                }
                // An empty list still gets a new adapter after the toast, so the grid ends up
                // showing nothing instead of stale entries.
                if (names.isEmpty()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_result_found), Toast.LENGTH_LONG).show();
                }
                activity.adapter = new VodResultAdapter(activity, names);
                activity.episodeGrid.setAdapter(activity.adapter);
                activity.episodeGrid.requestFocus();
                return;
            case 5:
                try {
                    ((MoviesSkyDetailActivity) target).getClass();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // The search only reacts while the field is enabled and focused, so text that
                    // changes while the field is unfocused is ignored.
                    if (((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchEdit.isEnabled() && ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchEdit.hasFocus()) {
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchQuery = ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchEdit.getText().toString();
                        // A value of 0 here is View.VISIBLE, which means a search is already
                        // pending, so only lastSearchTime is refreshed. That timestamp is what
                        // later input keeps pushing forward.
                        if (((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleImage.getVisibility() == 0) {
                            ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).lastSearchTime = SystemClock.uptimeMillis();
                            return;
                        }
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).isSearchOverlayShown = false;
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).nameTopText.setText("");
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).mainLayout.setVisibility(View.VISIBLE);
                        if (((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).noSearchFoundText.getVisibility() == 0) {
                            ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).noSearchFoundText.setVisibility(View.GONE);
                        }
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).startFadeOut();
                        // On the first keystroke the overlay state is reset and the main layout is
                        // shown, startupTask is posted 100 ms later, and the sample image is made
                        // visible. Keystrokes that follow then take the branch above.
                        new Handler().postDelayed(((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).startupTask, 100);
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).lastSearchTime = SystemClock.uptimeMillis();
                        ((PremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                PlayerKeyListener playerListener = (PlayerKeyListener) target;
                // The saved index is selected before focus is requested, so the grid gains focus
                // on that item. Case 7 uses selectedIndex.
                playerListener.activity.channelGrid.setSelectedPosition(playerListener.activity.selectedIndex);
                playerListener.activity.channelGrid.requestFocus();
                return;
            case 8:
                DelayedUiTask2 delayedTask = (DelayedUiTask2) target;
                // This runs only when at least one movie is displayed. For example, with 25 movies
                // the counter reads "0/25", the first movie becomes selected, and its info is
                // requested with the tag "catselection". Cases 11 and 12 do the same.
                if (!delayedTask.activity.displayedMovies.isEmpty() && delayedTask.activity.displayedMovies.size() > 0) {
                    delayedTask.activity.countText.setText("0/" + delayedTask.activity.displayedMovies.size());
                    delayedTask.activity.selectedMovie = (MovieItem) delayedTask.activity.displayedMovies.get(0);
                    delayedTask.activity.requestVodInfo("catselection");
                    return;
                }
                return;
            case 9:
                ((SquarePinField) ((ActionDispatcher) target).first).getText().clear();
                return;
            case 10:
                try {
                    // The logo is loaded only while the activity is visible and its selected
                    // movie's streamId still equals this callback's requestId, so a late response
                    // for a movie the user has moved away from does not overwrite the current
                    // logo.
                    if (((PremiumMovieInfoCallback) target).activity.isActivityVisible && ((PremiumMovieInfoCallback) target).activity.selectedMovie.streamId.equals(((PremiumMovieInfoCallback) target).requestId)) {
                        // The image is resized to 500 by 200 before it is placed into logoTopImage.
                        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(((PremiumMovieInfoCallback) target).activity).load(((PremiumMovieInfoCallback) target).activity.pendingTitle).diskCacheStrategy(remoteCachePolicy)).override(500, 200);
                        // The listener gets this runner and code 7; cases 17 and 22 and the
                        // default case pass 9, 11 and 13 instead.
                        request.listener(new ViewResetCallback(this, 7));
                        request.into(((PremiumMovieInfoCallback) target).activity.logoTopImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 11:
                DelayedUiTask2 delayedTask2 = (DelayedUiTask2) target;
                if (!delayedTask2.activity.displayedMovies.isEmpty() && delayedTask2.activity.displayedMovies.size() > 0) {
                    delayedTask2.activity.countText.setText("0/" + delayedTask2.activity.displayedMovies.size());
                    delayedTask2.activity.selectedMovie = (MovieItem) delayedTask2.activity.displayedMovies.get(0);
                    delayedTask2.activity.requestVodInfo("catselection");
                    return;
                }
                return;
            case 12:
                AsyncWorker asyncWorker = (AsyncWorker) target;
                if (!((PremiumM3uMoviesActivity) asyncWorker.target).displayedMovies.isEmpty() && ((PremiumM3uMoviesActivity) asyncWorker.target).displayedMovies.size() > 0) {
                    ((PremiumM3uMoviesActivity) asyncWorker.target).countText.setText("0/" + ((PremiumM3uMoviesActivity) asyncWorker.target).displayedMovies.size());
                    ((PremiumM3uMoviesActivity) asyncWorker.target).selectedMovie = (MovieItem) ((PremiumM3uMoviesActivity) asyncWorker.target).displayedMovies.get(0);
                    ((PremiumM3uMoviesActivity) asyncWorker.target).requestVodInfo("catselection");
                    return;
                }
                return;
            case 13:
                FetchTask fetchTask = (FetchTask) target;
                if (fetchTask.activity.isActivityVisible) {
                    // The movie list request waits until the secondary source exists and reports
                    // ready, and the activity must be visible. Otherwise nothing is sent and
                    // nothing is retried here.
                    ContentSource source = AppCache.secondarySource;
                    if (source != null && source.isReady()) {
                        PremiumM3uMoviesActivity movies = fetchTask.activity;
                        movies.getClass();
                        try {
                            (movies.postParams = new HashMap<>()).clear();
                            movies.postParams.put("username", AppConfig.password);
                            movies.postParams.put("password", AppConfig.deviceId);
                            movies.postParams.put("action", "get_vod_streams");
                            try {
                                // The parameters are encoded only when requestMode is 0. If
                                // encoding throws, the error is printed and the request is still
                                // sent with the plain parameters.
                                if (movies.requestMode == 0) {
                                    ApiClient.encodeParams(movies.postParams);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The activity is passed only to obtain the shared queue, which holds
                            // the application context.
                            RequestQueue queue = getSharedQueue(movies);
                            StringRequest request = new ApiRequest(movies, movies.requestMode, AppConfig.username + AppConfig.playerApiPath, new ResponseHandler2(movies, 4), new ResponseHandler2(movies, 5), 1);
                            // The first attempt times out after 10000 ms, and one retry is
                            // allowed. With a backoff multiplier of 1, Volley raises the timeout
                            // by 10000 × 1, so the retry waits 20000 ms.
                            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                            // Turning off Volley's response cache makes every call fetch a fresh
                            // list.
                            request.setShouldCache(false);
                            queue.add(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 14:
                RemoteKeyListener3 remoteListener = (RemoteKeyListener3) target;
                // Case 14 restores focus to savedFocusIndex, the same way case 7 does.
                remoteListener.activity.channelGrid.setSelectedPosition(remoteListener.activity.savedFocusIndex);
                remoteListener.activity.channelGrid.requestFocus();
                return;
            case 15:
                try {
                    // This is the same debounce as case 6, but for PMSRum32, using pendingSearch,
                    // isSearchShown and deferredRunnable.
                    if (((PMSRum32) ((AffixTextWatcher) target).target).searchEdit.isEnabled() && ((PMSRum32) ((AffixTextWatcher) target).target).searchEdit.hasFocus()) {
                        ((PMSRum32) ((AffixTextWatcher) target).target).pendingSearch = ((PMSRum32) ((AffixTextWatcher) target).target).searchEdit.getText().toString();
                        if (((PMSRum32) ((AffixTextWatcher) target).target).sampleSearchImage.getVisibility() == 0) {
                            ((PMSRum32) ((AffixTextWatcher) target).target).lastSearchTime = SystemClock.uptimeMillis();
                            return;
                        }
                        ((PMSRum32) ((AffixTextWatcher) target).target).isSearchShown = false;
                        ((PMSRum32) ((AffixTextWatcher) target).target).nameTopText.setText("");
                        ((PMSRum32) ((AffixTextWatcher) target).target).mainLayout.setVisibility(View.VISIBLE);
                        if (((PMSRum32) ((AffixTextWatcher) target).target).noSearchFoundText.getVisibility() == 0) {
                            ((PMSRum32) ((AffixTextWatcher) target).target).noSearchFoundText.setVisibility(View.GONE);
                        }
                        ((PMSRum32) ((AffixTextWatcher) target).target).startFadeOut();
                        new Handler().postDelayed(((PMSRum32) ((AffixTextWatcher) target).target).deferredRunnable, 100);
                        ((PMSRum32) ((AffixTextWatcher) target).target).lastSearchTime = SystemClock.uptimeMillis();
                        ((PMSRum32) ((AffixTextWatcher) target).target).sampleSearchImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                ((SquarePinField) ((ActionDispatcher) target).first).getText().clear();
                return;
            case 17:
                try {
                    // Here the stale check compares the selected series name with the payload
                    // string instead of a stream id.
                    if (((PMSRum32) ((ResponseDispatcher) target).owner).isVisible && ((PMSRum32) ((ResponseDispatcher) target).owner).selectedSeries.name.equals((String) ((ResponseDispatcher) target).payload)) {
                        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with((PMSRum32) ((ResponseDispatcher) target).owner).load(((PMSRum32) ((ResponseDispatcher) target).owner).pendingTitle).diskCacheStrategy(remoteCachePolicy)).override(500, 200);
                        request.listener(new ViewResetCallback(this, 9));
                        request.into(((PMSRum32) ((ResponseDispatcher) target).owner).logoTopImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                PMSRumTask pmsTask = (PMSRumTask) target;
                // Cases 18 and 19 are the series version of case 8: the counter shows "0/N", the
                // first series is selected, and handleSelection("catselection") is called. Case 20
                // does the same through an AsyncWorker.
                if (!pmsTask.owner.filteredSeries.isEmpty() && pmsTask.owner.filteredSeries.size() > 0) {
                    pmsTask.owner.countText.setText("0/" + pmsTask.owner.filteredSeries.size());
                    pmsTask.owner.selectedSeries = (VodItem2) pmsTask.owner.filteredSeries.get(0);
                    pmsTask.owner.handleSelection("catselection");
                    return;
                }
                return;
            case 19:
                PMSRumTask pmsTask2 = (PMSRumTask) target;
                if (!pmsTask2.owner.filteredSeries.isEmpty() && pmsTask2.owner.filteredSeries.size() > 0) {
                    pmsTask2.owner.countText.setText("0/" + pmsTask2.owner.filteredSeries.size());
                    pmsTask2.owner.selectedSeries = (VodItem2) pmsTask2.owner.filteredSeries.get(0);
                    pmsTask2.owner.handleSelection("catselection");
                    return;
                }
                return;
            case 20:
                AsyncWorker asyncWorker2 = (AsyncWorker) target;
                if (!((PMSRum32) asyncWorker2.target).filteredSeries.isEmpty() && ((PMSRum32) asyncWorker2.target).filteredSeries.size() > 0) {
                    ((PMSRum32) asyncWorker2.target).countText.setText("0/" + ((PMSRum32) asyncWorker2.target).filteredSeries.size());
                    ((PMSRum32) asyncWorker2.target).selectedSeries = (VodItem2) ((PMSRum32) asyncWorker2.target).filteredSeries.get(0);
                    ((PMSRum32) asyncWorker2.target).handleSelection("catselection");
                    return;
                }
                return;
            case 21:
                fetchSeries();
                return;
            case 22:
                // Case 22 loads the movie poster through a MovieInfoCallback target.
                loadPosterImage();
                return;
            case 23:
                M3uMoviesKeyListener gridHolder = (M3uMoviesKeyListener) target;
                // Restores grid focus to lastPosition. Cases 7, 14 and 26 do the same with their
                // own saved index.
                gridHolder.activity.movieGrid.setSelectedPosition(gridHolder.activity.lastPosition);
                gridHolder.activity.movieGrid.requestFocus();
                return;
            case 24:
                ((SquarePinField) ((ActionDispatcher) target).first).getText().clear();
                return;
            case 25:
                handleSearchInput();
                return;
            case 26:
                KeyHandler3 keyHandler = (KeyHandler3) target;
                keyHandler.activity.channelGrid.setSelectedPosition(keyHandler.activity.savedGridPosition);
                keyHandler.activity.channelGrid.requestFocus();
                return;
            case 27:
                handleSeriesSearchInput();
                return;
            case 28:
                ((SquarePinField) ((ActionDispatcher) target).first).getText().clear();
                return;
            default:
                // Any taskId outside 0 to 28 ends up here.
                loadSeriesPoster();
                return;
        }
    }

    // Requests the series list once the activity is visible and the source is ready.
    private void fetchSeries() {
        // This follows case 13 but uses primarySource, the get_series action, a HeaderRequest, and
        // PMSRumResponseHandler codes 13 and 14. The timeouts are the same: 10000 ms, then 20000
        // ms on the one retry.
        PMSRumTask task = (PMSRumTask) target;
        if (task.owner.isVisible) {
            ContentSource source = AppCache.primarySource;
            if (source != null && source.isReady()) {
                PMSRum32 owner = task.owner;
                owner.getClass();
                try {
                    (owner.requestParams = new HashMap<>()).clear();
                    owner.requestParams.put("username", AppConfig.password);
                    owner.requestParams.put("password", AppConfig.deviceId);
                    owner.requestParams.put("action", "get_series");
                    try {
                        if (owner.requestMethod == 0) {
                            ApiClient.encodeParams(owner.requestParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RequestQueue queue = getSharedQueue(owner);
                    StringRequest request = new HeaderRequest(owner, owner.requestMethod, AppConfig.username + AppConfig.playerApiPath, new PMSRumResponseHandler(owner, 13), new PMSRumResponseHandler(owner, 14), 0);
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                    request.setShouldCache(false);
                    queue.add(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The stale guard works as in case 10 but reads the activity's isActive flag and
     * currentMovie.streamId, and loads logoUrl into logoTopImage.
     */
    private void loadPosterImage() {
        try {
            DiskCacheStrategy cachePolicy = DiskCacheStrategy.DATA;
            if (((MovieInfoCallback) target).activity.isActive && ((MovieInfoCallback) target).activity.currentMovie.streamId.equals(((MovieInfoCallback) target).requestId)) {
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(((MovieInfoCallback) target).activity).load(((MovieInfoCallback) target).activity.logoUrl).diskCacheStrategy(cachePolicy)).override(500, 200);
                request.listener(new ViewResetCallback(this, 11));
                request.into(((MovieInfoCallback) target).activity.logoTopImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSearchInput() {
        try {
            if (((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchEdit.isEnabled() && ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchEdit.hasFocus()) {
                ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchText = ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchEdit.getText().toString();
                // The ternary turns VISIBLE into 0 and anything else into 2, and the result is
                // then compared with 0. So the first branch runs exactly when the sample image is
                // visible, the same test that cases 6 and 15 use.
                if ((((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleImage.getVisibility() == 0 ? (char) 0 : (char) 2) == 0) {
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleTime = SystemClock.uptimeMillis();
                } else {
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleDone = false;
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).nameTopText.setText("");
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).mainLayout.setVisibility(View.VISIBLE);
                    if (((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).noSearchText.getVisibility() == 0) {
                        ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).noSearchText.setVisibility(View.GONE);
                    }
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).fadeOutDescription();
                    new Handler().postDelayed(((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleTask, 100);
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleTime = SystemClock.uptimeMillis();
                    ((XPremiumM3uMoviesActivity) ((AffixTextWatcher) target).target).searchSampleImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 27 applies the debounce from case 25 to the series screen, using searchText,
     * searchDone, nameTop and contentLayout.
     */
    private void handleSeriesSearchInput() {
        try {
            if (((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchEdit.isEnabled() && ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchEdit.hasFocus()) {
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchText = ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchEdit.getText().toString();
                if (((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).sampleImgSearch.getVisibility() == 0) {
                    ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchTime = SystemClock.uptimeMillis();
                    return;
                }
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchDone = false;
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).nameTop.setText("");
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).contentLayout.setVisibility(View.VISIBLE);
                if (((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).noSearchFound.getVisibility() == 0) {
                    ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).noSearchFound.setVisibility(View.GONE);
                }
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).fadeOutHeader();
                // searchTask runs 100 ms after the first keystroke. The timestamp and visible
                // sample image set next make later keystrokes only refresh searchTime.
                new Handler().postDelayed(((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchTask, 100);
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).searchTime = SystemClock.uptimeMillis();
                ((XPremiumM3uSeriesActivity) ((AffixTextWatcher) target).target).sampleImgSearch.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default case loads the series poster with a stale guard like that in case 17, checking
     * active and comparing the selected series name with the payload.
     */
    private void loadSeriesPoster() {
        try {
            DiskCacheStrategy cachePolicy = DiskCacheStrategy.DATA;
            if (((XPremiumM3uSeriesActivity) ((ResponseDispatcher) target).owner).active && ((XPremiumM3uSeriesActivity) ((ResponseDispatcher) target).owner).selectedSeries.name.equals((String) ((ResponseDispatcher) target).payload)) {
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with((XPremiumM3uSeriesActivity) ((ResponseDispatcher) target).owner).load(((XPremiumM3uSeriesActivity) ((ResponseDispatcher) target).owner).logoUrl).diskCacheStrategy(cachePolicy)).override(500, 200);
                request.listener(new ViewResetCallback(this, 13));
                request.into(((XPremiumM3uSeriesActivity) ((ResponseDispatcher) target).owner).logoTop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs one of many small jobs, chosen by kind, on objects passed in as target, arg and data, whose
 * types depend on the kind. Some kinds do blocking network work on a worker thread. One resolves a
 * stream URL's single redirect; another fetches short EPG listings and, after a delay, starts the
 * next queued channel's fetch on a new thread. Results reach the UI by posting another runnable to
 * an activity's UI thread or to a Handler; case 2, for example, posts a kind 1 task that hands its
 * result to a Consumer. Other kinds swap a multiscreen slot's media item, restart a player with a
 * decrypted link, refresh a grid adapter, or queue client tasks once a connection is up.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import androidx.core.util.Consumer;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.syralix.appforcepro.m3u_multiscreen;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is set by a constructor, and only data can change later. Case 12 uses this to store
 * the resolved URL for the kind 8 task it posts.
 */
public final class ChannelTask implements Runnable {
    /**
     * Selects the branch in run. Any value not listed there falls to the default branch, which
     * expects a ClientHolder in arg and a StateTransition in data.
     */
    public final int kind;
    /**
     * What target, arg and data hold depends on kind. For kind 7, target is the activity, arg the
     * chosen menu label and data the stream address.
     */
    public final Object target;
    public final Object arg;
    public Object data;

    /**
     * Runs on whatever thread executes it. Kinds 8, 9, 10, 12 and 15 block on network I/O or sleep
     * and then hand their results to the UI thread, so they are meant for worker threads.
     */
    @Override
    public void run() {
        switch (this.kind) {

            case 7: {

        final String selectedMenuItem = (String) arg;
        final M3uNsMultiscreenActivity act = (M3uNsMultiscreenActivity) target;
        try {
            // Returning here keeps a task that arrives after the activity stopped from changing
            // its players.
            if (act.stopped) return;
            if (selectedMenuItem != null) {

                Log.e("selectedMenuItem", String.valueOf(act.selectedMenuItem));

                // Slots are tested in order, first to fourth, and every slot whose resource string
                // equals the label is changed. A slot whose stream field is null is skipped.
                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_first))) {
                    if (act.firstStream != null) {
                        act.firstPlaceholder.setVisibility(View.GONE);
                        // data is cast to String here, so for this kind it must hold the stream
                        // address that the activity turns into a media item.
                        act.firstPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        // The listener gets this task and slot index 0. Indices 1 to 3 below mark
                        // the second to fourth slots.
                        act.firstPlayer.addListener(new PlayerVisibilityListener(this, 0));

                    }

                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_second))) {
                    if (act.secondStream != null) {
                        act.secondPlaceholder.setVisibility(View.GONE);

                        act.secondPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.secondPlayer.addListener(new PlayerVisibilityListener(this, 1));

                    }
                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_third))) {
                    if (act.thirdStream != null) {
                        act.thirdPlaceholder.setVisibility(View.GONE);

                        act.thirdPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.thirdPlayer.addListener(new PlayerVisibilityListener(this, 2));

                    }
                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_fourth))) {
                    if (act.fourthStream != null) {
                        act.fourthPlaceholder.setVisibility(View.GONE);

                        act.fourthPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.fourthPlayer.addListener(new PlayerVisibilityListener(this, 3));

                    }
                }

            }
        } catch (Exception e) {
            // Any failure, such as a wrong cast or a missing view, is only logged, so a slot keeps
            // whatever state it reached before the error.
            e.printStackTrace();
        }

            }

            break;

            case 13: {

        final String selectedMenuItem = (String) arg;
        // Same slot switch as kind 7, but for the channels-list multiscreen activity. Each slot
        // gets a ChannelsMultiscreenListener with its index from 0 to 3.
        final channels_list_for_multiscreen act = (channels_list_for_multiscreen) target;
        try {
            // Same stop guard as kind 7, so nothing changes once the activity reports stopped.
            if (act.stopped) return;
            if (selectedMenuItem != null) {

                Log.e("selectedMenuItem", String.valueOf(act.selectedMenuItem));

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_first))) {
                    if (act.firstStream != null) {
                        act.firstPlaceholder.setVisibility(View.GONE);
                        act.firstPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.firstPlayer.addListener(new ChannelsMultiscreenListener(this, 0));

                    }

                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_second))) {

                    if (act.secondStream != null) {
                        act.secondPlaceholder.setVisibility(View.GONE);

                        act.secondPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.secondPlayer.addListener(new ChannelsMultiscreenListener(this, 1));

                    }
                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_third))) {

                    if (act.thirdStream != null) {
                        act.thirdPlaceholder.setVisibility(View.GONE);

                        act.thirdPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.thirdPlayer.addListener(new ChannelsMultiscreenListener(this, 2));
                    }
                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_fourth))) {

                    if (act.fourthStream != null) {
                        act.fourthPlaceholder.setVisibility(View.GONE);

                        act.fourthPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.fourthPlayer.addListener(new ChannelsMultiscreenListener(this, 3));

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

            }

            break;

            case 14: {

        final String selectedMenuItem = (String) arg;
        // Same slot switch for m3u_multiscreen, with M3uMultiscreenListener and indices 0 to 3.
        // Here the first slot is switched whenever its label matches, without a firstStream check,
        // so firstPlaceholder and firstPlayer must exist whenever that label can arrive.
        final m3u_multiscreen act = (m3u_multiscreen) target;
        try {
            if (act.stopped) return;
            if (selectedMenuItem != null) {

                Log.e("selectedMenuItem", String.valueOf(act.selectedMenuItem));

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_first))) {

                    act.firstPlaceholder.setVisibility(View.GONE);
                    act.firstPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                    act.firstPlayer.addListener(new M3uMultiscreenListener(this, 0));

                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_second))) {
                    if (act.secondStream != null) {
                        act.secondPlaceholder.setVisibility(View.GONE);

                        act.secondPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.secondPlayer.addListener(new M3uMultiscreenListener(this, 1));

                    }
                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_third))) {
                    if (act.thirdStream != null) {
                        act.thirdPlaceholder.setVisibility(View.GONE);

                        act.thirdPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.thirdPlayer.addListener(new M3uMultiscreenListener(this, 2));

                    }
                }

                if (selectedMenuItem.equals(act.getResources().getString(R.string.change_channel_fourth))) {
                    if (act.fourthStream != null) {
                        act.fourthPlaceholder.setVisibility(View.GONE);

                        act.fourthPlayer.setMediaItem(act.buildMediaItem((String) this.data));

                        act.fourthPlayer.addListener(new M3uMultiscreenListener(this, 3));

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

            }

            break;

            case 15: {

        final m3u_multiscreen act = (m3u_multiscreen) target;
        try {
            // Case 15 chains EPG loads. arg is the short-EPG request URL and data is the
            // ChannelEntry it belongs to. Clearing the title first means a failed fetch leaves it
            // empty rather than showing the previous channel's programme.
            if (act.epgStopped) return;
            act.currentProgramTitle = "";

            final HashMap map = new HashMap<>();

            // fetchJson blocks on this worker thread. If it returns null, or the reply lacks
            // epg_listings, the exception reaches the outer catch and the chain stops, because the
            // queue is polled only later.
            JSONObject playerApiJsonObject = act.epgClient.fetchJson((String) arg, map);

            // Below Android O the pass ends right after the fetch: no title is set, no refresh is
            // posted, and the next queued channel is never started.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            JSONArray jsonArray = playerApiJsonObject.getJSONArray("epg_listings");
            // The loop reads at most two entries but acts only on index 0, so the first listing is
            // taken as the current programme. If fromJson returns null, the title stays empty.
            for (int i = 0; i < jsonArray.length() && i <= 1; i++) {

                ProgramItem programItem = ProgramItem.fromJson(jsonArray.getJSONObject(i), act.epgTimeFormat);
                if (programItem != null) {
                    if (i == 0) {
                        act.currentProgramTitle = programItem.title;

                        m3u_multiscreen.showProgram(act, programItem, (ChannelEntry) this.data);
                    }
                }
            }

            try {
                // Posted whether or not a listing was found. A failure to post is only logged and
                // does not stop the chain below.
                act.runOnUiThread(new ChannelChangeRunnable(11, this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The chain advances only when the adapter and channel list exist and both the list
            // and epgQueue are non-empty. Each pass takes one index, so the queue's contents set
            // both the order and the number of further fetches.
            try {
                if (act.channelAdapter != null) {
                    if (act.channels != null) {
                        if (!act.channels.isEmpty()) {
                            if (!act.epgQueue.isEmpty()) {
                                // The polled Object is unboxed as Integer, so the queue must hold
                                // Integers. An index beyond the channel list throws when the next
                                // request is built, and the chain ends in the catch below.
                                int finalI = (Integer) act.epgQueue.poll();

                                // a negative index ends the queue
                                if (finalI < 0) {
                                    return;
                                }

                                if (act.stopped) return;

                                // wait before loading the next queued channel's EPG
                                try {
                                    // Sleeping on this worker thread spaces the requests by
                                    // epgDelay milliseconds each. With a delay of 500 and 10
                                    // queued channels, the last fetch starts at least 5 seconds
                                    // after this one.
                                    Thread.sleep(act.epgDelay);

                                    // The next request uses the same short-EPG action capped at 50
                                    // listings. It carries the queued ChannelEntry as data so the
                                    // following pass can show it.
                                    new Thread(new ChannelTask(15, act,
                                            AppConfig.username
                                                    + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id="
                                                    + act.channels.get(finalI).streamId + "&limit=" + "50",
                                            (ChannelEntry) act.channels.get(finalI))).start();
                                } catch (Exception e) {
                                    // An interrupted sleep or a failure while building the next
                                    // task lands here and ends the chain.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

            }

            break;

            case 12: {

        XPremiumTvM3uActivity act = (XPremiumTvM3uActivity) target;
        // Resolution runs only when streamUrlDrill is set. Otherwise data keeps the URL it came
        // with, and the kind 8 task is posted with it unchanged.
        if (act.streamUrlDrill) {
            String originalUrl = (String) this.data;
            String resolvedStreamUrl = originalUrl;
            resolve:
            try {
                URL url = new URL(resolvedStreamUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("User-Agent", AppConfig.liveListKey);
                // Redirects are not followed automatically, so the first response's Location
                // header can be read. Only one hop is resolved, so a chained redirect yields its
                // first target.
                conn.setInstanceFollowRedirects(false);
                conn.connect();
                conn.setReadTimeout(5000);
                int respCode = 0;
                try {
                    // If reading the status fails, respCode stays 0 and falls to the default
                    // branch, which leaves the URL unchanged, unless the failure carries the
                    // proxy-auth message checked below.
                    respCode = conn.getResponseCode();
                } catch (Exception e) {
                    try {
                        if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                            // The labeled break leaves the try at once, skipping the status switch
                            // and the disconnect, so this string is what gets stored in data.
                            resolvedStreamUrl = "show_error_message_and_do_not_play";

                            break resolve;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                switch (respCode) {
                    case HttpURLConnection.HTTP_MOVED_TEMP:
                    case HttpURLConnection.HTTP_MOVED_PERM:
                    case HttpURLConnection.HTTP_SEE_OTHER:
                        String newUrl = conn.getHeaderField("Location");
                        if (newUrl.startsWith("/")) {
                            newUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + newUrl;
                        }
                        resolvedStreamUrl = newUrl;
                        break;

                    case HttpURLConnection.HTTP_OK:
                        break;
                    default:
                        Log.d("XPremiumTvM3uActivity", "- default call...");
                        break;
                }
                conn.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stored in data, the only non-final field, so the task posted next, which receives
            // this task, can reach the resolved value.
            this.data = resolvedStreamUrl;
        }

        ((XPremiumTvM3uActivity) arg).runOnUiThread(new ChannelActionTask(8, this));

            }

            break;

            case 8: {


        // Always resolves one redirect with the same steps as kind 12, then passes
        // resolvedStreamUrl directly to a kind 21 TaskArgs instead of storing it in data. arg
        // supplies the activity whose UI thread runs it.
        M3uClassicTvPlayerActivity act = (M3uClassicTvPlayerActivity) target;
        String originalUrl = (String) this.data;
        String resolvedStreamUrl = originalUrl;
        resolve:
        try {
            URL url = new URL(resolvedStreamUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", AppConfig.liveListKey);
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            conn.setReadTimeout(5000);
            int respCode = 0;
            try {
                respCode = conn.getResponseCode();
            } catch (Exception e) {
                try {
                    // Only this exact message becomes the error sentinel. Any other failure while
                    // reading the status leaves respCode at 0 and the URL as it was.
                    if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                        resolvedStreamUrl = "show_error_message_and_do_not_play";

                        break resolve;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            switch (respCode) {
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    String newUrl = conn.getHeaderField("Location");
                    if (newUrl.startsWith("/")) {
                        newUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + newUrl;
                    }
                    resolvedStreamUrl = newUrl;
                    break;

                case HttpURLConnection.HTTP_OK:
                    break;
                default:
                    Log.d("M3uClassicTvPlayerAct", "- default call...");
                    break;
            }
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((M3uClassicTvPlayerActivity) arg).runOnUiThread(new TaskArgs(21, this, resolvedStreamUrl));

            }

            break;

            case 9: {


        // Same single-hop resolution for the normal player. The result goes to a kind 23 TaskArgs
        // on arg's UI thread.
        M3uNormalTvPlayerActivity act = (M3uNormalTvPlayerActivity) target;
        String originalUrl = (String) this.data;
        String resolvedStreamUrl = originalUrl;
        resolve:
        try {
            URL url = new URL(resolvedStreamUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", AppConfig.liveListKey);
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            conn.setReadTimeout(5000);
            int respCode = 0;
            try {
                respCode = conn.getResponseCode();
            } catch (Exception e) {
                try {
                    if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                        resolvedStreamUrl = "show_error_message_and_do_not_play";

                        break resolve;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            switch (respCode) {
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    String newUrl = conn.getHeaderField("Location");
                    if (newUrl.startsWith("/")) {
                        newUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + newUrl;
                    }
                    resolvedStreamUrl = newUrl;
                    break;

                case HttpURLConnection.HTTP_OK:
                    break;
                default:
                    Log.d("M3uNormalTvPlayerAc", "- default call...");
                    break;
            }
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((M3uNormalTvPlayerActivity) arg).runOnUiThread(new TaskArgs(23, this, resolvedStreamUrl));

            }

            break;

            case 10: {


        // Same single-hop resolution for the premium player. The result goes to a kind 25 TaskArgs
        // on arg's UI thread.
        M3uPremiumTvPlayerActivity act = (M3uPremiumTvPlayerActivity) target;
        String originalUrl = (String) this.data;
        String resolvedStreamUrl = originalUrl;
        resolve:
        try {
            URL url = new URL(resolvedStreamUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", AppConfig.liveListKey);
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            conn.setReadTimeout(5000);
            int respCode = 0;
            try {
                respCode = conn.getResponseCode();
            } catch (Exception e) {
                try {
                    if (e.getMessage() != null && !e.getMessage().equals("null") && e.getMessage().equals("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                        resolvedStreamUrl = "show_error_message_and_do_not_play";

                        break resolve;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            switch (respCode) {
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    String newUrl = conn.getHeaderField("Location");
                    if (newUrl.startsWith("/")) {
                        newUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + newUrl;
                    }
                    resolvedStreamUrl = newUrl;
                    break;

                case HttpURLConnection.HTTP_OK:
                    break;
                default:
                    Log.d("M3uPremiumTvPlayerAc", "- default call...");
                    break;
            }
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((M3uPremiumTvPlayerActivity) arg).runOnUiThread(new TaskArgs(25, this, resolvedStreamUrl));

            }

            break;

            case 11: {

        // Expects target to be a GridView, arg its adapter and data a Vector. The vector is only
        // checked for null, and nothing happens unless ItemRegistry.warnings is also set.
        ColorAdapter adapter = (ColorAdapter) arg;
        Vector<String> vector = (Vector<String>) data;
        if (adapter != null && vector != null && ItemRegistry.warnings != null) {
            adapter.notifyDataSetChanged();
            // select and focus the first grid item once, when requested
            if (ApiClient.selectFirstItem) {
                GridView targetView = (GridView) target;
                targetView.setSelection(0);
                targetView.requestFocus();
                // Clearing the flag means later refreshes leave the user's current selection and
                // focus alone.
                ApiClient.selectFirstItem = false;
            }
        }

            }

            break;

            case 6: {

        ExoTvSeriesPlayerActivity act = (ExoTvSeriesPlayerActivity) target;
        // arg holds the encrypted link and data the IV text, whose getBytes() supplies the IV
        // bytes using the platform default charset.
        String seriesData = (String) this.arg;
        String myB64seriesDataIv = (String) this.data;
        try {
            if (act.finishing) return;
            // The old player is reset and released before decrypting. A failure in decryption or
            // playStream, caught below, therefore happens after the previous player is already
            // gone.
            act.resetSeekState();
            act.releasePlayer();
            String decryptedSeriesLink = HomeActivity.decryptAes(seriesData, myB64seriesDataIv.getBytes());
            act.playStream(decryptedSeriesLink, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

            }

            break;

            case 4: {

        // Same restart sequence for the M3U movie player, guarded by isReleased instead of
        // finishing.
        ExoM3uMoviesPlayerActivity act = (ExoM3uMoviesPlayerActivity) target;
        String streamLinkExtension = (String) this.arg;
        String myB64streamLinkExtensionIv = (String) this.data;
        try {
            if (act.isReleased) return;
            act.resetSeekState();
            act.releasePlayer();
            String decryptedStreamLinkExtensionValues = HomeActivity.decryptAes(streamLinkExtension, myB64streamLinkExtensionIv.getBytes());
            act.playStream(decryptedStreamLinkExtensionValues, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

            }

            break;

            case 5: {

        // Same restart sequence for the new movies player, guarded by finishing.
        ExoNewMoviesPlayerActivity act = (ExoNewMoviesPlayerActivity) target;
        String streamLinkExtension = (String) this.arg;
        String myB64streamLinkExtensionIv = (String) this.data;
        try {
            if (act.finishing) return;
            act.resetSeekState();
            act.releasePlayer();
            String decryptedStreamLinkExtensionValues = HomeActivity.decryptAes(streamLinkExtension, myB64streamLinkExtensionIv.getBytes());
            act.playStream(decryptedStreamLinkExtensionValues, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

            }

            break;

            case 2: {

        // Runs the callable on the current thread. Any exception it throws is swallowed and
        // becomes a null result, so the consumer cannot tell a failure from a real null.
        Callable<?> extractor = (Callable<?>) arg;
        Object result = null;
        try {
            result = extractor.call();
        } catch (Exception e) {
            // a failed call is delivered as null
        }

        // hand the result back on the handler's thread
        Handler handler = (Handler) target;
        Consumer consumer = (Consumer) data;
        // Case 1 then passes the result to this consumer on the handler's thread.
        handler.post(new ChannelTask(1, this, consumer, result));

            }

            break;

            // Receiving end of case 2: arg is the Consumer and data the result. It runs on
            // whichever thread the task was posted to.
            case 1: {
                ((Consumer) arg).accept(data);
                break;
            }

            // Passes data to the listener as a MapWrapper. A value of another type fails with
            // ClassCastException, which this branch does not catch.
            case 17: {
                ((ResultListener2) arg).onResult((MapWrapper) data);
                break;
            }

            // Every kind not listed above lands here, so an unknown kind fails with a cast error
            // instead of being ignored.
            default: {
                ClientHolder manager = (ClientHolder) arg;
                StateTransition event = (StateTransition) data;

        // getClass() throws NullPointerException when manager is null, before the event is
        // examined.
        manager.getClass();
        if (event.currentState == ConnectionState.CONNECTED) {
            // Once connected, queue a task for every registered client.
            for (ConnectionHolder exchange : manager.clients.values()) {
                // One kind 16 task is queued per entry in manager.clients. With no clients nothing
                // is queued, and states other than CONNECTED are ignored.
                DeferredTask2 task = new DeferredTask2(16, manager, exchange);
                manager.taskQueue.submit(task);
            }
        }

            }
        }
    }

    /**
     * Arguments map to the fields of the same name.
     */
    public ChannelTask(int kind, Object target, Object arg, Object data) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.data = data;
    }
    /**
     * Kind comes last here, and the others shift: the first parameter becomes arg, the second data
     * and the third target. So new ChannelTask(a, b, c, 16) yields target c, arg a and data b.
     */
    public ChannelTask(Object target, Object arg, Object data, int kind) {
        this.kind = kind;
        this.arg = target;
        this.data = arg;
        this.target = data;
    }
}

/*
 * Bundles many small deferred actions into one Runnable, so callers can post work to a Handler or
 * a thread without a separate class for each action; the integer given at construction picks the
 * action. The owner and value fields carry the two objects an action needs. Their runtime types
 * differ per case and are cast inside run, so a caller must pair the selector with matching
 * objects or the run fails with a ClassCastException. Cases 0–4 restore focusability on views.
 * Cases 5–8 load the server or playlist at the settings screen's active index and schedule a
 * follow-up step. Cases 9–11 hand items to player screens, cases 16–22 serve a websocket session,
 * and any other selector runs the websocket write loop on the current thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

public final class DeferredTask2 implements Runnable {
    // Selects which deferred action this task runs.
    public final int switching_field;
    /**
     * Primary object of the action: a task, activity, session or writer depending on the case, or
     * the exception to rethrow for selector 19.
     */
    public final Object owner;
    /**
     * Secondary object, usually the view host or payload the action works on; null when built from
     * an exception.
     */
    public final Object value;

    public DeferredTask2(int i, Object owner, Object value) {
        this.switching_field = i;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Builds the rethrow action: selector 19 with the exception kept in owner, so running it
     * throws that exception on whatever thread executes the task.
     */
    public DeferredTask2(RuntimeException e) {
        this.switching_field = 19;
        this.value = null;
        this.owner = e;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                // Cases 0 and 1 re-enable focus on the host's views, and skip silently when no
                // host was given.
                ClickHandlerHost clickHandler = (ClickHandlerHost) this.value;
                if (clickHandler != null) {
                    clickHandler.setViewsFocusable(true);
                }
                return;
            case 1:
                ActivityIntentHandler fragment = (ActivityIntentHandler) this.value;
                if (fragment != null) {
                    fragment.setControlsFocusable(true);
                }
                return;
            case 2:
                ButtonConfig presenter = (ButtonConfig) this.value;
                if (presenter != null) {
                    // Any exception from the focus calls is printed and swallowed, so a posted
                    // runnable does not propagate it into the looper.
                    try {
                        presenter.shortcodeLayout.setFocusable(true);
                        presenter.serverList.setFocusable(true);
                        return;
                    } catch (Exception localException) {
                        localException.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                PlayerHost2 activity2 = (PlayerHost2) this.value;
                if (activity2 == null) {
                    return;
                }
                try {
                    activity2.optionList.setFocusable(true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                SearchView2 fragment2 = (SearchView2) this.value;
                if (fragment2 == null) {
                    return;
                }
                try {
                    fragment2.optionList.setFocusable(true);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                DownloadTask t = (DownloadTask) this.owner;
                // With no upload path there is nothing to load, so the case returns before posting
                // anything or touching the fragment.
                if (t.settings.uploadFilePath == null || t.settings.uploadFilePath.isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                Uri uri = Uri.parse("file://" + t.settings.uploadFilePath);
                intent.setData(uri);
                ActivityIntentHandler fragment1 = (ActivityIntentHandler) this.value;
                int pos = t.settings.activeIndex;
                try {
                    // A Handler built with no arguments binds to the calling thread's looper and
                    // throws if that thread has none; the catch keeps the load below running even
                    // then.
                    Handler h = new Handler();
                    // Posts the selector-6 follow-up for the same position, to run one second
                    // after this load begins.
                    Runnable r = new PlaybackTaskRunnable(pos, 6, fragment1);
                    h.postDelayed(r, 1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                int pos2 = t.settings.activeIndex;
                try {
                    // These flags are set before handleIntent so it treats the intent as a changed
                    // local playlist rather than a remote one.
                    fragment1.localPlaylist = true;
                    fragment1.playlistChanged = true;
                    fragment1.remotePlaylist = false;
                    Vector temp = ServerList.servers;
                    // Reads the shared server vector under its lock; an index out of range throws,
                    // is caught below and skips handleIntent.
                    synchronized (temp) {
                        fragment1.selectedServer = (ServerList) temp.get(pos2);
                    }
                    fragment1.handleIntent(intent);
                    return;
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return;
                }
            case 6:
                ServersFragment fragment3 = (ServersFragment) this.value;
                // The active index comes from the SettingActivity held by the task's settings
                // holder, and is read again further down rather than reused.
                int activityId = ((SettingActivity) ((ShortcodeTask) this.owner).settingsHolder.target).activeIndex;
                try {
                    Handler h2 = new Handler();
                    Runnable r2 = new ShortcodeDelayedAction(fragment3, activityId, 3);
                    h2.postDelayed(r2, 1000);
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                int pos3 = ((SettingActivity) ((ShortcodeTask) this.owner).settingsHolder.target).activeIndex;
                try {
                    fragment3.pendingEdit = false;
                    fragment3.shortcode = "";
                    fragment3.fromSettings = true;
                    PortalCredentials playlist = PortalCredentials.getAt(pos3);
                    fragment3.selectedPosition = pos3;
                    Context activity3 = fragment3.getHostActivity();
                    // A saved shortcode is looked up under the playlist url: a non-empty entry
                    // opens the portal with that shortcode, while a missing entry defaults to ""
                    // and falls back to a plain connect.
                    SharedPreferences preferences = activity3.getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE);
                    String passwordActive = preferences.getString(playlist.url, "");
                    if (!passwordActive.isEmpty()) {
                        fragment3.openWithShortcode(passwordActive, playlist.url, playlist);
                    } else {
                        fragment3.connectToServer(playlist);
                    }
                    return;
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                    return;
                }
            case 7:
                M3uServersFragment fragment4 = (M3uServersFragment) this.value;
                ShortcodeTask task = (ShortcodeTask) this.owner;
                int pos4 = ((SettingActivity) task.settingsHolder.target).activeIndex;
                // Unlike cases 5, 6 and 8, this case hands the delayed step to the fragment itself
                // instead of posting its own Handler.
                fragment4.runDelayed(pos4);
                int pos5 = ((SettingActivity) task.settingsHolder.target).activeIndex;
                try {
                    fragment4.pendingEdit = false;
                    fragment4.hostHidden = false;
                    fragment4.fromQrCode = true;
                    ChannelState playlist2 = ChannelState.getByIndex(pos5);
                    fragment4.switchToServer(playlist2);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 8:
                ClickHandlerHost fragment5 = (ClickHandlerHost) this.value;
                // Follows the same pattern as case 6, with selector 5 for the delayed step.
                int pos6 = ((SettingActivity) ((ShortcodeTask) this.owner).settingsHolder.target).activeIndex;
                try {
                    Handler h3 = new Handler();
                    Runnable r3 = new PlaybackTaskRunnable(pos6, 5, fragment5);
                    h3.postDelayed(r3, 1000);
                } catch (Exception ex5) {
                    ex5.printStackTrace();
                }
                int pos7 = ((SettingActivity) ((ShortcodeTask) this.owner).settingsHolder.target).activeIndex;
                try {
                    fragment5.pendingEdit = false;
                    fragment5.isActivating = true;
                    // The playlist is stored on the fragment before selectPlaylist is called with
                    // it.
                    Playlist playlist3 = Playlist.getAt(pos7);
                    fragment5.currentPlaylist = playlist3;
                    String serverName = playlist3.name;
                    Log.d("M3uPlaylistFragment", "update server name: " + serverName);
                    fragment5.selectPlaylist(playlist3);
                    return;
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                    return;
                }
            case 9:
                Channel2 stream = (Channel2) this.value;
                ((InfoLoaderTask) this.owner).activity.playChannel(stream, true);
                return;
            case 10:
                ((XPremiumTvM3uActivity) this.owner).playChannel((ChannelEntry) this.value, true);
                return;
            case 11:
                try {
                    // Copies the "text" field of the JSON payload into the search box; malformed
                    // JSON or a missing key returns with the box unchanged.
                    String message = ((MapWrapper) this.value).getJson();
                    JSONObject json = new JSONObject(message);
                    String text = json.getString("text");
                    ((PlayerScreen) this.owner).binding.searchEdit.setText(text);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 16:
                // Sends only while the client is CONNECTED, otherwise the message is dropped and
                // its status is left as it was. The write is posted to the session's dispatcher,
                // so status 2 is set once the write is queued, not after it completes.
                if (((ClientHolder) this.owner).client.state == ConnectionState.CONNECTED) {
                    String messageName = ((ConnectionHolder) this.value).serialize();
                    SocketSession wsClient = ((ClientHolder) this.owner).client;
                    ConnectTask writeTask = new ConnectTask(wsClient, messageName, 0);
                    wsClient.dispatcher.post(writeTask);
                    ((ConnectionHolder) this.value).status = 2;
                    return;
                }
                return;
            case 17:
                ((SocketSession) this.owner).reportError("An exception was thrown by the websocket", null, (Exception) this.value);
                return;
            case 18:
                // Runs the wrapped runnable while holding the shared lock, so it never overlaps
                // other code synchronized on the same object.
                synchronized (Constants.LOCK) {
                    ((Runnable) this.value).run();
                }
                return;
            case 19:
                LogUtil.consume(this.value);
                // Rethrows the exception this task was made with, kept in owner.
                throw (RuntimeException) this.owner;
            case 20:
                // An unexpected handler message is treated as a programming error; the
                // AssertionError carries the message's what code.
                int type = ((Message) this.value).what;
                String error = "Unknown handler message received: " + type;
                throw new AssertionError(error);
            case 21:
                // Wraps the exception in an unchecked one so it can leave run, which declares no
                // checked exceptions.
                Exception e2 = (Exception) this.value;
                throw new RuntimeException(e2);
            case 22:
                int type2 = ((Message) this.value).what;
                String error2 = "Unhandled stats message." + type2;
                throw new AssertionError(error2);
            default:
                Object writerOwner = this.owner;
                // Names the thread after its id so writers can be told apart, e.g. id 42 gives
                // "WebSocketWriteThread-42".
                Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
                try {
                    // writeLoop returns normally after an interrupt; an IOException ends the
                    // transmission instead.
                    writeLoop();
                } catch (IOException e3) {
                    WebSocketWriter writer = (WebSocketWriter) writerOwner;
                    // Only SSL failures are reported through onError; other I/O errors just end
                    // the transmission.
                    if (e3 instanceof SSLException) {
                        writer.onError(e3);
                    }
                    writer.engine.endTransmission();
                } finally {
                    try {
                        // The finally block closes the socket on every path, reports any close
                        // failure, and clears writeThread last.
                        if (((WebSocketWriter) this.owner).socket != null) {
                            ((WebSocketWriter) this.owner).socket.close();
                        }
                    } catch (IOException closeError) {
                        ((WebSocketWriter) this.owner).onError(closeError);
                    }
                    ((WebSocketWriter) writerOwner).writeThread = null;
                }
                return;
        }
    }

    /**
     * Blocks on the engine queue and writes each buffer from index 0 up to its limit, flushing
     * after every message, so a queued buffer needs an accessible backing array with its data
     * starting at 0. An interrupt, raised either at the loop check or during take, ends the loop.
     * In the second case, whatever is still queued is written before the method returns.
     */
    public final void writeLoop() throws IOException {
        try {
            WebSocketWriter writer = (WebSocketWriter) this.owner;
            while (!Thread.interrupted()) {
                ByteBuffer message = writer.engine.queue.take();
                writer.output.write(message.array(), 0, message.limit());
                writer.output.flush();
            }
        } catch (InterruptedException e) {
            WebSocketWriter writer2 = (WebSocketWriter) this.owner;

            // flush what is still queued before giving up the thread
            for (ByteBuffer message2 : writer2.engine.queue) {

                writer2.output.write(message2.array(), 0, message2.limit());
                writer2.output.flush();
            }
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for the caller.
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Volley listener that handles three kinds of response for the home activity; the mode given at
 * construction picks which. Mode 0 parses a category list into the shared cache, skipping
 * categories recorded in the local table, then fills in request parameters and asks for the stream
 * data. Mode 1 hands the raw text to a background task. Any other mode decodes a notification
 * reply, then updates the notification icon or shows a message. Each branch catches its own
 * exceptions and only prints them.
 */
package app.core;

import android.widget.Toast;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;
import com.bumptech.glide.Glide;

public final class HomeResponseHandler implements Response.Listener<String> {
    public final int mode;
    public final HomeActivity activity;
    public final boolean showNotification;

    public HomeResponseHandler(HomeActivity HomeActivity, boolean showNotification, int mode) {
        this.mode = mode;
        this.activity = HomeActivity;
        this.showNotification = showNotification;
    }

    @Override
    public final void onResponse(String s) {
        // All three cases call handleResponse, which switches on mode again.
        switch (mode) {
            case 0:
                handleResponse(s);
                return;
            case 1:
                handleResponse(s);
                return;
            default:
                handleResponse(s);
                return;
        }
    }

    public final void handleResponse(String s) {
        switch (mode) {
            case 0:
                try {
                    // The body is decoded only on first run. If decoding throws, s keeps the raw
                    // text and that is parsed instead.
                    if (activity.isFirstRun) {
                        s = ApiClient.decode(s);
                    }
                } catch (Exception ignored) {

                }
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity, 1);
                    Vector list = databaseHelper.loadEntries("catptable");

                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Category2 channel = Category2.fromJson(jsonObject);
                        // A category is skipped when the stored list holds lastToken followed by
                        // its id. Example: token "ab" and id 5 match an entry "ab5".
                        if (!list.contains(AppConfig.lastToken + channel.categoryId)) {
                            AppCache.categories.add(channel);
                        }

                    }

                    // A fresh map replaces the old one before the request parameters are put in.
                    activity.credentials = new HashMap<>();
                    activity.credentials.clear();
                    activity.credentials.put("username", AppConfig.password);
                    activity.credentials.put("password", AppConfig.deviceId);
                    activity.credentials.put("action", "get_live_streams");
                    // Every parsed category is already in the cache when this request is issued.
                    HomeActivity.requestPlaylistData(activity, showNotification);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // The raw response goes unparsed to ActivityLaunchTask.
                    new ActivityLaunchTask(activity, showNotification, 0).execute(new String[]{s});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Any other mode decodes the body with the activity's xorDecrypt before
                    // parsing it as one JSON object.
                    String decoded = activity.xorDecrypt(s);
                    JSONObject object = new JSONObject(decoded);
                    // With showNotification set, only the seen flag matters. True calls
                    // loadNotificationIcon, false draws the notification drawable into arrowRight,
                    // and a reply without seen changes nothing.
                    if (showNotification) {
                        if (object.has("seen")) {
                            if (object.getBoolean("seen")) {
                                activity.loadNotificationIcon();
                            } else {
                                try {
                                    Glide.with(activity).load(R.drawable.notification).into(activity.arrowRight);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (object.has("message")) {
                        // The message is stored in lastPath before it is checked. A non-empty
                        // message loads the icon and opens the dialog; an empty one shows a toast
                        // instead.
                        String message = object.getString("message");
                        activity.lastPath = message;
                        if (message != null && !message.isEmpty()) {
                            activity.loadNotificationIcon();
                            activity.showMessageDialog();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.no_notification_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }


}

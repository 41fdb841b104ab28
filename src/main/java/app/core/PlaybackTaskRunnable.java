package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.net.URI;
import java.net.URL;

/**
 * Runs the task chosen by kind. target is cast to a different type for each kind, and index means
 * a progress value, sound key, archive id, list position or portal id depending on kind.
 */
public final class PlaybackTaskRunnable implements Runnable {

    /**
     * Selects which task {@link #run()} performs.
     */
    public final int kind;

    /**
     * The object the task works on; its type depends on {@link #kind}.
     */
    public final Object target;

    /**
     * The position or id the task is given.
     */
    public final int index;

    /**
     * @param index  the position or id the task is given
     * @param kind   selects which task is run
     * @param target the object the task works on
     */
    public PlaybackTaskRunnable(final int index, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {

        switch (kind)
        {
            case 0:
                ((PresenterBase) target).setProgress(index);
                break;
            case 2:
                try
                {
                    // Fetch the archive link for CUPSMwax43
                    String result = ApiClient.fetchArchiveLink(index, ApiConfig.token, ApiConfig.getHost(), ApiConfig.macAddress);

                    // A result containing now.m3u8 shows the no-data message instead of being
                    // parsed.
                    if (result.contains("now.m3u8"))
                    {
                        Toast.makeText((CUPSMwax43) target, ((CUPSMwax43) target).getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        String rawUrl = result.split(" ")[1];

                        if (rawUrl != null && !rawUrl.equals(""))
                        {
                            if (rawUrl.contains("/link_archive_nt/"))
                            {
                                // Text before /play/ becomes the base URL. Without /play/ only one
                                // element exists, so baseParts[1] throws and the outer catch ends
                                // the task.
                                String[] baseParts = rawUrl.split("/play/");
                                if (baseParts.length <= 0) return;

                                AppConfig.username = baseParts[0];
                                // split takes a regular expression: "." matches any character and
                                // "8?" makes the 8 optional.
                                String[] creds = baseParts[1].split(".m3u8?");
                                if (creds.length <= 1) return;

                                // The query must mention both names. The first &-parameter yields
                                // the user after "name=", the second the password after "word=";
                                // e.g. "username=u&password=p" gives u and p.
                                if (creds[1].toLowerCase().contains("username") && creds[1].toLowerCase().contains("password"))
                                {
                                    ((CUPSMwax43)target).archiveUsername = creds[1].split("&")[0].split("name=")[1];
                                    ((CUPSMwax43)target).archivePassword = creds[1].split("&")[1].split("word=")[1];

                                    if (((CUPSMwax43)target).archiveUsername == null ||
                                            ((CUPSMwax43)target).archivePassword == null ||
                                            ((CUPSMwax43)target).archiveUsername.equals("") ||
                                            ((CUPSMwax43)target).archivePassword.equals("")) {
                                        return;
                                    }

                                    AppConfig.password = ((CUPSMwax43)target).archiveUsername;
                                    AppConfig.deviceId = ((CUPSMwax43)target).archivePassword;
                                    ((CUPSMwax43)target).runOnUiThread(new ArchiveStartTask(this,0));
                                }
                            }
                            else
                            {
                                String[] baseParts;
                                baseParts = rawUrl.split("/timeshifts/");

                                if (baseParts.length <= 0) return;

                                try
                                {
                                    // A custom server URL, when set, replaces the base taken from
                                    // the link.
                                    if (ApiClient.baseUrl != null && !ApiClient.baseUrl.isEmpty()) {
                                        URI uri = new URI(ApiClient.baseUrl);
                                        if (uri.getPort() == -1) {
                                            AppConfig.username = uri.getScheme() + "://" + uri.getHost() + ("https".equalsIgnoreCase(uri.getScheme()) ? "" : ":80");
                                        } else {
                                            AppConfig.username = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
                                        }
                                    } else {
                                        AppConfig.username = baseParts[0];
                                    }
                                }
                                catch (Exception e)
                                {
                                    // If the custom URL cannot be parsed, the base from the link
                                    // is used.
                                    AppConfig.username = baseParts[0];
                                }

                                String[] creds;
                                // The path after /timeshifts/ needs at least three segments; e.g.
                                // "u/p/123/x.ts" gives user u and password p.
                                creds = baseParts[1].split("/");
                                if (creds.length <= 2) return;

                                ((CUPSMwax43)target).archiveUsername = creds[0];
                                ((CUPSMwax43)target).archivePassword = creds[1];

                                if (((CUPSMwax43)target).archiveUsername == null ||
                                        ((CUPSMwax43)target).archivePassword == null ||
                                        ((CUPSMwax43)target).archiveUsername.equals("") ||
                                        ((CUPSMwax43)target).archivePassword.equals("")) {
                                    return;
                                }

                                AppConfig.password = ((CUPSMwax43)target).archiveUsername;
                                AppConfig.deviceId = ((CUPSMwax43)target).archivePassword;

                                ((CUPSMwax43)target).runOnUiThread(new ArchiveStartTask(this,1));
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 3:
                OptionItemClickListener clickListener = (OptionItemClickListener) target;
                // Runs only when the owner's host activity is present; it is cast to
                // SettingActivity.
                if ((SettingActivity) ((PlayerHost2)clickListener.owner).getHostActivity() != null) {
                    SettingActivity activity = (SettingActivity) ((PlayerHost2) clickListener.owner).getHostActivity();
                    String playlistName = ((String[]) clickListener.dataSource)[index];

                    try {
                        activity.loadingGifImage.setVisibility(View.VISIBLE);
                        activity.shadowImage.setVisibility(View.VISIBLE);
                        Glide.with(activity).asGif()
                                .load(R.drawable.loading_gif).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate()
                                .into(activity.loadingGifImage);
                        // The playlist action runs 500 ms after the loading overlay is shown, and
                        // SettingActivityTask 14 runs at 4000 ms.
                        new Handler().postDelayed(new SettingRunnable(activity, playlistName, 2), 500);
                        new Handler().postDelayed(new SettingActivityTask(activity, 14), 4000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 4:
                ButtonConfig holder1 = (ButtonConfig) target;
                holder1.serverList.setSelection(index);
                holder1.serverList.requestFocus();

                break;

            case 5:
                ClickHandlerHost holder2 = (ClickHandlerHost) target;
                holder2.serverGrid.setSelection(index);
                holder2.serverGrid.requestFocus();

                break;
            case 6:
                ActivityIntentHandler holder3 = (ActivityIntentHandler) target;
                holder3.serverGrid.setSelection(index);
                holder3.serverGrid.requestFocus();

                break;

            case 7:
                M3uServersFragment holder4 = (M3uServersFragment) target;
                holder4.serverGrid.setSelection(index);
                holder4.serverGrid.requestFocus();

                break;

            case 8:
                PlaylistHolder holder5 = (PlaylistHolder) target;
                // Find the position of the entry whose id matches the index
                int resolvedPosition = 0;
                PortalCredentials credentials = null;
                // Linear search by id; selectedPosition becomes the list position of the match,
                // e.g. ids [5, 9, 2] with index 9 gives 1. With no match, selectedPosition is
                // unchanged and nothing is opened.
                for (Object cred : holder5.owner.portals)
                {
                    if (((PortalCredentials) cred).id == index)
                    {
                        credentials = (PortalCredentials) cred;
                        holder5.owner.selectedPosition = resolvedPosition;
                        break;
                    }
                    resolvedPosition++;
                }

                if (credentials != null)
                {
                    holder5.owner.connectToServer(credentials);
                }

                break;

            case 9:
                fetchPlaybackUrl();
                break;

            case 10:
                try
                {
                    ((LiveTimeshiftStalkerCase2Activity) target).archiveLink = ApiClient.fetchArchiveLink(index, ApiConfig.token, ApiConfig.getHost(), ApiConfig.macAddress);

                    if (((LiveTimeshiftStalkerCase2Activity) target).archiveLink != null && !((LiveTimeshiftStalkerCase2Activity) target).archiveLink.equals("")) {
                        ((LiveTimeshiftStalkerCase2Activity) target).archiveLink = ((LiveTimeshiftStalkerCase2Activity) target).archiveLink.split(" ")[0];
                        ((LiveTimeshiftStalkerCase2Activity) target).runOnUiThread(new ActionRunnable(16, this));
                    }
                    else
                    {
                        ((LiveTimeshiftStalkerCase2Activity) target).emptyMessage.setText(
                                ((LiveTimeshiftStalkerCase2Activity) target).getResources().getString(R.string.no_recordings_found_for)
                                        + " " + ((LiveTimeshiftStalkerCase2Activity) target).channelName);
                        ((LiveTimeshiftStalkerCase2Activity) target).emptyMessage.setVisibility(View.VISIBLE);
                        ((LiveTimeshiftStalkerCase2Activity) target).progressView.setVisibility(View.GONE);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case 11:
                SettingActivity activity = (SettingActivity) target;

                // Hides the loading views, then TaskDispatcher 0 runs 500 ms later.
                activity.loadingGifImage.setVisibility(View.GONE);
                activity.shadowImage.setVisibility(View.GONE);

                new Handler().postDelayed(new TaskDispatcher(0, this), 500);
                break;

        }
    }

    /**
     * Same link parsing as kind 2, but values go to the activity and AppConfig.searchQuery, and
     * each rejected step starts LiveEpgTask with mode 1 instead of returning silently.
     */
    private void fetchPlaybackUrl()
    {
        String result;

        try
        {
            result = ApiClient.fetchArchiveLink(index, ApiConfig.token, ApiConfig.getHost(), ApiConfig.macAddress);

            // A result containing now.m3u8 hands off to ActionRunnable 11 on the UI thread.
            if (result.contains("now.m3u8"))
            {
                ((LiveTimeshiftStalkerActivity)target).runOnUiThread(new ActionRunnable(11, this));
            }
            else
            {
                String rawUrl = result;
                Log.d("LiveTimeshiftStalker", "run: link received");

                if (rawUrl == null || rawUrl.equals("")) {
                    new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                    return;
                }

                String[] baseParts;
                String[] creds;
                if (rawUrl.contains("/link_archive_nt/"))
                {
                    baseParts = rawUrl.split("/play/");
                    if (baseParts.length <= 0) {
                        new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                        return;
                    }

                    AppConfig.searchQuery = baseParts[0];

                    creds = baseParts[1].split(".m3u8?");
                    if (creds.length <= 1) {
                        new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                        return;
                    }

                    if (creds[1].toLowerCase().contains("username") && creds[1].toLowerCase().contains("password"))
                    {
                        ((LiveTimeshiftStalkerActivity)target).streamUsername = creds[1].split("&")[0].split("name=")[1];
                        ((LiveTimeshiftStalkerActivity)target).streamPassword = creds[1].split("&")[1].split("word=")[1];

                        if (((LiveTimeshiftStalkerActivity)target).streamUsername == null ||
                                ((LiveTimeshiftStalkerActivity)target).streamPassword == null ||
                                ((LiveTimeshiftStalkerActivity)target).streamUsername.equals("") ||
                                ((LiveTimeshiftStalkerActivity)target).streamPassword.equals("")) {
                            new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                            return;
                        }
                        Log.d("LiveTimeshiftStalker", "Host: " + ApiClient.portalUrl);

                        URL tempUrl = new URL(ApiClient.portalUrl);
                        String initPortalUrl;
                        if (ApiClient.portalUrl.startsWith("http://")) {
                            if (tempUrl.getPort() == -1)
                            {
                                AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                                AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                                initPortalUrl = "http://" + tempUrl.getHost() + "/player_api.php"
                                        + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                        + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            }
                            else
                            {
                                AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                                AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                                initPortalUrl = "http://" + tempUrl.getHost() +":" + tempUrl.getPort() + "/player_api.php"
                                        + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                        + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            }
                        } else {
                            if (tempUrl.getPort() == -1)
                            {
                                AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                                AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                                initPortalUrl = "https://" + tempUrl.getHost() + "/player_api.php"
                                        + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                        + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            }
                            else
                            {
                                AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                                AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                                initPortalUrl = "https://" + tempUrl.getHost() +":" + tempUrl.getPort() + "/player_api.php"
                                        + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                        + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            }
                        }

                        LiveTimeshiftStalkerActivity.openPlayerApi(((LiveTimeshiftStalkerActivity)target),initPortalUrl);
                    }
                    else
                    {
                        new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                    }
                }
                else
                {
                    baseParts = rawUrl.split("/timeshifts/");
                    if (baseParts.length <= 0) {
                        new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                        return;
                    }

                    try
                    {
                        if (ApiClient.baseUrl != null && !ApiClient.baseUrl.isEmpty()) {
                            URI uri = new URI(ApiClient.baseUrl);
                            if (uri.getPort() == -1) {
                                AppConfig.searchQuery = uri.getScheme() + "://" + uri.getHost() + ("https".equalsIgnoreCase(uri.getScheme()) ? "" : ":80");
                            } else {
                                AppConfig.searchQuery = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
                            }
                        } else {
                            AppConfig.searchQuery = baseParts[0];
                        }
                    }
                    catch (Exception e)
                    {
                        AppConfig.searchQuery = baseParts[0];
                    }


                    creds = baseParts[1].split("/");
                    if (creds.length <= 2) {
                        new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                        return;
                    }

                    ((LiveTimeshiftStalkerActivity)target).streamUsername = creds[0];
                    ((LiveTimeshiftStalkerActivity)target).streamPassword = creds[1];

                    if (((LiveTimeshiftStalkerActivity)target).streamUsername == null ||
                            ((LiveTimeshiftStalkerActivity)target).streamPassword == null ||
                            ((LiveTimeshiftStalkerActivity)target).streamUsername.equals("") ||
                            ((LiveTimeshiftStalkerActivity)target).streamPassword.equals("")) {
                        new LiveEpgTask(((LiveTimeshiftStalkerActivity)target),1).execute();
                        return;
                    }
                    Log.d("LiveTimeshiftStalker", "Host: " + ApiClient.portalUrl);

                    URL tempUrl = new URL(ApiClient.portalUrl);
                    String initPortalUrl;
                    if (ApiClient.portalUrl.startsWith("http://")) {
                        if (tempUrl.getPort() == -1)
                        {
                            AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                            AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            initPortalUrl = "http://" + tempUrl.getHost() + "/player_api.php"
                                    + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                    + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                        }
                        else
                        {
                            AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                            AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            initPortalUrl = "http://" + tempUrl.getHost() +":" + tempUrl.getPort() + "/player_api.php"
                                    + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                    + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                        }
                    } else {
                        if (tempUrl.getPort() == -1)
                        {
                            AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                            AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            initPortalUrl = "https://" + tempUrl.getHost() + "/player_api.php"
                                    + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                    + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                        }
                        else
                        {
                            AppConfig.liveCategory = ((LiveTimeshiftStalkerActivity)target).streamUsername;
                            AppConfig.movieCategory = ((LiveTimeshiftStalkerActivity)target).streamPassword;
                            initPortalUrl = "https://" + tempUrl.getHost() +":" + tempUrl.getPort() + "/player_api.php"
                                    + "?username=" + ((LiveTimeshiftStalkerActivity)target).streamUsername
                                    + "&password=" + ((LiveTimeshiftStalkerActivity)target).streamPassword;
                        }
                    }

                    LiveTimeshiftStalkerActivity.openPlayerApi(((LiveTimeshiftStalkerActivity)target),initPortalUrl);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a missing token or segment, is only printed, and no
            // LiveEpgTask fallback runs.
            e.printStackTrace();
        }
    }
}

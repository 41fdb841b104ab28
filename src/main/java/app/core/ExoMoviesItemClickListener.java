/*
 * Handles taps in the player's episode lists, with behaviour chosen by the mode fixed at
 * construction. Mode 0 sends the activity's command and the tapped seriesList entry to a
 * background AsyncWorker and records the position. Any other mode builds a series stream path from
 * AppConfig values and the tapped episode. It then updates the activity's url, name and position
 * and starts playback.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.ExoMoviesPlayerActivity;

public final class ExoMoviesItemClickListener implements AdapterView.OnItemClickListener {
    public final ExoMoviesPlayerActivity activity;
    public final int mode;

    public ExoMoviesItemClickListener(ExoMoviesPlayerActivity exoMoviesPlayerActivity, int i) {
        this.mode = i;
        this.activity = exoMoviesPlayerActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                try {
                    Log.d("ExoMoviesPlayerActivity", "onItemClick: " + (String) this.activity.seriesList.get(i));
                    // Nothing happens when no command is set, and the position is recorded only
                    // when work is started.
                    if (this.activity.command != null && !this.activity.command.isEmpty()) {
                        this.activity.episodePosition = i;
                        new AsyncWorker(this.activity, 0).execute(new String[]{this.activity.command, (String) this.activity.seriesList.get(i)});
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                StringBuilder sb;
                try {
                    sb = new StringBuilder();
                    // The path has the form username/series/password/deviceId/name.extension; for
                    // example, an episode named 12 with extension mp4 ends in "/12.mp4".
                    sb.append(AppConfig.username).append("/series/").append(AppConfig.password).append("/").append(AppConfig.deviceId).append("/").append(((SeriesEpisode) this.activity.seasonEpisodes.get(i)).title).append(".");
                    this.activity.videoUrl = sb.append(((SeriesEpisode) this.activity.seasonEpisodes.get(i)).containerExtension).toString();
                    this.activity.episodePosition = i;
                    // The display name joins orgName, seasonNumber and the episode number with no
                    // separators.
                    this.activity.videoName = this.activity.orgName + this.activity.seasonNumber + ((SeriesEpisode) this.activity.seasonEpisodes.get(i)).episodeNumber;
                    this.activity.preparePlayback(this.activity.videoUrl);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}

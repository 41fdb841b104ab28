/*
 * Handles clicks on a movie detail screen. One action code closes the screen; any other records
 * the movie in history and launches the player with a stream URL and metadata built from the
 * activity's fields.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.Mobile.MoviesM3uDetailActivity;

public final class MoviesDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MoviesM3uDetailActivity activity;

    public MoviesDetailClickListener(MoviesM3uDetailActivity moviesM3uDetailActivity, int i) {
        this.action = i;
        this.activity = moviesM3uDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MoviesM3uDetailActivity moviesM3uDetailActivity = this.activity;
        // Action 0 closes the activity; every other value falls to default and starts playback.
        switch (i) {
            case 0:
                moviesM3uDetailActivity.finish();
                break;
            default:
                // A failure while saving history is only logged, so playback still starts.
                try {
                    MoviesM3uDetailActivity.saveToHistory(moviesM3uDetailActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Built as server/movie/username/password/streamId.streamExt; for example,
                // streamId 42 with streamExt mp4 ends the URL in /42.mp4.
                String url = AppConfig.serverUrl + "/movie/" + moviesM3uDetailActivity.username + "/" + moviesM3uDetailActivity.password + "/" + moviesM3uDetailActivity.streamId + "." + moviesM3uDetailActivity.streamExt;
                Intent intent = new Intent(moviesM3uDetailActivity, M3uExoMoviesMobilePlayer.class);
                intent.putExtra("url", url);
                intent.putExtra("name", moviesM3uDetailActivity.name);
                intent.putExtra("description", moviesM3uDetailActivity.moviePlot);
                intent.putExtra("orgName", moviesM3uDetailActivity.name);
                intent.putExtra("logo", moviesM3uDetailActivity.movieImage);
                intent.putExtra("vodOrSeries", "vod");
                intent.putExtra("mIndex", moviesM3uDetailActivity.mIndex);
                intent.putExtra("catIndex", moviesM3uDetailActivity.cIndex);
                intent.putExtra("sFocus", "natural");
                intent.putExtra("streamId", moviesM3uDetailActivity.streamId);
                intent.putExtra("mGenre", moviesM3uDetailActivity.movieGenre);
                intent.putExtra("mYear", moviesM3uDetailActivity.releaseDate);
                // Request code 99 identifies this launch when the player's result comes back to
                // the activity's onActivityResult.
                moviesM3uDetailActivity.startActivityForResult(intent, 99);
                break;
        }
    }
}

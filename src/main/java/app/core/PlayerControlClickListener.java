/*
 * A click listener for a movie player's control buttons: action 0 opens the audio-track dialog and
 * any other value opens the subtitle dialog. Exceptions from either dialog are printed and
 * swallowed, so they never leave the click callback.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;

public final class PlayerControlClickListener implements View.OnClickListener {

    public final int action;
    public final M3uExoMoviesMobilePlayer moviePlayer;

    public PlayerControlClickListener(M3uExoMoviesMobilePlayer activity, int buttonIndex) {
        this.action = buttonIndex;
        this.moviePlayer = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                try {
                    this.moviePlayer.showAudioTrackDialog();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            default:
                try {
                    this.moviePlayer.showSubtitleDialog();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }
}

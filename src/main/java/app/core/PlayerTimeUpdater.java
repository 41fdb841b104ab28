/*
 * Moves the current player screen's playback to a position picked on the time bar and refreshes
 * the elapsed and remaining time labels. ProgressListener routes onScrubStop to onProgressChanged,
 * so the seek and the label update happen when a scrub ends; the start and move callbacks land on
 * the two empty methods. The integer code given at construction selects which activity class the
 * stored screen is cast to. It also decides whether playback is driven through a VLC-style
 * mediaPlayer (setTime, getLength, getTime) or an Exo-style player (seekTo, getDuration,
 * getCurrentPosition). Every branch then formats both labels with that activity's own formatter.
 */
package app.core;

import android.widget.TextView;

import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;
import androidx.fragment.app.FragmentActivity;

public final class PlayerTimeUpdater implements ProgressListener {
    // نشاط المشغل الذي تُحدَّث أوقاته
    public final FragmentActivity screen;

    // يحدد نوع نشاط المشغل
    public final int index;
    /**
     * The index must match the activity's real class: onProgressChanged casts screen by index, so
     * a mismatch throws ClassCastException on the first scrub stop.
     */
    public PlayerTimeUpdater(FragmentActivity activity, int index) {
        this.index = index;
        this.screen = activity;
    }

    /**
     * Reached from onScrubStart and left empty, so pressing the bar neither seeks nor changes the
     * labels.
     */
    @Override
    public final void onSeekStart(long position) {

    }

    /**
     * Reached from onScrubMove on every drag step; because it is empty, the labels keep the old
     * time until the scrub stops.
     */
    @Override
    public final void onSeekEnd(long position) {

    }

    /**
     * Receives the scrub-stop position in milliseconds; fromUser carries the cancel flag and is
     * not read. Each case seeks first, then reads duration and position back from the player, so
     * the labels show what the player reports rather than the raw bar value. Example: a duration
     * of 90000 and a position of 30000 give a start label of formatTime(30000) and an end label of
     * "-" plus formatTime(60000).
     */
    @Override
    public final void onProgressChanged(long position, boolean fromUser) {
        // Shared by the Exo-style cases 0 to 5; the VLC cases keep their own local length
        // variables.
        long duration;
        // Codes 7, 6 and the default branch use a mediaPlayer, while codes 0 to 5 use a player.
        // The label and formatter field names differ per activity, so each case is written out in
        // full.
        switch (index) {
            case 7:
                VlcNewMoviesPlayerActivity vlcNewActivity = (VlcNewMoviesPlayerActivity) screen;
                // setTime takes the position narrowed to int; the length and time are read back
                // only after it.
                vlcNewActivity.mediaPlayer.setTime((int) position);
                long vlcNewDuration = vlcNewActivity.mediaPlayer.getLength();
                long vlcNewPosition = vlcNewActivity.mediaPlayer.getTime();
                // When the reported time runs past the length, the elapsed label is pinned to the
                // full length. The remaining label is built from the same subtraction in both
                // branches.
                if (vlcNewPosition > vlcNewDuration) {
                    vlcNewActivity.startTimeText.setText(vlcNewActivity.timeFormatter.formatTime(vlcNewDuration));
                    vlcNewActivity.endTimeText.setText("-" + vlcNewActivity.timeFormatter.formatTime(vlcNewDuration - vlcNewPosition));
                } else {
                    vlcNewActivity.startTimeText.setText(vlcNewActivity.timeFormatter.formatTime(vlcNewPosition));
                    vlcNewActivity.endTimeText.setText("-" + vlcNewActivity.timeFormatter.formatTime(vlcNewDuration - vlcNewPosition));
                }
                break;

            // Same steps as code 7, but this activity names its formatter timeUtil.
            case 6:
                VlcM3uMoviesPlayerActivity vlcM3uActivity = (VlcM3uMoviesPlayerActivity) screen;
                vlcM3uActivity.mediaPlayer.setTime((int) position);
                long vlcM3uDuration = vlcM3uActivity.mediaPlayer.getLength();
                long vlcM3uPosition = vlcM3uActivity.mediaPlayer.getTime();
                if (vlcM3uPosition > vlcM3uDuration) {
                    vlcM3uActivity.startTimeText.setText(vlcM3uActivity.timeUtil.formatTime(vlcM3uDuration));
                    vlcM3uActivity.endTimeText.setText("-" + vlcM3uActivity.timeUtil.formatTime(vlcM3uDuration - vlcM3uPosition));
                } else {
                    vlcM3uActivity.startTimeText.setText(vlcM3uActivity.timeUtil.formatTime(vlcM3uPosition));
                    vlcM3uActivity.endTimeText.setText("-" + vlcM3uActivity.timeUtil.formatTime(vlcM3uDuration - vlcM3uPosition));
                }
                break;
            // Exo-style path for this movie player, whose labels are startTimeText and endTimeText
            // and whose formatter is timeFormatter.
            case 5:
                M3uExoMoviePlayerActivity m3uExoActivity = (M3uExoMoviePlayerActivity) screen;
                m3uExoActivity.player.seekTo(position);
                duration = m3uExoActivity.player.getDuration();
                long m3uExoPosition = m3uExoActivity.player.getCurrentPosition();
                if (m3uExoPosition > duration) {

                    m3uExoActivity.startTimeText.setText(m3uExoActivity.timeFormatter.formatTime(duration));
                    m3uExoActivity.endTimeText.setText("-" + m3uExoActivity.timeFormatter.formatTime(duration - m3uExoPosition));
                } else {

                    m3uExoActivity.startTimeText.setText(m3uExoActivity.timeFormatter.formatTime(m3uExoPosition));
                    m3uExoActivity.endTimeText.setText("-" + m3uExoActivity.timeFormatter.formatTime(duration - m3uExoPosition));
                }
                break;
            // Identical steps and field names to case 5, applied to a different activity class.
            case 4:
                ExoVivaMoviesPlayerActivity exoVivaActivity = (ExoVivaMoviesPlayerActivity) screen;
                exoVivaActivity.player.seekTo(position);
                duration = exoVivaActivity.player.getDuration();
                long exoVivaPosition = exoVivaActivity.player.getCurrentPosition();
                if (exoVivaPosition > duration) {

                    exoVivaActivity.startTimeText.setText(exoVivaActivity.timeFormatter.formatTime(duration));
                    exoVivaActivity.endTimeText.setText("-" + exoVivaActivity.timeFormatter.formatTime(duration - exoVivaPosition));
                } else {

                    exoVivaActivity.startTimeText.setText(exoVivaActivity.timeFormatter.formatTime(exoVivaPosition));
                    exoVivaActivity.endTimeText.setText("-" + exoVivaActivity.timeFormatter.formatTime(duration - exoVivaPosition));
                }
                break;
            // The series player names its labels startDurationText and endDurationText, unlike
            // cases 5 and 4.
            case 3:
                ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = (ExoTvSeriesPlayerActivity) screen;
                exoTvSeriesPlayerActivity.player.seekTo(position);
                duration = exoTvSeriesPlayerActivity.player.getDuration();
                long exoSeriesPosition = exoTvSeriesPlayerActivity.player.getCurrentPosition();
                if (exoSeriesPosition > duration) {

                    exoTvSeriesPlayerActivity.startDurationText.setText(exoTvSeriesPlayerActivity.timeFormatter.formatTime(duration));
                    exoTvSeriesPlayerActivity.endDurationText.setText("-" + exoTvSeriesPlayerActivity.timeFormatter.formatTime(duration - exoSeriesPosition));
                } else {

                    exoTvSeriesPlayerActivity.startDurationText.setText(exoTvSeriesPlayerActivity.timeFormatter.formatTime(exoSeriesPosition));
                    exoTvSeriesPlayerActivity.endDurationText.setText("-" + exoTvSeriesPlayerActivity.timeFormatter.formatTime(duration - exoSeriesPosition));
                }
                break;
            // This activity uses startDurationView, endDurationView and durationFormatter instead
            // of the text and timeFormatter names.
            case 2:
                ExoNewMoviesPlayerActivity exoNewActivity = (ExoNewMoviesPlayerActivity) screen;
                exoNewActivity.player.seekTo(position);
                duration = exoNewActivity.player.getDuration();
                long exoNewPosition = exoNewActivity.player.getCurrentPosition();
                if (exoNewPosition > duration) {
                    exoNewActivity.startDurationView.setText(exoNewActivity.durationFormatter.formatTime(duration));
                    exoNewActivity.endDurationView.setText("-" + exoNewActivity.durationFormatter.formatTime(duration - exoNewPosition));
                } else {
                    exoNewActivity.startDurationView.setText(exoNewActivity.durationFormatter.formatTime(exoNewPosition));
                    exoNewActivity.endDurationView.setText("-" + exoNewActivity.durationFormatter.formatTime(duration - exoNewPosition));
                }
                break;
            // Same field names as case 5: startTimeText, endTimeText and timeFormatter.
            case 1:
                ExoM3uMoviesPlayerActivity exoM3uActivity = (ExoM3uMoviesPlayerActivity) screen;
                exoM3uActivity.player.seekTo(position);
                duration = exoM3uActivity.player.getDuration();
                long exoM3uPosition = exoM3uActivity.player.getCurrentPosition();
                if (exoM3uPosition > duration) {
                    exoM3uActivity.startTimeText.setText(exoM3uActivity.timeFormatter.formatTime(duration));
                    exoM3uActivity.endTimeText.setText("-" + exoM3uActivity.timeFormatter.formatTime(duration - exoM3uPosition));
                } else {
                    exoM3uActivity.startTimeText.setText(exoM3uActivity.timeFormatter.formatTime(exoM3uPosition));
                    exoM3uActivity.endTimeText.setText("-" + exoM3uActivity.timeFormatter.formatTime(duration - exoM3uPosition));
                }
                break;
            // The catch-up player mixes names: startTimeText holds elapsed time but
            // endDurationText holds remaining time.
            case 0:
                CatchupNewPlayerActivity catchupNewPlayerActivity = (CatchupNewPlayerActivity) screen;
                catchupNewPlayerActivity.player.seekTo(position);
                duration = catchupNewPlayerActivity.player.getDuration();
                long catchupPosition = catchupNewPlayerActivity.player.getCurrentPosition();
                if (catchupPosition > duration) {
                    catchupNewPlayerActivity.startTimeText.setText(catchupNewPlayerActivity.timeFormatter.formatTime(duration));
                    catchupNewPlayerActivity.endDurationText.setText("-" + catchupNewPlayerActivity.timeFormatter.formatTime(duration - catchupPosition));
                } else {
                    catchupNewPlayerActivity.startTimeText.setText(catchupNewPlayerActivity.timeFormatter.formatTime(catchupPosition));
                    catchupNewPlayerActivity.endDurationText.setText("-" + catchupNewPlayerActivity.timeFormatter.formatTime(duration - catchupPosition));
                }

                break;
            // Any code other than 0 to 7 lands here and casts to the VLC series activity, so that
            // class needs no dedicated code.
            default:
                VlcTvSeriesPlayerActivity vlcSeriesActivity = (VlcTvSeriesPlayerActivity) screen;
                // Same VLC steps as codes 7 and 6, writing to startDurationText and
                // endDurationText.
                vlcSeriesActivity.mediaPlayer.setTime((int) position);
                long vlcSeriesDuration = vlcSeriesActivity.mediaPlayer.getLength();
                long vlcSeriesPosition = vlcSeriesActivity.mediaPlayer.getTime();
                if (vlcSeriesPosition > vlcSeriesDuration) {
                    vlcSeriesActivity.startDurationText.setText(vlcSeriesActivity.timeFormatter.formatTime(vlcSeriesDuration));
                    vlcSeriesActivity.endDurationText.setText("-" + vlcSeriesActivity.timeFormatter.formatTime(vlcSeriesDuration - vlcSeriesPosition));
                } else {
                    vlcSeriesActivity.startDurationText.setText(vlcSeriesActivity.timeFormatter.formatTime(vlcSeriesPosition));
                    vlcSeriesActivity.endDurationText.setText("-" + vlcSeriesActivity.timeFormatter.formatTime(vlcSeriesDuration - vlcSeriesPosition));
                }
                break;
        }
    }

}

/*
 * Runs a cleanup when a dialog is dismissed, choosing the work by the mode number fixed at
 * construction and casting the stored activity to the type that mode expects. Modes 0 and 2 to 7
 * disconnect and clear a realtime client field on their activity, and mode 7 also resets a channel
 * grid. Modes 1 and 8 copy season values into AppConfig globals and reload M3U episodes. Any other
 * mode clears a dialog-showing flag. The mode must match the activity's runtime type: every cast
 * sits outside the try blocks, so a mismatch throws ClassCastException out of onDismiss.
 */
package app.core;

import android.content.DialogInterface;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import androidx.fragment.app.FragmentActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    /**
     * Activity that owns the dialog. Its runtime class must be the one the chosen mode casts to.
     */
    public final FragmentActivity target;
    /**
     * Values 0 to 8 select a specific activity branch. Any other value falls to the default
     * branch.
     */
    public final int mode;

    public DismissHandler(FragmentActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                CUPSMwax43 catchUpActivity = (CUPSMwax43) target;
                try {
                    // Disconnect first, then null the field, so a later dismissal finds no client
                    // and skips it. An exception from disconnect is only logged, and the field is
                    // then left set.
                    if (catchUpActivity.eventClient != null) {
                        catchUpActivity.eventClient.disconnect();
                        catchUpActivity.eventClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            }
            case 1: {
                ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = (ExoTvSeriesPlayerActivity) target;
                // These AppConfig globals are assigned before loadM3uEpisodes runs.
                AppConfig.fileName = exoTvSeriesPlayerActivity.stalkerSeasonNumber;
                AppConfig.retryCount = exoTvSeriesPlayerActivity.dialogSeasonNumber;
                // There is no try block here, so an exception from loadM3uEpisodes propagates out
                // of onDismiss.
                exoTvSeriesPlayerActivity.loadM3uEpisodes();

                return;
            }
            case 2: {
                PremiumM3uMoviesActivity movie = (PremiumM3uMoviesActivity) target;
                try {
                    // Same disconnect-and-clear steps as mode 0, applied to this activity's
                    // realtimeClient.
                    if (movie.realtimeClient != null) {
                        movie.realtimeClient.disconnect();
                        movie.realtimeClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            }
            case 3: {
                PMSRum32 historyActivity = (PMSRum32) target;
                try {
                    if (historyActivity.pusherClient != null) {
                        historyActivity.pusherClient.disconnect();
                        historyActivity.pusherClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            }
            case 4: {
                XPremiumM3uMoviesActivity xm3uMovies = (XPremiumM3uMoviesActivity) target;
                try {
                    if (xm3uMovies.pusherClient != null) {
                        xm3uMovies.pusherClient.disconnect();
                        xm3uMovies.pusherClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 5: {
                XPremiumM3uSeriesActivity xpremiumSeries = (XPremiumM3uSeriesActivity) target;
                try {
                    if (xpremiumSeries.pusherClient != null) {
                        xpremiumSeries.pusherClient.disconnect();
                        xpremiumSeries.pusherClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            }
            case 6: {
                XPremiumMoviesActivity xpremiumMovie = (XPremiumMoviesActivity) target;
                try {
                    if (xpremiumMovie.pusher != null) {
                        xpremiumMovie.pusher.disconnect();
                        xpremiumMovie.pusher = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 7: {
                RadioPlayerActivity radioPlayer = (RadioPlayerActivity) target;
                try {
                    // The grid reset runs first inside the same try, so an exception from the grid
                    // also skips the socket disconnect.
                    radioPlayer.channelGrid.setSelection(0);
                    radioPlayer.channelGrid.requestFocus();
                    if (radioPlayer.socketClient != null) {
                        radioPlayer.socketClient.disconnect();
                        radioPlayer.socketClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 8: {
                VlcTvSeriesPlayerActivity vlcTvSeriesPlayer = (VlcTvSeriesPlayerActivity) target;
                // Same as mode 1, except that retryCount comes from selectedSeasonNumber instead
                // of dialogSeasonNumber.
                AppConfig.fileName = vlcTvSeriesPlayer.stalkerSeasonNumber;
                AppConfig.retryCount = vlcTvSeriesPlayer.selectedSeasonNumber;
                vlcTvSeriesPlayer.loadM3uEpisodes();

                return;
            }
            // Reached for every mode outside 0 to 8, so target must then be an XPremiumTvActivity.
            // Only its dialogShowing flag is cleared, and no client is disconnected.
            default: {
                ((XPremiumTvActivity) target).dialogShowing = false;

                return;
            }
        }
    }
}

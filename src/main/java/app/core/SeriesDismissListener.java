/*
 * Dismiss listener for dialogs of XPremiumSeriesActivity. Kind 0 disconnects the activity's
 * mPusher client and clears the field, so a later dismissal does not disconnect it twice; other
 * kinds do nothing.
 */
package app.core;

import android.content.DialogInterface;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

/**
 * Dismiss listener of {@link XPremiumSeriesActivity}; kind 0 disconnects and clears the activity's client.
 */
public final class SeriesDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the behaviour in onDismiss. Any value other than 0 makes dismissal do nothing.
     */
    public final int kind;
    public final XPremiumSeriesActivity activity;

    public SeriesDismissListener(XPremiumSeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                XPremiumSeriesActivity xPremiumSeriesActivity = activity;
                try {
                    PusherClient pusherClient = xPremiumSeriesActivity.pusherClient;
                    if (pusherClient != null) {
                        // disconnect runs before the field is cleared, so if it throws, mPusher
                        // keeps its reference and the error is only printed.
                        pusherClient.disconnect();
                        xPremiumSeriesActivity.pusherClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}

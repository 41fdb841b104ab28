/*
 * Click handler for a two-option theme dialog. Mode 0 checks the first radio button and stores
 * "one" under "theme"; any other mode checks the second and stores "two". Both branches then show
 * the check icon and post a DelayedDismissTask with the same mode 600 ms later.
 */
package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

public final class ThemeSelectionListener implements View.OnClickListener {

    public final MainMenuController host;
    public final int mode;
    public final RadioButton oneButton;
    public final RadioButton twoButton;
    public final  SharedPreferences prefs;
    public final ImageView checkIcon;
    public final Dialog dialog;


    public ThemeSelectionListener(MainMenuController host, RadioButton oneButton, RadioButton twoButton, SharedPreferences prefs, ImageView checkIcon, Dialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.prefs = prefs;
        this.checkIcon = checkIcon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {


        switch (mode) {
            case 0:
                // Throws NullPointerException before any view or preference changes if host is
                // null.
                host.getClass();
                oneButton.setChecked(true);
                twoButton.setChecked(false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                prefs.edit().putString("theme", ("one")).apply();
                checkIcon.setVisibility(View.VISIBLE);
                // The no-argument Handler binds to the calling thread's Looper, so the click must
                // arrive on a Looper thread, such as the main thread; the task then runs there.
                new android.os.Handler().postDelayed(new DelayedDismissTask(host, checkIcon, dialog, 0), 600);
                break;
            default:
                host.getClass();
                oneButton.setChecked(false);
                twoButton.setChecked(true);
                prefs.edit().putString("theme", ("two")).apply();
                checkIcon.setVisibility(View.VISIBLE);
                new android.os.Handler().postDelayed(new DelayedDismissTask(host, checkIcon, dialog, 1), 600);
                break;
        }

    }
}

/*
 * Runnable run after a delay in the menu flow. It hides the image view, dismisses the dialog,
 * starts HomeActivity with the "fromtheme" extra, and finishes the owner's activity. The two
 * branches for mode are identical, so mode does not change the outcome.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syralix.appforcepro.HomeActivity;

public final class DelayedDismissTask implements Runnable {
    public final int mode;
    public final MainMenuController owner;
    public final ImageView imageView;
    public final Dialog dialog;

    public DelayedDismissTask(MainMenuController mainMenuController, ImageView imageView, Dialog dialog, int i) {
        this.mode = i;
        this.owner = mainMenuController;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.imageView.setVisibility(View.GONE);
                this.dialog.dismiss();
                // Uses the owner's context for both the Intent and the launch.
                Intent intent = new Intent(this.owner.context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("fromtheme", true);
                this.owner.context.startActivity(intent);
                ((Activity) this.owner.context).finish();
                return;
            default:
                this.imageView.setVisibility(View.GONE);
                this.dialog.dismiss();
                Intent homeIntent = new Intent(this.owner.context, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("fromtheme", true);
                this.owner.context.startActivity(homeIntent);
                ((Activity) this.owner.context).finish();
                return;
        }
    }
}

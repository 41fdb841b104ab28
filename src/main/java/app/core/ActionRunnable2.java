package app.core;

import com.syralix.appforcepro.HomeActivity;

/**
 * A delayed step whose job is picked by kind. Kinds 12 to 14 follow HomeActivity's activation of a
 * playlist, upload server or portal: the player API is asked for the account with the credentials
 * the activity has just set.
 */
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
            case 13:
            case 14:
                HomeActivity.requestPlaylistData((HomeActivity) target, false);
                return;
            default:
                return;
        }
    }
}

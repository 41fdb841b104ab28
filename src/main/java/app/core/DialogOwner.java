package app.core;

import com.syralix.appforcepro.HomeActivity;

/** What TaskHolderA kind 7 closes: the dialog the home screen has open. */
public final class DialogOwner {
    public final HomeActivity host;

    public DialogOwner(HomeActivity host) {
        this.host = host;
    }
}

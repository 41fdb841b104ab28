package app.core;

import com.bumptech.glide.Glide;

/**
 * Loads the logo of a RowViews info panel into its logo image. ViewResetCallback (kind 0 for the
 * M3U player, 1 for the portal player) then shows the logo in place of the name. Nothing loads once
 * the panel has been closed.
 */
public final class RowHolder implements Runnable {
    public final RowViews views;
    public final int kind;

    public RowHolder(RowViews views, int kind) {
        this.views = views;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (views.dialog == null || !views.dialog.isShowing() || views.logoUrl.isEmpty()) {
                return;
            }
            Glide.with(views.spinner.getContext()).load(views.logoUrl)
                    .listener(new ViewResetCallback(this, kind))
                    .into(views.spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

/**
 * Rows of the live-TV quick menu (MoreOptionsDialog): an icon and a label per option, in the
 * settings menu's row layout. new LiveOptionsAdapter(dialog) is the menu of XPremiumTvM3uActivity,
 * eight rows held by OptionsViewHolder (EpisodeClickListener 14): favourite, recall, info overlay,
 * search, EPG, multi-screen, timeshift, player settings. new LiveOptionsAdapter(dialog, 0) is the
 * menu of XPremiumTvActivity, the same rows without search, held by OptionsViewHolder2
 * (EpisodeClickListener 23). A row shows its normal icon; FocusDispatcher 21/22 swaps in the
 * selected one while the row has focus.
 */
public final class LiveOptionsAdapter extends RecyclerView.Adapter {
    /**
     * The dialog: its context loads the icons, its data (the screen's callbacks) runs the rows and
     * RemoteKeyListener2 wraps the selection around in its optionsList.
     */
    public final MoreOptionsDialog host;
    /** True for the Stalker menu (OptionsViewHolder2 rows). */
    public final boolean stalker;
    public final String[] options;
    public final int[] normalIcons;
    public final int[] selectedIcons;

    /** The M3U menu. */
    public LiveOptionsAdapter(MoreOptionsDialog dialog) {
        host = dialog;
        stalker = false;
        options = new String[]{
                dialog.context.getResources().getString(R.string.f2_fav_or),
                dialog.context.getResources().getString(R.string.recall),
                dialog.context.getResources().getString(R.string.info),
                dialog.context.getResources().getString(R.string.search),
                dialog.context.getResources().getString(R.string.tv_guide),
                dialog.context.getResources().getString(R.string.multi_screen),
                dialog.context.getResources().getString(R.string.catchup_1),
                dialog.context.getResources().getString(R.string.player_settings)};
        normalIcons = icons(options.length, R.drawable.live_menu_icon);
        selectedIcons = icons(options.length, R.drawable.live_menu_icon_focus);
    }

    /** The Stalker menu; variant is 0 at its only caller. */
    public LiveOptionsAdapter(MoreOptionsDialog dialog, int variant) {
        host = dialog;
        stalker = true;
        options = new String[]{
                dialog.context.getResources().getString(R.string.f2_fav_or),
                dialog.context.getResources().getString(R.string.recall),
                dialog.context.getResources().getString(R.string.info),
                dialog.context.getResources().getString(R.string.tv_guide),
                dialog.context.getResources().getString(R.string.multi_screen),
                dialog.context.getResources().getString(R.string.catchup_1),
                dialog.context.getResources().getString(R.string.player_settings)};
        normalIcons = icons(options.length, R.drawable.live_menu_icon);
        selectedIcons = icons(options.length, R.drawable.live_menu_icon_focus);
    }

    private static int[] icons(int count, int icon) {
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = icon;
        }
        return result;
    }

    @Override
    public final int getItemCount() {
        return options.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(host.context).inflate(AppConfig.isPlaying ? R.layout.settings_menu_grid_tv : R.layout.settings_menu_grid, viewGroup, false);
        return stalker ? new OptionsViewHolder2(this, view) : new OptionsViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (stalker) {
                OptionsViewHolder2 row = (OptionsViewHolder2) holder;
                row.optionsText.setText(options[position]);
                Glide.with(host.context).load(normalIcons[position]).into(row.icon);
            } else {
                OptionsViewHolder row = (OptionsViewHolder) holder;
                row.optionsText.setText(options[position]);
                Glide.with(host.context).load(normalIcons[position]).into(row.icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

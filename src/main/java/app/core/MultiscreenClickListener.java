package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.m3u_multiscreen;

/**
 * Clicks on the m3u_multiscreen lists, attached by AppAsyncTask 13 (host.param is the screen).
 * Kind 0 is the category list and loads the category, as a selection does. Any other kind is the
 * channel list: the channel goes to the tile named by selectedMenuItem (its xChannel and xStream)
 * and M3uHolder 22 to 25 switches that tile to it.
 */
public final class MultiscreenClickListener implements AdapterView.OnItemClickListener {
    public final AppAsyncTask host;
    public final int kind;

    public MultiscreenClickListener(AppAsyncTask host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        m3u_multiscreen screen = (m3u_multiscreen) host.param;
        if (kind == 0) {
            MultiscreenSelectListener.selectCategory(screen, position);
            return;
        }
        ChannelEntry channel = screen.channels.get(position);
        int[] labels = {R.string.change_channel_first, R.string.change_channel_second, R.string.change_channel_third, R.string.change_channel_fourth};
        int tile = 0;
        while (tile < 3 && !screen.getResources().getString(labels[tile]).equals(screen.selectedMenuItem)) {
            tile++;
        }
        switch (tile) {
            case 0:
                screen.firstChannel = screen.firstStream = channel;
                break;
            case 1:
                screen.secondChannel = screen.secondStream = channel;
                break;
            case 2:
                screen.thirdChannel = screen.thirdStream = channel;
                break;
            default:
                screen.fourthChannel = screen.fourthStream = channel;
                break;
        }
        new M3uHolder(screen, 22 + tile).run();
    }
}

package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

/**
 * Clicks on the three lists of the Stalker live screen: mode 0 is the sub category list, 1 the
 * category list and 2 the channel list. A category or sub category click opens its channels and
 * moves to them; a channel click plays the channel, or, for the channel already playing, closes
 * the lists and shows its info.
 */
public final class ListClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final XPremiumTvActivity activity;

    public ListClickListener(XPremiumTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        XPremiumTvActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    activity.selectedSubCategoryIndex = position;
                    XPremiumTvActivity.onSubCategoryChosen(activity);
                    XPremiumTvActivity.moveFromSubCategoriesToChannels(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    activity.selectedCategoryIndex = position;
                    TextView name = (TextView) view.findViewById(R.id.cat_name);
                    if (name != null) {
                        activity.highlightedCategory = name.getText().toString();
                        // a "+" category lists sub categories beside the categories
                        activity.alignChannelList(!activity.highlightedCategory.startsWith("+"));
                    }
                    XPremiumTvActivity.onCategoryChosen(activity);
                    XPremiumTvActivity.moveFromCategoriesRight(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // a click that ends a long press (favourite toggle) plays nothing
                    if (activity.reloadPending) {
                        return;
                    }
                    Channel2 channel;
                    if (activity.showingFavourites) {
                        channel = activity.favouriteChannels.get(position);
                    } else {
                        channel = (Channel2) activity.channelAdapter.getCategory().channels.get(position);
                    }
                    if (channel == null) {
                        return;
                    }
                    Channel2 playing = activity.currentChannel;
                    if (playing != null && playing.id == channel.id) {
                        activity.toggleChannelList();
                        activity.showChannelInfo(true);
                        return;
                    }
                    activity.channelPosition = position;
                    activity.playChannel(channel, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}

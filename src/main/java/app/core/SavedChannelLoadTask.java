package app.core;

import android.os.AsyncTask;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

import java.util.Vector;

/**
 * Reopens the Stalker live screen on the last played channel: it loads the live genres (and, for
 * a saved genre other than the collection, that genre's channels), rebuilds the category list,
 * then opens the saved genre or the collection on the saved channel. The saved category id,
 * category name and channel name come with the constructor or as the three execute parameters.
 * When the genres cannot be loaded, the screen starts afresh.
 */
public final class SavedChannelLoadTask extends AsyncTask {
    public final XPremiumTvActivity activity;
    public String categoryId;
    public String categoryName;
    public String channelName;
    public ChannelGroup group;

    public SavedChannelLoadTask(XPremiumTvActivity activity) {
        this.activity = activity;
    }

    public SavedChannelLoadTask(XPremiumTvActivity activity, String categoryId, String categoryName, String channelName) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.channelName = channelName;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            if (this.categoryId == null && params != null && params.length >= 3) {
                this.categoryId = (String) params[0];
                this.categoryName = (String) params[1];
                this.channelName = (String) params[2];
            }
            Vector categories = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
            if (categories.isEmpty()) {
                return Boolean.FALSE;
            }
            ItemRegistry.filterItems(this.activity, categories);
            if (!isCollection()) {
                this.group = ChannelGroup.findById(this.categoryId);
                if (this.group != null) {
                    ApiClient.fetchCategoryChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.group);
                }
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        XPremiumTvActivity activity = this.activity;
        try {
            if (activity.destroyed) {
                return;
            }
            if (!Boolean.TRUE.equals(result)) {
                activity.resetChannelData();
                return;
            }
            XPremiumTvActivity.syncCategories(activity, "load the last played channel");
            XPremiumTvActivity.groupCategories(activity);
            if (AppConfig.isPlaying) {
                activity.categoryList.setAdapter(new CatchUpAdapter(activity, activity.categories, R.layout.f2_premium_live_cat_layout_tv));
            } else {
                activity.categoryList.setAdapter(new CatchUpAdapter(activity, activity.categories, R.layout.f2_normal_cat_layout));
            }
            activity.categoryList.invalidate();
            activity.categoriesNeedSync = false;
            int categoryIndex = activity.categories.indexOf(this.categoryName);
            if (categoryIndex != -1) {
                activity.selectedCategoryIndex = categoryIndex;
                activity.highlightedCategory = this.categoryName;
                activity.categoryList.setSelection(categoryIndex);
            }
            if (isCollection()) {
                XPremiumTvActivity.openFavourites(activity, this.categoryName, this.channelName);
                return;
            }
            if (this.group == null || this.group.channels.isEmpty()) {
                activity.resetChannelData();
                return;
            }
            activity.showingFavourites = false;
            activity.selectedCategoryId = this.group.id;
            activity.selectedCategoryName = this.group.name;
            if (activity.channelAdapter == null) {
                activity.channelAdapter = new ChannelListAdapter(activity, activity);
            }
            activity.channelAdapter.setPlaylist(this.group);
            activity.channelAdapter.notifyDataSetChanged();
            activity.channelList.setAdapter(activity.channelAdapter);
            // the saved channel by name, else the first one
            int channelIndex = 0;
            Vector channels = this.group.channels;
            for (int k = 0; k < channels.size(); k++) {
                if (((Channel2) channels.get(k)).name.equals(this.channelName)) {
                    channelIndex = k;
                    break;
                }
            }
            activity.channelPosition = channelIndex;
            activity.channelList.setSelection(channelIndex);
            activity.playChannel((Channel2) channels.get(channelIndex), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isCollection() {
        return this.categoryName != null
                && this.categoryName.equalsIgnoreCase(this.activity.getResources().getString(R.string.my_collection));
    }
}

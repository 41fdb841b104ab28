/*
 * Restyles one group of views of XPremiumSeriesActivity when a view gains or loses focus, like
 * FocusChangeHandler3 does for PMSRum32. Mode 0 is the search field (focus opens the search
 * keyboard), 1 the resume row, 2 the favourite star, 3 the season button; mode 4 (the category
 * list) ignores focus changes. Focused views get white, unfocused ones grey (#8A8A89).
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final XPremiumSeriesActivity activity;
    public final int mode;

    public FocusChangeListener(XPremiumSeriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        XPremiumSeriesActivity activity = this.activity;
        int grey = Color.parseColor("#8A8A89");
        try {
            switch (mode) {
                case 0:
                    if (hasFocus) {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(AppConfig.isPlaying ? R.drawable.movies_edit_text_search_icon_white : R.drawable.search_white), null, null, null);
                        activity.searchEdit.setBackground(activity.getResources().getDrawable(AppConfig.isPlaying ? R.drawable.classicsearchfocus_tv : R.drawable.classicsearchfocus));
                        activity.showSearchKeyboard();
                    } else {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(AppConfig.isPlaying ? R.drawable.movies_edit_text_search_icon : R.drawable.search_grey), null, null, null);
                        activity.searchEdit.setBackground(activity.getResources().getDrawable(AppConfig.isPlaying ? R.drawable.classicsearchnonfocus_tv : R.drawable.classicsearchnonfocus));
                    }
                    return;
                case 1: {
                    int color = hasFocus ? Color.WHITE : grey;
                    activity.progressDetail.setAlpha(hasFocus ? 1.0f : 0.6f);
                    activity.resumeIcon.setColorFilter(color);
                    activity.remainingText.setTextColor(color);
                    activity.resumeDetailText.setTextColor(color);
                    activity.resumeSeText.setTextColor(color);
                    return;
                }
                case 2:
                    // A favourite keeps its red star: brighter when focused, darker otherwise.
                    if (activity.isFavourite) {
                        activity.starIcon.setColorFilter(Color.parseColor(hasFocus ? "#d40b23" : "#870111"));
                    } else {
                        activity.starIcon.setColorFilter(hasFocus ? Color.WHITE : grey);
                    }
                    activity.starDetailText.setTextColor(hasFocus ? Color.WHITE : grey);
                    return;
                case 3:
                    activity.playIcon.setBackgroundResource(hasFocus ? R.drawable.select_season_icon_focus : R.drawable.select_season_icon_unfocus);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

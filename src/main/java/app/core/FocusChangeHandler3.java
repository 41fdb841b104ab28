/*
 * Restyles one group of views on an activity when a view gains or loses focus. The mode given at
 * construction picks the group: 1 is the favourite star, 2 the search field, 3 the season button,
 * and any other value except 0 the resume row. Mode 0 ignores focus changes. Focused views get
 * brighter colours or focused drawables; unfocused views get dimmer grey variants.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.R;

public final class FocusChangeHandler3 implements View.OnFocusChangeListener {
    public final int mode;
    public final PMSRum32 owner;

    public FocusChangeHandler3(PMSRum32 activity, int i) {
        mode = i;
        owner = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PMSRum32 activity;
        int parseColor;
        switch (mode) {
            case 0:
                return;
            case 1:
                activity = owner;

                // Covers four combinations of favourite state and focus. A favourite shows #d40b23
                // when focused and #870111 otherwise; a non-favourite shows white when focused and
                // grey otherwise. The star therefore keeps marking favourites while still showing
                // focus.
                if ((activity.isFavorite)) {
                    if ((hasFocus)) {
                        activity.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                        activity.starDetailText.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        activity.starIcon.setColorFilter(Color.parseColor("#870111"));
                        activity.starDetailText.setTextColor(Color.parseColor("#8A8A89"));
                    }
                } else if ((hasFocus)) {
                    activity.starIcon.setColorFilter(Color.parseColor("#ffffff"));
                    activity.starDetailText.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    activity.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    activity.starDetailText.setTextColor(Color.parseColor("#8A8A89"));
                }
                return;
            case 2:
                try {
                    activity = owner;
                    if ((hasFocus)) {
                        // Focus on the search field clears isSearching and sets isDetailPending
                        // before the keyboard is shown.
                        activity.isSearching = false;
                        activity.isDetailPending = true;
                        // AppConfig.isPlaying picks the TV or non-TV drawable set; each branch sets the
                        // icon and the background together so they match.
                        if ((AppConfig.isPlaying)) {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                        activity.showSearchKeyboard();
                        return;
                    }
                    // On blur only the drawables change; isSearching and isDetailPending keep the
                    // values set on focus.
                    if ((AppConfig.isPlaying)) {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                        activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        return;
                    }
                    activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                    activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                    return;
                } catch (final Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    activity = owner;
                    if ((hasFocus)) {
                        // The season button swaps its background resource rather than tinting it.
                        activity.playIcon.setBackgroundResource(R.drawable.select_season_icon_focus);
                        activity.seasonText.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    }
                    activity.playIcon.setBackgroundResource(R.drawable.select_season_icon_unfocus);
                    activity.seasonText.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                } catch (final Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                activity = owner;
                // When focused, the progress bar is fully opaque and the text is white; when
                // unfocused, the bar has alpha 0.6 and the text is #8A8A89 grey. The chosen colour
                // is applied to all three text views at once.
                if ((hasFocus)) {
                    activity.detailProgressBar.setAlpha(1.0f);
                    activity.resumeIcon.setColorFilter(Color.WHITE);
                    parseColor = Color.parseColor("#ffffff");
                } else {
                    activity.detailProgressBar.setAlpha(0.6f);
                    activity.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    parseColor = Color.parseColor("#8A8A89");
                }
                activity.remainingText.setTextColor(parseColor);
                activity.resumeDetailText.setTextColor(parseColor);
                activity.resumeSeasonEpisodeText.setTextColor(parseColor);

        }
    }
}

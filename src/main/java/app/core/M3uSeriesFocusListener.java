/*
 * Restyles one group of controls on the M3U series screen whenever that group gains or loses
 * focus, with focusType, fixed at construction, choosing the group. Each branch switches between a
 * focused and an unfocused look by changing icons, backgrounds, tints and text colours held in
 * fields of the owning activity. The search branch also changes activity state and opens the
 * keyboard. The listener keeps no state of its own beyond the activity and the type.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

public final class M3uSeriesFocusListener implements View.OnFocusChangeListener {
    public final XPremiumM3uSeriesActivity activity;
    public final int focusType;

    public M3uSeriesFocusListener(XPremiumM3uSeriesActivity activity, int focusType) {
        this.focusType = focusType;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        XPremiumM3uSeriesActivity activity = this.activity;
        // Type 0 does nothing, 1 handles the search box, 2 the star control, 3 the play control,
        // and every other value the resume control.
        switch (this.focusType) {
            case 0:
                break;
            case 1:
                try {
                    View searchEdit;
                    Drawable background;
                    // On gaining focus, gridMode is cleared and suppressFocus is set before
                    // styling, and the keyboard is opened afterwards. On losing focus, only the
                    // unfocused drawables are restored.
                    if (hasFocus) {
                        activity.gridMode = false;
                        activity.suppressFocus = true;
                        // AppConfig.isPlaying selects the movies search icon and the _tv
                        // backgrounds instead of the plain search icons and backgrounds, in both
                        // focus states.
                        if (AppConfig.isPlaying) {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            searchEdit = activity.searchEdit;
                            background = activity.getResources().getDrawable(R.drawable.classicsearchfocus_tv);
                        } else {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            searchEdit = activity.searchEdit;
                            background = activity.getResources().getDrawable(R.drawable.classicsearchfocus);
                        }

                        searchEdit.setBackground(background);
                        // The keyboard is requested only after the focused look is applied, and
                        // the return skips the unfocused styling below.
                        activity.showSearchKeyboard();
                        return;
                    }

                    if (AppConfig.isPlaying) {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                        searchEdit = activity.searchEdit;
                        background = activity.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv);
                    } else {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                        searchEdit = activity.searchEdit;
                        background = activity.getResources().getDrawable(R.drawable.classicsearchnonfocus);
                    }

                    searchEdit.setBackground(background);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                if (hasFocus) {
                    // A favourite star gets its own tint in each state, so it stays visually
                    // distinct from a non-favourite star whether focused or not.
                    if (activity.isFavourite) {
                        activity.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        // -1 is the int colour with every bit set. It is used here as the focused
                        // tint for a non-favourite star.
                        activity.starIcon.setColorFilter(-1);
                    }

                    activity.starDetailText.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }

                if (activity.isFavourite) {
                    activity.starIcon.setColorFilter(Color.parseColor("#870111"));
                } else {
                    activity.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                }

                // Unfocused, the label shares the dimmed colour string with the non-favourite
                // star. Unlike cases 1 and 3, a failure in this branch is not caught.
                activity.starDetailText.setTextColor(Color.parseColor("#8A8A89"));
                return;
            case 3:
                // Failures here, such as an unset play icon or label, are only logged.
                try {
                    if (hasFocus) {
                        activity.playIcon.setBackgroundResource(R.drawable.select_season_icon_focus);
                        activity.playDetailText.setTextColor(Color.parseColor("#ffffff"));
                        return;
                    }

                    activity.playIcon.setBackgroundResource(R.drawable.select_season_icon_unfocus);
                    activity.playDetailText.setTextColor(Color.parseColor("#8A8A89"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Reached for every focusType other than 0 to 3.
                View detailProgress = activity.detailProgress;
                TextView textView;
                // One colour string is chosen per state and applied to all three resume texts, so
                // they always match. Focus also restores full opacity on the progress view, and
                // unfocus drops it to 0.6.
                String value = "#ffffff";
                if (hasFocus) {
                    detailProgress.setAlpha(1.0F);
                    activity.resumeIcon.setColorFilter(-1);
                    textView = activity.remainingText;
                } else {
                    detailProgress.setAlpha(0.6F);
                    activity.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    textView = activity.remainingText;
                    value = "#8A8A89";
                }

                textView.setTextColor(Color.parseColor(value));
                activity.resumeDetailText.setTextColor(Color.parseColor(value));
                activity.resumeSeasonText.setTextColor(Color.parseColor(value));
                return;
        }
    }
}

/*
 * Focus listener for the M3U movies screen, where kind picks which controls restyle: 1 the search
 * field, 2 the play button, 3 the favourite star, and any other kind except 0 the resume controls.
 * Kind 0 changes nothing. Focused controls turn white and unfocused ones grey (#8A8A89). The
 * search field's icon and background switch to TV versions when AppConfig.isPlaying is true.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final XPremiumM3uMoviesActivity activity;
    public final int kind;

    public FocusChangeHandler(XPremiumM3uMoviesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean isHasFocus) {
        switch (kind) {
            case 0:
                break;
            case 1: {
                try {
                    if (isHasFocus) {
                        // Gaining focus on search clears the screen's loading flag and sets
                        // navigating before the keyboard opens; losing focus changes only the
                        // look, not these flags.
                        activity.loading = false;
                        activity.navigating = true;
                        if (AppConfig.isPlaying) {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                        // The keyboard is opened only on focus gain; focus loss does not hide it
                        // here.
                        activity.showKeyboard();
                        return;
                    }
                    // Focus lost: the grey icon and non-focus background, using the TV versions
                    // when isPlaying.
                    if (AppConfig.isPlaying) {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                        activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        return;
                    }
                    activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                    activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            case 2: {
                try {
                    if (isHasFocus) {
                        // Play button: text and icon go white on focus and grey on loss.
                        activity.playDetailText.setTextColor(Color.parseColor("#ffffff"));
                        activity.playIcon.setColorFilter(Color.WHITE);
                    } else {
                        activity.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        activity.playDetailText.setTextColor(Color.parseColor("#8A8A89"));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Kind 3 and the default branch run without a try block, so exceptions from their
            // views reach the caller.
            case 3: {
                if (isHasFocus) {
                    // A favourite keeps a red star in both states: bright (#d40b23) with focus and
                    // dark (#870111) without, so its state stays visible either way.
                    if (activity.isFavourite) {
                        activity.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        activity.starIcon.setColorFilter(Color.WHITE);
                    }
                    activity.starDetailText.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    if (activity.isFavourite) {
                        activity.starIcon.setColorFilter(Color.parseColor("#870111"));
                    } else {
                        activity.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    }
                    activity.starDetailText.setTextColor(Color.parseColor("#8A8A89"));
                }
                return;
            }
            // Resume controls: on focus loss the progress bar dims to 0.6 alpha and the icon and
            // both texts turn grey; on focus they return to full alpha and white.
            default: {
                if (isHasFocus) {
                    activity.detailProgress.setAlpha(1.0f);
                    activity.resumeIcon.setColorFilter(Color.WHITE);
                    activity.remainingText.setTextColor(Color.parseColor("#ffffff"));
                    activity.resumeDetailText.setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                activity.detailProgress.setAlpha(0.6f);
                activity.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                activity.remainingText.setTextColor(Color.parseColor("#8A8A89"));
                activity.resumeDetailText.setTextColor(Color.parseColor("#8A8A89"));
                return;
            }
        }
    }
}

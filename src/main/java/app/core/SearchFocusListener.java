/*
 * Restyles one control of the movies screen when focus moves, and mode picks the control: 0 the
 * search field, 2 the play icon and text, 3 the favourite star, and any value above 3 or below 0
 * the resume row, while 1 changes nothing. Focused controls use white text and icons, and
 * unfocused ones use grey #8A8A89. For the search field, AppConfig.isPlaying chooses the _tv
 * drawable set, and gaining focus also updates the activity's browse and search flags and opens
 * the keyboard.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;

final public class SearchFocusListener implements View.OnFocusChangeListener {
    public final int mode;

    public final XPremiumMoviesActivity activity;

    public SearchFocusListener(XPremiumMoviesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: {
                // Failures while loading drawables or styling the field are printed and ignored,
                // so the focus change does not throw from here.
                try {
                    if (hasFocus) {
                        // The flags are set before any styling, so they still hold if a drawable
                        // fails to load.
                        activity.browseMode = false;
                        activity.searchFocused = true;
                        // While AppConfig.isPlaying is true, the _tv icon and background are used;
                        // otherwise the plain white search icon and classic background are used.
                        if (AppConfig.isPlaying) {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(
                                    activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(
                                    activity.getResources().getDrawable(R.drawable.search_white), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                        activity.showSearchKeyboard();
                    } else {
                        // Losing focus only restores the unfocused drawables; browseMode and
                        // searchFocused keep the values that gaining focus gave them.
                        if (AppConfig.isPlaying) {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(
                                    activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        } else {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(
                                    activity.getResources().getDrawable(R.drawable.search_grey), null, null, null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                        }
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 1: {
                // this mode has no focus styling
                break;
            }
            case 2: {
                try {
                    if (hasFocus) {
                        activity.playDetailText.setTextColor(Color.parseColor("#ffffff"));
                        // -1 is the ARGB int for opaque white, the same colour as the #ffffff used
                        // for the text.
                        activity.playIconImage.setColorFilter(-1);
                    } else {
                        activity.playIconImage.setColorFilter(Color.parseColor("#8A8A89"));
                        activity.playDetailText.setTextColor(Color.parseColor("#8A8A89"));
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 3: {
                // A favourite keeps a red star, brighter #d40b23 when focused and darker #870111
                // when not, while a non-favourite switches between white and grey.
                boolean swap = activity.isFavourite;
                if (hasFocus) {
                    activity.starIconImage.setColorFilter(swap ? Color.parseColor("#d40b23"): -1);
                } else {
                    activity.starIconImage.setColorFilter(swap ? Color.parseColor("#870111"): Color.parseColor("#8A8A89"));
                }
                // The label colour depends only on focus, not on the favourite state, and this
                // branch has no catch, so exceptions reach the caller.
                activity.starDetailText.setTextColor(hasFocus ? Color.parseColor("#ffffff"):
                        Color.parseColor("#8A8A89"));
                break;
            }
            default: {
                // The whole resume row dims to 0.6 alpha when unfocused, and its icon and both
                // texts switch colour together.
                activity.resumeLayout.setAlpha(hasFocus ? 1f: 0.6f);
                activity.resumeIconImage.setColorFilter(hasFocus ? -1: Color.parseColor("#8A8A89"));
                String color = hasFocus ? "#ffffff": "#8A8A89";
                activity.resumeDetailText.setTextColor(Color.parseColor(color));
                activity.remainingText.setTextColor(Color.parseColor(color));
                break;
            }
        }
    }
}

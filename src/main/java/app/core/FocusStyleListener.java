/*
 * Focus listener for controls of a movies activity, where mode picks which control's look is
 * restyled as focus arrives or leaves. Modes 1 to 3 swap icon tints and text colours on the play,
 * favourite and resume controls between a focused style and the #8A8A89 unfocused style, while
 * mode 0 leaves the view as it is. Any other mode drives the search field: it swaps icon and
 * background drawables, choosing the _tv variants while AppConfig.isPlaying is set, and opens the
 * keyboard on focus. All state read or written lives on the holder activity.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

public final class FocusStyleListener implements View.OnFocusChangeListener {

    public final int mode;
    public final PremiumM3uMoviesActivity holder;

    public FocusStyleListener(PremiumM3uMoviesActivity holder, int i) {
        this.mode = i;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int i = this.mode;
        PremiumM3uMoviesActivity holder = this.holder;
        switch (i) {
            case 0:
                break;
            case 1:
                // Any exception here is printed, and the focus change goes on without the new
                // style.
                try {
                    if (hasFocus) {
                        holder.playDetailText.setTextColor(Color.parseColor("#ffffff"));
                        holder.gradientClassicImage.setColorFilter(-1);
                    } else {
                        holder.gradientClassicImage.setColorFilter(Color.parseColor("#8A8A89"));
                        holder.playDetailText.setTextColor(Color.parseColor("#8A8A89"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The favourite flag picks the star tint in both states. When set, the star uses
                // #d40b23 with focus and #870111 without, instead of the tints used when the flag
                // is clear.
                boolean b = holder.isFavorite;
                if (hasFocus) {
                    if (b) {
                        holder.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                        holder.starDetailText.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        holder.starIcon.setColorFilter(-1);
                        holder.starDetailText.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (b) {
                    holder.starIcon.setColorFilter(Color.parseColor("#870111"));
                    holder.starDetailText.setTextColor(Color.parseColor("#8A8A89"));
                } else {
                    holder.starIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    holder.starDetailText.setTextColor(Color.parseColor("#8A8A89"));
                }
                break;
            case 3:
                if (hasFocus) {
                    // The progress bar is dimmed to 60% opacity without focus and restored to full
                    // opacity with it, alongside the icon and text colour swap.
                    holder.detailProgress.setAlpha(1.0f);
                    holder.resumeIcon.setColorFilter(-1);
                    holder.remainingText.setTextColor(Color.parseColor("#ffffff"));
                    holder.resumeDetailText.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.detailProgress.setAlpha(0.6f);
                    holder.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    holder.remainingText.setTextColor(Color.parseColor("#8A8A89"));
                    holder.resumeDetailText.setTextColor(Color.parseColor("#8A8A89"));
                }
                break;
            default:
                try {
                    if (hasFocus) {
                        // Gaining focus clears isSearchFocused and sets menuHidden before the
                        // restyle. Losing focus only changes the drawables, so both flags keep the
                        // values set here.
                        holder.isSearchFocused = false;
                        holder.menuHidden = true;
                        // AppConfig.isPlaying selects the _tv icon and background drawables;
                        // otherwise the search_white icon and the classicsearchfocus background
                        // are used.
                        if (AppConfig.isPlaying) {
                            holder.searchEdit.setCompoundDrawablesWithIntrinsicBounds(holder.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white), (Drawable) null, (Drawable) null, (Drawable) null);
                            holder.searchEdit.setBackground(holder.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        } else {
                            holder.searchEdit.setCompoundDrawablesWithIntrinsicBounds(holder.getResources().getDrawable(R.drawable.search_white), (Drawable) null, (Drawable) null, (Drawable) null);
                            holder.searchEdit.setBackground(holder.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }
                        // The keyboard is opened only when focus is gained; the losing branch does
                        // not hide it.
                        holder.showSearchKeyboard();
                    } else {
                        // The same isPlaying choice applies to the unfocused drawables, with
                        // search_grey and classicsearchnonfocus as the non-_tv pair.
                        if (AppConfig.isPlaying) {
                            holder.searchEdit.setCompoundDrawablesWithIntrinsicBounds(holder.getResources().getDrawable(R.drawable.movies_edit_text_search_icon), (Drawable) null, (Drawable) null, (Drawable) null);
                            holder.searchEdit.setBackground(holder.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        } else {
                            holder.searchEdit.setCompoundDrawablesWithIntrinsicBounds(holder.getResources().getDrawable(R.drawable.search_grey), (Drawable) null, (Drawable) null, (Drawable) null);
                            holder.searchEdit.setBackground(holder.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }
    }
}

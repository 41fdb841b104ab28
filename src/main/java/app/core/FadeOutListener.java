/*
 * Ends the header fade-out of the premium screens: when the description has faded, the top text
 * views are cleared and hidden and the five text placeholders are shown in their place, as
 * ResultsAnimationListener does for PremiumM3uMoviesActivity.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final Activity activity;

    public FadeOutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            if (activity instanceof XPremiumMoviesActivity) {
                XPremiumMoviesActivity a = (XPremiumMoviesActivity) activity;
                showPlaceholders(a.topTaglineText, a.topDescriptionView, a.longDescriptionView, a.textArea,
                        a.placeholderGifMain1, a.placeholderGifMain2, a.placeholderGifMain3, a.placeholderGifMain4, a.placeholderGifMain5);
            } else if (activity instanceof XPremiumSeriesActivity) {
                XPremiumSeriesActivity a = (XPremiumSeriesActivity) activity;
                showPlaceholders(a.taglineTop, a.descriptionTop, a.longDescriptionView, a.textArea,
                        a.placeholder1, a.placeholder2, a.placeholder3, a.placeholder4, a.placeholder5);
            } else if (activity instanceof XPremiumM3uMoviesActivity) {
                XPremiumM3uMoviesActivity a = (XPremiumM3uMoviesActivity) activity;
                showPlaceholders(a.taglineTopText, a.descriptionTopText, a.descriptionLongText, a.textArea,
                        a.textPlaceholder1, a.textPlaceholder2, a.textPlaceholder3, a.textPlaceholder4, a.textPlaceholder5);
            } else if (activity instanceof XPremiumM3uSeriesActivity) {
                XPremiumM3uSeriesActivity a = (XPremiumM3uSeriesActivity) activity;
                showPlaceholders(a.taglineTop, a.descriptionTop, a.descriptionTopLong, a.textArea,
                        a.placeholder1, a.placeholder2, a.placeholder3, a.placeholder4, a.placeholder5);
            } else {
                PMSRum32 a = (PMSRum32) activity;
                showPlaceholders(a.taglineTopText, a.descriptionTopText, a.descriptionTopLongText, a.textAreaLayout,
                        a.textPlaceholder1, a.textPlaceholder2, a.textPlaceholder3, a.textPlaceholder4, a.textPlaceholder5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPlaceholders(TextView tagline, TextView description, TextView longDescription, View textArea, ImageView... placeholders) {
        tagline.setText("");
        description.setText("");
        longDescription.setText("");
        textArea.setVisibility(View.GONE);
        tagline.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        for (ImageView placeholder : placeholders) {
            placeholder.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.text_placeholder).into(placeholder);
        }
        // 10 ms fades, so the views come back at once for the next text.
        YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(description);
        YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(tagline);
        YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(textArea);
    }
}

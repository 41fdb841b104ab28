/*
 * When an animation ends, resets the movie screen's top text area to a loading look. It clears the
 * tagline and both description views, hides the text area, tagline and fading description, shows
 * five placeholder image views and loads the same placeholder drawable into each through Glide. It
 * then starts fade-ins on the three hidden views. Everything runs inside one try, so an exception
 * skips the remaining steps and is only printed.
 */
package app.core;

import com.bumptech.glide.Glide;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

public final class ResultsAnimationListener extends AnimatorListenerAdapter {
    public final PremiumM3uMoviesActivity activity;

    public ResultsAnimationListener(PremiumM3uMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PremiumM3uMoviesActivity context = this.activity;
        super.onAnimationEnd(animation);

        try {
            context.taglineTopText.setText("");
            context.descriptionTopFading.setText("");
            // descriptionTopLong is cleared like the others, but its visibility is left as it was.
            context.descriptionTopLong.setText("");

            context.textAreaLayout.setVisibility(View.GONE);
            context.taglineTopText.setVisibility(View.GONE);
            context.descriptionTopFading.setVisibility(View.GONE);

            context.placeholder1.setVisibility(View.VISIBLE);
            context.placeholder2.setVisibility(View.VISIBLE);
            context.placeholder3.setVisibility(View.VISIBLE);
            context.placeholder4.setVisibility(View.VISIBLE);
            context.placeholder5.setVisibility(View.VISIBLE);

            // Glide.with on the activity ties each load to that activity's lifecycle, so pending
            // loads are cancelled when it is destroyed.
            Glide.with(context)
                    .load(R.drawable.text_placeholder)
                    .into(context.placeholder1);

            Glide.with(context)
                    .load(R.drawable.text_placeholder)
                    .into(context.placeholder2);

            Glide.with(context)
                    .load(R.drawable.text_placeholder)
                    .into(context.placeholder3);

            Glide.with(context)
                    .load(R.drawable.text_placeholder)
                    .into(context.placeholder4);

            Glide.with(context)
                    .load(R.drawable.text_placeholder)
                    .into(context.placeholder5);

            Techniques fadeIn = Techniques.FadeIn;
            // The duration is in milliseconds, so these 10 ms fades are nearly instant; repeat(0)
            // plays each once.
            YoYo.with(fadeIn).duration(10L).repeat(0).playOn(context.descriptionTopFading);
            YoYo.with(fadeIn).duration(10L).repeat(0).playOn(context.taglineTopText);
            YoYo.with(fadeIn).duration(10L).repeat(0).playOn(context.textAreaLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

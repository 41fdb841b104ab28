package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

/**
 * When the animation ends, clears and hides the top text views and shows the five placeholders in
 * their place.
 */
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
            context.descriptionTopLong.setText("");

            context.textAreaLayout.setVisibility(View.GONE);
            context.taglineTopText.setVisibility(View.GONE);
            context.descriptionTopFading.setVisibility(View.GONE);

            context.placeholder1.setVisibility(View.VISIBLE);
            context.placeholder2.setVisibility(View.VISIBLE);
            context.placeholder3.setVisibility(View.VISIBLE);
            context.placeholder4.setVisibility(View.VISIBLE);
            context.placeholder5.setVisibility(View.VISIBLE);

            // Each of the five placeholder views gets the text_placeholder drawable through the
            // same Glide chain.
            com.bumptech.glide.a.c(context).d(context)
                    .n(R.drawable.text_placeholder)
                    .z(context.placeholder1);

            com.bumptech.glide.a.c(context).d(context)
                    .n(R.drawable.text_placeholder)
                    .z(context.placeholder2);

            com.bumptech.glide.a.c(context).d(context)
                    .n(R.drawable.text_placeholder)
                    .z(context.placeholder3);

            com.bumptech.glide.a.c(context).d(context)
                    .n(R.drawable.text_placeholder)
                    .z(context.placeholder4);

            com.bumptech.glide.a.c(context).d(context)
                    .n(R.drawable.text_placeholder)
                    .z(context.placeholder5);

            Techniques fadeIn = Techniques.FadeIn;
            // 10 ms fades with no repeat, so the fade-in is effectively immediate.
            YoYo.with(fadeIn).duration(10L).repeat(0).playOn(context.descriptionTopFading);
            YoYo.with(fadeIn).duration(10L).repeat(0).playOn(context.taglineTopText);
            YoYo.with(fadeIn).duration(10L).repeat(0).playOn(context.textAreaLayout);

        } catch (Exception e) {
            // Failures are logged so they never leave the animator callback.
            e.printStackTrace();
        }
    }
}

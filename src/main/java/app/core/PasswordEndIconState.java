/*
 * Runs a clear-text end icon on a TextInputLayout. setUp installs the icon, its click handler and
 * the listeners below, then builds a show animation (scale from 0.8 plus fade-in) and a hide
 * animation (fade-out). Text, focus and suffix changes all lead into toggleIcon, which chooses
 * between the two. setUp must run before any of these callbacks, since both animators stay null
 * until then.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.syralix.appforcepro.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.AbstractCollection;

/**
 * End icon that clears the field's text; it is scaled and faded in, and faded out.
 */
public final class PasswordEndIconState extends EndIconOwner {

    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;

    /**
     * The listener fields below are initialised after super returns, so each can be handed this
     * with the base fields already set.
     */
    public PasswordEndIconState(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public final AffixTextWatcher inputWatcher = new AffixTextWatcher(10, this);

    /** The watcher the end-icon change removes again; the same object as inputWatcher. */
    public final AffixTextWatcher textWatcher = inputWatcher;

    public final ViewFocusListener focusListener = new ViewFocusListener(23, this);


    public final TextInputEndIcon editTextWatcher = new TextInputEndIcon(this, 0);

    public final Binding layoutChangeListener =
            new Binding(this, 0);



    @Override
    public final void setUp() {
        Drawable endIcon =
                ButtonDrawableResolver.getDrawable(context, R.drawable.mtrl_ic_cancel);
        TextInputLayout endLayout = textInputLayout;
        endLayout.setEndIconDrawable(endIcon);
        endLayout.setEndIconContentDescription(endLayout.getResources().getText(R.string.clear_text_end_icon_content_description));
        endLayout.setEndIconOnClickListener(
                new ClickDispatcher(17, this));
        AbstractCollection addTextWatcher = endLayout.p0;
        addTextWatcher.add(editTextWatcher);
        if (endLayout.s != null) {
            editTextWatcher.attach(endLayout);
        }
        endLayout.t0.add(layoutChangeListener);
        // Show set: the scale runs 150 ms with the anticipate interpolator and the fade-in 100 ms
        // linear, started together so the fade ends first. Scale updates go to
        // EndIconUpdateListener kind 1 and both fades to kind 0.
        ValueAnimator scaleAnimator =
                ValueAnimator.ofFloat(0.8f, 1f);
        scaleAnimator.setInterpolator(MotionInterpolators.anticipateInterpolator);
        scaleAnimator.setDuration(150L);
        scaleAnimator.addUpdateListener(
                new EndIconUpdateListener(this, 1));
        ValueAnimator alphaAnimator =
                ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setInterpolator(MotionInterpolators.linearInterpolator);
        alphaAnimator.setDuration(100L);
        alphaAnimator.addUpdateListener(
                new EndIconUpdateListener(this, 0));
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(scaleAnimator, alphaAnimator);
        showAnimator.addListener(
                new EndIconAnimatorListener(
                        this,
                        0 ));
        // Hide is a lone 100 ms linear fade from 1 to 0, cancelled by toggleIcon whenever a show
        // starts.
        ValueAnimator alphaAnimator2 = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator2.setInterpolator(MotionInterpolators.linearInterpolator);
        alphaAnimator2.setDuration(100L);
        alphaAnimator2.addUpdateListener(
                new EndIconUpdateListener(this, 0));
        hideAnimator = alphaAnimator2;
        alphaAnimator2.addListener(
                new EndIconAnimatorListener(
                        this,
                        1));
    }



    @Override
    public final void onSuffixChanged(boolean isEndIconChecked) {
        // With no suffix text, suffix changes leave the icon as it is.
        if (textInputLayout.getSuffixText() == null) {
            return;
        }

        toggleIcon(isEndIconChecked);
    }

    /** Shows or hides the clear icon as the field's focus changes (ViewFocusListener 23). */
    public final void updateIcon(boolean shouldShow) {
        toggleIcon(shouldShow);
    }

    /** Shows or hides the clear icon as the field's text changes (AffixTextWatcher 10). */
    public final void animateClearIcon(boolean shouldShow) {
        toggleIcon(shouldShow);
    }

    public final void toggleIcon(boolean shouldShow) {
        // When the icon is already in the requested state, jump to the end of the animation.
        boolean isEndIconVisible = textInputLayout.g() == shouldShow;
        // A show request while the show set is running matches neither branch and is dropped, so a
        // burst of typing does not restart the fade-in; a hide request has no such guard and
        // restarts the hide on every call.
        if (shouldShow && !showAnimator.isRunning()) {
            hideAnimator.cancel();
            showAnimator.start();
            if (isEndIconVisible) {
                showAnimator.end();
            }
        } else if (!shouldShow) {
            showAnimator.cancel();
            hideAnimator.start();
            if (isEndIconVisible) {
                hideAnimator.end();
            }
        }
    }
}

/*
 * Converts animators into per-property motion data keyed by property name. For each ObjectAnimator
 * it stores start delay, duration, a mapped interpolator and repeat settings in timings, and the
 * value holders in propertyValues. fromResource inflates a resource and feeds fromAnimators,
 * returning null on any failure. Equality and hashing use timings alone.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class MotionSpec {
    public final SimpleArrayMap timings;
    public final SimpleArrayMap propertyValues;

    public MotionSpec() {
        this.timings = new SimpleArrayMap();
        this.propertyValues = new SimpleArrayMap();
    }

    /**
     * Only the direct children of a loaded AnimatorSet are read. A nested set fails the
     * ObjectAnimator check in fromAnimators, and the resulting IllegalArgumentException is caught
     * here, logged and turned into null. A null animator from the inflater also yields null.
     */
    public static MotionSpec fromResource(final Context context, final int n) {
        try {
            final Animator loadAnimator = AnimatorInflater.loadAnimator(context, n);
            if (loadAnimator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet)loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                final ArrayList<Animator> list = new ArrayList<>();
                list.add(loadAnimator);
                return fromAnimators(list);
            }
        }
        catch (Exception ex) {
            // The id is logged in hex, e.g. 2130771968 prints as 0x7f010000.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(n), (Throwable)ex);
        }
        return null;
    }

    public static MotionSpec fromAnimators(final ArrayList<Animator> list) {
        final MotionSpec motionSpec = new MotionSpec();
        // An empty list yields a spec with both maps empty; a property that appears twice keeps
        // the later animator's data, because put replaces the earlier entry.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final Animator animator = list.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            final ObjectAnimator objectAnimator = (ObjectAnimator)animator;
            motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            final String propertyName = objectAnimator.getPropertyName();
            final long startDelay = objectAnimator.getStartDelay();
            final long duration = objectAnimator.getDuration();
            final TimeInterpolator interpolator = objectAnimator.getInterpolator();
            Object easeInOut;
            // A null interpolator is treated like accelerate-decelerate, the platform's default
            // interpolator for animators.
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                easeInOut = MotionInterpolators.easeInOut;
            }
            else if (interpolator instanceof AccelerateInterpolator) {
                easeInOut = MotionInterpolators.easeIn;
            }
            else if ((easeInOut = interpolator) instanceof DecelerateInterpolator) {
                easeInOut = MotionInterpolators.easeOut;
            }
            final MotionTiming motionTiming = new MotionTiming(startDelay, duration, (TimeInterpolator)easeInOut);
            motionTiming.repeatCount = objectAnimator.getRepeatCount();
            motionTiming.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, motionTiming);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(final Object o) {
        // propertyValues is not compared, so two specs with equal timings are equal even if their
        // values differ; hashCode follows the same rule so equal specs hash alike.
        return this == o || (o instanceof MotionSpec && this.timings.equals(((MotionSpec)o).timings));
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}

/*
 * Glide transition options whose static factory sets a transition that ResourceFetcherFactory
 * builds from the given duration and a false flag.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class CrossFadeOptions extends TransitionOptions<CrossFadeOptions, Drawable> {

    public static CrossFadeOptions withCrossFade(int duration) {
        CrossFadeOptions options = new CrossFadeOptions();
        options.transition(new ResourceFetcherFactory(duration, false));
        return options;
    }

}

package app.core;

public final class CrossFadeOptions extends TransitionConfig {

    /**
     * Factory receives duration with the flag false; CastAdapter passes 400.
     */
    public static CrossFadeOptions withCrossFade(int duration) {
        CrossFadeOptions options = new CrossFadeOptions();
        options.transitionFactory = new ResourceFetcherFactory(duration, false);
        return options;
    }

}

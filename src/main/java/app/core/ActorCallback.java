package app.core;

/**
 * Host of a cast grid (CastAdapter): told which cast or media card was picked.
 */
public interface ActorCallback {
    void onMediaItemSelected(int position);
}

package app.core;

/**
 * Told that the focused movie of the actor's movie grid was clicked (PM3uActorDetailActivity).
 */
public interface MovieClickListener {
    void onItemClicked(int position);
}

package app.core;

/**
 * Told which movie of the actor's movie grid has the focus (PM3uActorDetailActivity).
 */
public interface MovieFocusListener {
    void onItemSelected(int position);
}

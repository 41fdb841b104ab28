package app.core;

/**
 * Told which cast card is selected, so its picture can be shown (PM3uActorDetailActivity).
 */
public interface MovieSelectListener {
    void onCastItemBound(int position);
}

/*
 * Implemented by the screens that host the detail and menu panels: DetailFragment hands it a
 * clicked person of the detail's cast or crew row, whose actor page the screen opens.
 */
package app.core;

public interface SeasonCallback {
    void onActorSelected(MovieDetails person);
}

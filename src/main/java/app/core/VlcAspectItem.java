package app.core;

/**
 * One screen size choice of a VLC player screen ("Fit To Screen", "Fixed Width", ...).
 * selectedIndex holds the list position while it is the chosen one and -1 otherwise.
 */
public final class VlcAspectItem {
    public final String label;
    public int selectedIndex = -1;

    public VlcAspectItem(String label) {
        this.label = label;
    }
}

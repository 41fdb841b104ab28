/*
 * List item that passes its viewType and the constant 2 to ListItemBase. The two-argument
 * constructor leaves hasSecondary false and secondaryValue 0; the three-argument one sets both.
 */
package app.core;

public final class TypedPayload extends ListItemBase {
    public final int secondaryValue;

    public final boolean hasSecondary;
    public final String label;

    public TypedPayload(int viewType, String text) {
        super(viewType, 2);
        this.label = text;
        this.hasSecondary = false;
        this.secondaryValue = 0;
    }

    public TypedPayload(int viewType, int secondaryValue, String label) {
        super(viewType, 2);
        this.hasSecondary = true;
        this.secondaryValue = secondaryValue;
        this.label = label;
    }
}

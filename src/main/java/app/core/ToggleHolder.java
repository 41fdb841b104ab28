/*
 * Wraps one MaterialButtonToggleGroup in a final field so callers can pass and reach it together.
 */
package app.core;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleHolder {

    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.toggleGroup = materialButtonToggleGroup;
    }
}

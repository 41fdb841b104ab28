/*
 * Builds a yr1 from a string alone, passing null, false and 1.
 */
package app.core;

import app.core.yr1;

public final class TextOnlyItem extends yr1 {
    public TextOnlyItem(String str) {
        super(str, null, false, 1);
    }
}

/*
 * Builds a ParserException from a string alone, passing null, false and 1 (media data).
 */
package app.core;

import com.google.android.exoplayer2.ParserException;

public final class TextOnlyItem extends ParserException {
    public TextOnlyItem(String str) {
        super(str, null, false, 1);
    }
}

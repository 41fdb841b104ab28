/*
 * Puts the given text into an EditorInfo as its initial surrounding text, starting at offset 0.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtil {

    public static void setSurroundingText(EditorInfo info, CharSequence text) {
        info.setInitialSurroundingSubText(text, 0);
    }
}

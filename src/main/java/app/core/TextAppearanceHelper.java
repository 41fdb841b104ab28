/*
 * Holds text drawing state for a target: an anti-aliased TextPaint (flag 1 is ANTI_ALIAS_FLAG),
 * textVisible starting true, and a weak reference to the target so this helper does not keep it
 * alive.
 */
package app.core;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextAppearanceHelper {

    public WeakReference viewRef;
    public float textSize;
    public final TextPaint textPaint;
    public final rn textState;
    public boolean textVisible;
    public oj2 delegate;

    public TextAppearanceHelper(final tj2 target) {
        this.textPaint = new TextPaint(1);
        this.textState = new rn(1, this);
        this.textVisible = true;
        this.viewRef = new WeakReference(null);
        this.viewRef = new WeakReference(target);
    }
}

/*
 * Wraps another presenter so that a loaded typeface is first applied to the given paint through
 * fontOwner and then forwarded unchanged; progress updates go straight to the delegate.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Passes a loaded typeface on to the text paint's owner, as well as to a delegate callback object.
 */
public final class TypefaceCallbackWrapper extends PresenterBase {

    public final FontApplier fontOwner;
    public final TextPaint paint;
    public final PresenterBase delegate;

    public TypefaceCallbackWrapper(
            FontApplier fontOwner, TextPaint paint, PresenterBase delegate) {
        super(10, 0);
        this.fontOwner = fontOwner;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public void setProgress(int progress) {
        delegate.setProgress(progress);
    }

    @Override
    public void applyStyle(
            Typeface typeface, boolean isInitialApply) {
        // Applied before forwarding, so the delegate already sees the paint using the new
        // typeface.
        fontOwner.applyFont(paint, typeface);
        delegate.applyStyle(typeface, isInitialApply);
    }
}

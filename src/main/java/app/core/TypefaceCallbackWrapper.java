/*
 * Wraps another font callback so that a loaded typeface is first applied to the given paint
 * through fontOwner and then forwarded unchanged; failures go straight to the delegate.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Passes a loaded typeface on to the text paint's owner, as well as to a delegate callback object.
 */
public final class TypefaceCallbackWrapper extends TextAppearanceFontCallback {

    public final TextAppearance fontOwner;
    public final TextPaint paint;
    public final TextAppearanceFontCallback delegate;

    public TypefaceCallbackWrapper(
            TextAppearance fontOwner, TextPaint paint, TextAppearanceFontCallback delegate) {
        this.fontOwner = fontOwner;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public void onFontRetrievalFailed(int progress) {
        delegate.onFontRetrievalFailed(progress);
    }

    @Override
    public void onFontRetrieved(
            Typeface typeface, boolean isInitialApply) {
        // Applied before forwarding, so the delegate already sees the paint using the new
        // typeface.
        fontOwner.updateTextPaintMeasureState(paint, typeface);
        delegate.onFontRetrieved(typeface, isInitialApply);
    }
}

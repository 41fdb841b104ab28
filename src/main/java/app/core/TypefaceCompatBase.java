package app.core;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Method;

/**
 * androidx's reflective typeface builder (API 26 and later) under the names its subclasses here
 * use: createFromFamilies builds a Typeface from one font family, and obtainCreateMethod looks up
 * the platform method that does it. The library's own hooks forward to them.
 */
public abstract class TypefaceCompatBase extends TypefaceCompatApi26Impl {

    public abstract Typeface createFromFamilies(Object family);

    public abstract Method obtainCreateMethod(Class fontFamily) throws NoSuchMethodException;

    @Override
    protected Typeface createFromFamiliesWithDefault(Object family) {
        return createFromFamilies(family);
    }

    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> fontFamily) throws NoSuchMethodException {
        return obtainCreateMethod(fontFamily);
    }
}

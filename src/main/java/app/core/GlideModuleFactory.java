/*
 * Holds a context and a numeric type that decide which ContextResourceLoader variant createFactory
 * builds, and offers static reflective creation of a GlideModule from a class name.
 */
package app.core;

import android.content.Context;
import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

public final class GlideModuleFactory implements LoaderFactory {
    public final int type;

    public final Context context;

    public GlideModuleFactory(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    /**
     * Loads the class by name and calls its declared no-argument constructor by reflection; a
     * missing class becomes IllegalArgumentException, and each reflective failure is wrapped in a
     * RuntimeException by rethrowInstantiation.
     */
    public static GlideModule instantiateModule(String className) {
        Object appGlideModule;
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
            appGlideModule = clazz;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        try {
            appGlideModule = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            rethrowInstantiation(clazz, e);
            // rethrowInstantiation always throws, so this statement only tells the compiler that
            // the branch ends.
            throw null;
        } catch (IllegalAccessException e) {
            rethrowInstantiation(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            rethrowInstantiation(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            rethrowInstantiation(clazz, e);
            throw null;
        }

        // A class that loads and constructs but does not implement GlideModule is rejected, with
        // the instance shown in the message.
        if (appGlideModule instanceof GlideModule) {
            return (GlideModule) appGlideModule;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + appGlideModule);
    }

    public static void rethrowInstantiation(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    @Override
    public final ResourceLoader createFactory(ModelRegistry registry) {
        int i = this.type;
        Context context = this.context;
        // Type 1 maps to loader variant 0 and type 2 to variant 1; any other value, including 0 or
        // a negative one, maps to 2.
        switch (i) {
            case 1:
                return new ContextResourceLoader(context, 0);
            case 2:
                return new ContextResourceLoader(context, 1);
            default:
                return new ContextResourceLoader(context, 2);
        }
    }
}

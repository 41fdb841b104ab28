/*
 * Decides, for each raw type a converter asks about, whether the type should be skipped, and if so
 * wraps it in an ExcludingTypeAdapter. create calls excludes twice, once per exclusion list, and
 * passes both answers to the adapter. Both lists start empty and are final, so only anonymous or
 * local classes that are not enums are excluded. When neither check matches, create returns null.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExclusionFactory implements TypeAdapterFactory, Cloneable {
    public static final ClassExclusionFactory INSTANCE = new ClassExclusionFactory();
    public final List annotatedExcludes = Collections.emptyList();
    public final List serializedExcludes = Collections.emptyList();

    @Override
    public final TypeAdapter create(Gson jsonConverter, TypeToken typeKey) {
        Class cls = typeKey.getRawType();
        boolean excludesAnnotated = excludes(cls, true);
        boolean excludesSerialized = excludes(cls, false);
        if (excludesAnnotated || excludesSerialized) {
            return new ExcludingTypeAdapter(this, excludesSerialized, excludesAnnotated, jsonConverter, typeKey);
        }
        return null;
    }

    public final boolean excludes(Class cls, boolean annotated) {
        // Anonymous and local classes are excluded unless they are enums
        if (!Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass())) {
            return true;
        }
        // The flag picks which list to read. With both lists empty, the method returns false at
        // the next check.
        Iterator it = (annotated ? this.annotatedExcludes : this.serializedExcludes).iterator();
        if (!it.hasNext()) {
            return false;
        }
        LogUtil.consume(it.next());
        throw null;
    }

    @Override
    public final Object clone() {
        try {
            // The class implements Cloneable, so super.clone should not throw. The catch only
            // turns the checked exception into an AssertionError.
            return (ClassExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}

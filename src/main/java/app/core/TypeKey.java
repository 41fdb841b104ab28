package app.core;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class TypeKey {
    public final int hash;
    public final Class<?> rawType;
    public final Type type;

    public TypeKey(Type type) {
        // Throws NullPointerException on null before any other work.
        type.getClass();
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        // The hash is taken once from the canonical type. equals compares canonical types with
        // $Gson$Types.equals, so both must agree on which types are equal.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeKey) && $Gson$Types.equals(this.type, ((TypeKey) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}

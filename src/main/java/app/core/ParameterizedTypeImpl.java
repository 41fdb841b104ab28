/*
 * An immutable value type that describes a generic type as a raw type, an optional owner and a
 * list of type arguments, all taken from reflection Type objects. The constructor validates every
 * part and canonicalizes it through $Gson$Types. Equality, hashing and printing are all derived
 * from the stored raw type, owner and argument array.
 */
package app.core;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type type, Type... arguments) {
        if (type instanceof Class) {
            Class cls = (Class) type;
            // For a Class raw type, an owner must be given exactly when the class is nested. A
            // top-level class given an owner, or a nested class given none, fails these checks.
            $Gson$Preconditions.checkArgument(ownerType != null || cls.getEnclosingClass() == null);
            $Gson$Preconditions.checkArgument(ownerType == null || cls.getEnclosingClass() != null);
        }
        this.ownerType = ownerType == null ? null : $Gson$Types.canonicalize(ownerType);
        this.rawType = $Gson$Types.canonicalize(type);
        // The clone keeps later writes to the caller's array from changing this instance. The loop
        // below then replaces each slot with its canonical form.
        this.typeArguments = arguments.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            // Any null argument throws at its index before canonicalization runs.
            if (arguments[i] == null) {
                throw new NullPointerException();
            }
            $Gson$Preconditions.checkArgument(!(this.typeArguments[i] instanceof Class) || !((Class) this.typeArguments[i]).isPrimitive());
            this.typeArguments[i] = $Gson$Types.canonicalize(this.typeArguments[i]);
        }
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && $Gson$Types.equals(this, (ParameterizedType) obj);
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot alter the stored arguments.
        return this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    public final int hashCode() {
        // Combines the argument, raw type and owner hashes with XOR, and counts an absent owner as
        // 0.
        int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type owner = this.ownerType;
        return hash ^ (owner != null ? owner.hashCode() : 0);
    }

    public final String toString() {
        Type[] arguments = this.typeArguments;
        // Reserves 30 characters per part as a capacity guess, for example 90 for two arguments.
        StringBuilder sb = new StringBuilder((arguments.length + 1) * 30);
        sb.append($Gson$Types.typeToString(this.rawType));
        // With no arguments it prints only the raw type, without angle brackets.
        if (arguments.length == 0) {
            return sb.toString();
        }
        sb.append("<");
        sb.append($Gson$Types.typeToString(arguments[0]));
        for (int i = 1; i < arguments.length; i++) {
            sb.append(", ");
            sb.append($Gson$Types.typeToString(arguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}

package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Offers its single adapter only for types that match matchValue. matchMode decides how: 0 means
 * the exact raw class, 1 means that class or any subtype, and any other value compares the whole
 * TypeToken with equals.
 */
public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter adapter;
   public final int matchMode;
   public final Object matchValue;

   public SingleTypeAdapterFactory(Object matchValue, TypeAdapter adapter, int matchMode) {
      this.matchMode = matchMode;
      this.matchValue = matchValue;
      this.adapter = adapter;
   }

   @Override
   public TypeAdapter create(Gson converter, TypeToken typeKey) {
      boolean matches;
      TypeAdapter result;
      resolved: {
         matches = false;
         TypeAdapter candidate;
         switch (this.matchMode) {
            case 0:
               candidate = this.adapter;
               if (typeKey.getRawType() == (Class<?>)this.matchValue) {
                  matches = true;
               }

               result = candidate;
               if (matches) {
                  break resolved;
               }

               result = null;
               break resolved;
            case 1:
               candidate = this.adapter;
               // isAssignableFrom accepts matchValue itself as well as its subclasses and
               // implementers.
               if (((Class)this.matchValue).isAssignableFrom(typeKey.getRawType())) {
                  matches = true;
               }

               result = candidate;
               if (matches) {
                  break resolved;
               }
               break;
            default:
               candidate = this.adapter;
               if (typeKey.equals((TypeToken)this.matchValue)) {
                  matches = true;
               }

               result = candidate;
               if (matches) {
                  break resolved;
               }
         }

         // Any mismatch returns null, meaning this factory offers no adapter for the type.
         result = null;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder;
      switch (this.matchMode) {
         case 0:
            builder = (new StringBuilder()).append("Factory[type=");
            return builder.append(((Class)this.matchValue).getName()).append(",adapter=").append(this.adapter).append("]").toString();
         case 1:
            builder = (new StringBuilder()).append("Factory[typeHierarchy=");
            return builder.append(((Class)this.matchValue).getName()).append(",adapter=").append(this.adapter).append("]").toString();
         default:
            // In other modes matchValue holds a TypeToken rather than a Class, so the Class casts
            // above are never reached.
            return super.toString();
      }
   }
}

package app.core;

import app.core.sx0;
import app.core.ux0;
import app.core.xz0;

/**
 * Set that always holds exactly one non-null element; size is always 1.
 */
public final class SingleElementSet extends ux0 {
   public final transient Object element;

   public SingleElementSet(Object element) {
      this.element = element;
      if(element == null) {
        throw new NullPointerException();
      }
   }

   @Override
   public final sx0 a() {
      return sx0.o(this.element);
   }

   @Override
   public final int b(int offset, Object[] array) {
      // Writes the element at offset and returns the next free index, so offset 3 returns 4. The
      // array needs room at offset.
      array[offset] = this.element;
      return offset + 1;
   }

   @Override
   public final boolean contains(Object other) {
      return this.element.equals(other);
   }

   @Override
   public final boolean f() {
      return false;
   }

   @Override
   public final int hashCode() {
      return this.element.hashCode();
   }

   @Override
   public final RemovableIterator iterator() {
      return new xz0(this.element);
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final String toString() {
      String text = this.element.toString();
      // The extra 2 in the capacity is for the two brackets.
      StringBuilder builder = new StringBuilder(String.valueOf(text).length() + 2);
      builder.append('[').append(text).append(']');
      return builder.toString();
   }
}

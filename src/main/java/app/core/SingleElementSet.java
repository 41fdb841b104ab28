/*
 * Immutable set holding exactly one element. The constructor rejects null with
 * NullPointerException, so every other method calls the element's methods without a null check.
 */
package app.core;


public final class SingleElementSet extends ImmutableSet {
   public final transient Object element;

   public SingleElementSet(Object element) {
      this.element = element;
      if(element == null) {
        throw new NullPointerException();
      }
   }

   @Override
   public final AbstractImmutableList asList() {
      return AbstractImmutableList.of(this.element);
   }

   @Override
   public final int copyIntoArray(int offset, Object[] array) {
      // Writes the element at offset and returns the next free index, e.g. offset 3 returns 4.
      array[offset] = this.element;
      return offset + 1;
   }

   @Override
   public final boolean contains(Object other) {
      // contains(null) is false, because equals on the non-null element decides.
      return this.element.equals(other);
   }

   @Override
   public final boolean isPartialView() {
      return false;
   }

   @Override
   public final int hashCode() {
      // The element's own hash equals the sum of hashes over a one-element set.
      return this.element.hashCode();
   }

   @Override
   public final RemovableIterator iterator() {
      return new SingleElementIterator(this.element);
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final String toString() {
      String text = this.element.toString();
      // Capacity is the text length plus two for the brackets, so "abc" becomes "[abc]".
      StringBuilder builder = new StringBuilder(String.valueOf(text).length() + 2);
      builder.append('[').append(text).append(']');
      return builder.toString();
   }
}

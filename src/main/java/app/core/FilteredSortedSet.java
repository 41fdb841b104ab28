/*
 * A sorted set view that exposes only the elements of a backing sorted set that pass a predicate.
 * Ordering comes from the backing set's comparator. Range views wrap the backing set's own range
 * views with the same predicate, so they stay backed by the original set and stay filtered.
 */
package app.core;

import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredCollection implements SortedSet {
   public FilteredSortedSet(SortedSet set, Predicate predicate) {
      super(set, predicate);
   }

   @Override
   public final Comparator comparator() {
      return ((SortedSet)this.unfiltered).comparator();
   }

   @Override
   public final Object first() {
      // Walks the backing set in ascending order and returns the first match; the getClass calls
      // fail with NullPointerException on a null iterator or predicate. With no match it throws
      // NoSuchElementException.
      Iterator it = this.unfiltered.iterator();
      it.getClass();
      this.predicate.getClass();

      while (it.hasNext()) {
         Object element = it.next();
         if (this.predicate.apply(element)) {
            return element;
         }
      }

      throw new NoSuchElementException();
   }

   @Override
   public final SortedSet headSet(Object upperBound) {
      return new FilteredSortedSet(((SortedSet)this.unfiltered).headSet(upperBound), this.predicate);
   }

   @Override
   public final Object last() {
      SortedSet set = (SortedSet)this.unfiltered;

      // Searches from the top down: if the largest element fails, the search narrows to the
      // elements strictly below it. For {1, 2, 3} with an even-only predicate, 3 fails, headSet(3)
      // is {1, 2}, and 2 is returned; when nothing matches, last() on the emptied set throws
      // NoSuchElementException.
      Object result;
      do {
         result = set.last();
         if (this.predicate.apply(result)) {
            break;
         }

         set = set.headSet(result);
      } while (true);

      return result;
   }

   @Override
   public final SortedSet subSet(Object fromElement, Object toElement) {
      return new FilteredSortedSet(((SortedSet)this.unfiltered).subSet(fromElement, toElement), this.predicate);
   }

   @Override
   public final SortedSet tailSet(Object fromElement) {
      return new FilteredSortedSet(((SortedSet)this.unfiltered).tailSet(fromElement), this.predicate);
   }
}

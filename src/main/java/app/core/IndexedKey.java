/*
 * Serializable pair of a fixed index and label, with a changeable slot that starts at -1.
 */
package app.core;

import java.io.Serializable;

public final class IndexedKey implements Serializable {
   public final int index;
   public int slot;
   public final String label;

   public IndexedKey(int index, String label) {
      this.index = index;
      this.label = label;
      this.slot = -1;
   }
}

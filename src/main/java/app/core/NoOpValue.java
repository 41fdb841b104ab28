/*
 * Base type whose toString gives the runtime class name followed by (NOP).
 */
package app.core;

import java.io.Serializable;

public abstract class NoOpValue implements Named, Serializable {
   @Override
   public final String toString() {
      return this.getClass().getName() + "(NOP)";
   }
}

package app.core;

import java.io.Serializable;

public abstract class NoOpValue implements Named, Serializable {
   @Override
   public final String toString() {
      String name = this.getClass().getName();
      return name + "(NOP)";
   }
}

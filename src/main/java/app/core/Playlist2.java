/*
 * A serializable named playlist holding a list of items; cache is one static map shared by every
 * instance.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public final class Playlist2 implements Serializable {
   public static final HashMap cache = new HashMap<>();
   public String name;
   public final Vector items = new Vector();
}

/*
 * Serializable name and Vector of entries; the static HashMap is shared by all instances.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public final class NameRegistry implements Serializable {
    public static final HashMap registry = new HashMap();
    public String name;
    public final Vector entries = new Vector();
}

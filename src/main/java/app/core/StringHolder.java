/*
 * Serializable wrapper around a single mutable string.
 */
package app.core;

import java.io.Serializable;

public final class StringHolder implements Serializable {
    public String text;
}

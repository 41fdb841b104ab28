/*
 * File-name filter with two modes: mode 0 requires the whole name to match a Pattern. Any other
 * mode accepts names that start with a String prefix followed by a dot.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public final class NameFilter implements FilenameFilter {
    public final Serializable filter;
    public final int mode;

    public NameFilter(Serializable filter, int mode) {
        this.mode = mode;
        this.filter = filter;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        switch (this.mode) {
            case 0:
                return ((Pattern) this.filter).matcher(name).matches();
            default:
                // For example, a prefix of "cache" accepts "cache.1" but not "cache1". A filter of
                // the wrong type throws ClassCastException.
                return name.startsWith(((String) this.filter) + ".");
        }
    }
}

/*
 * The two functions over Map.Entry: KEY gives the entry's key, VALUE its value.
 */
package app.core;

import com.google.common.base.Function;
import java.util.Map;

public enum MapEntryFunction implements Function {
    KEY,
    VALUE;

    @Override
    public final Object apply(Object entry) {
        return this == KEY ? ((Map.Entry) entry).getKey() : ((Map.Entry) entry).getValue();
    }
}

/*
 * Abstract Resources subclass passing one null argument to its superclass constructor.
 */
package app.core;

import android.content.res.Resources;

public abstract class BaseResources extends Resources {
    protected BaseResources() {
        super(null);
    }
}

/*
 * Runtime-retained annotation carrying one LifecycleEvent value.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    LifecycleEvent value();
}

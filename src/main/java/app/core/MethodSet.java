/*
 * Bundles three java.lang.reflect.Method references, set once in the constructor and exposed as
 * final fields.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodSet {

    public final Method firstMethod;

    public final Method secondMethod;

    public final Method thirdMethod;

    public MethodSet(Method method, Method method2, Method method3) {
        this.firstMethod = method;
        this.secondMethod = method2;
        this.thirdMethod = method3;
    }
}

package app.core;

/**
 * Base of option sets: eleven option values and one flag, kept as given.
 */
public abstract class BaseOptions {
    public final Object[] options;
    public final boolean flag;

    public BaseOptions(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7,
            Object o8, Object o9, boolean flag, Object o10, Object o11) {
        this.options = new Object[] {o1, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11};
        this.flag = flag;
    }
}

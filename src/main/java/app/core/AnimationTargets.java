/*
 * Created once when the class loads, so every reader of defaultInstance gets the same
 * AnimationTarget.
 */
package app.core;

/**
 * Holds a shared AnimationTarget instance.
 */
public abstract class AnimationTargets {

    public static final AnimationTarget defaultInstance = new AnimationTarget();
}

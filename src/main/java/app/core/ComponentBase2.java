package app.core;

/**
 * Common base of several helper classes (BaseModel, BaseTask, ListenerBase …); it adds no members.
 */
public abstract class ComponentBase2 {
}

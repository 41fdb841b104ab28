/*
 * Contract for turning a TaskRunnable into another one, given an options holder.
 */
package app.core;

public interface RequestTransformer {
    TaskRunnable transform(TaskRunnable task, OptionsHolder options) ;
}

/*
 * FutureTask that orders jobs for a priority queue. Higher-ranked priorities come first, and jobs
 * of equal priority keep their sequence order, lower first.
 */
package app.core;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final PrioritizedJob task;

    public PriorityFutureTask(PrioritizedJob task) {
        super(task, null);
        this.task = task;
    }

    @Override
    public final int compareTo(Object other) {
        // The cast is unchecked, so comparing with any other type throws ClassCastException.
        PriorityFutureTask otherTask = (PriorityFutureTask) other;
        PrioritizedJob priorityTask = task;
        int p1 = priorityTask.priority;
        PrioritizedJob priorityTask2 = otherTask.task;
        int p2 = priorityTask2.priority;
        // Example: ranks 3 for this task and 1 for the other give 1 - 3 = -2, so this task sorts
        // first. Equal priorities with sequences 4 and 7 give -3.
        return (p1 == p2) ? priorityTask.sequence - priorityTask2.sequence : LogUtil.rank(p2) - LogUtil.rank(p1);
    }
}

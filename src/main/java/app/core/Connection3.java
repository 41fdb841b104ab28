/*
 * Progress of a zip task: state is 1 while ready and 2 while busy; completedWork counts the bytes
 * done out of totalWork, and percentDone follows it (0 to 100).
 */
package app.core;

public final class Connection3 {
    public int state = 1;
    public long totalWork;
    public long completedWork;
    public int percentDone;

    public final void addProgress(long workCompleted) {
        completedWork += workCompleted;
        if (totalWork > 0) {
            percentDone = (int) Math.min(100L, completedWork * 100L / totalWork);
        }
    }
}

package app.core;

/**
 * The delayed next step of a multiscreen channel sequence: runs step `step` of a new
 * ChannelSwitchTask on the same activity as `task`.
 */
public final class ChannelSwitchStep implements Runnable {
    public final int step;
    public final ChannelSwitchTask task;

    public ChannelSwitchStep(int step, ChannelSwitchTask task) {
        this.step = step;
        this.task = task;
    }

    @Override
    public final void run() {
        new ChannelSwitchTask(this.task.activity, this.step).run();
    }
}

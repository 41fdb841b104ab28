/*
 * Base for a task that runs a subclass's performTask either inline or through an executor, and
 * tracks work totals and a state code in a shared progress object. start zeroes the counters and
 * sets state 2. In busy mode it then computes the total size and hands a DeferredTask2 to the
 * executor; otherwise it calls runTask directly, which sets state 1 however performTask ends. The
 * executor field also holds the presenter selector that the selector constructors install.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public abstract class AbstractZipTask {
    public Object executor;
    public final Object state;
    public boolean busy;

    /**
     * Copies the state, busy flag and executor references from the callback, so this task and the
     * callback share one progress object.
     */
    public AbstractZipTask(TaskCallback callback) {
        this.state = (Connection3) callback.state;
        this.busy = callback.busy;
        this.executor = (ExecutorService) callback.executor;
    }

    public AbstractZipTask(ItemPresenter presenter) {
        this.state = new TaskState();
        this.setPresenterSelector(new FixedPresenterSelector(presenter));
    }

    public AbstractZipTask(PresenterSelector presenterSelector) {
        this.state = new TaskState();
        this.setPresenterSelector(presenterSelector);
    }

    public final void setPresenterSelector(PresenterSelector presenterSelector) {
        if (presenterSelector == null) {
            throw new IllegalArgumentException("Presenter selector must not be null");
        } else {
            PresenterSelector existing = (PresenterSelector) this.executor;
            boolean hadExisting = existing != null;

            this.executor = presenterSelector;
            // Only a replacement clears the state; the first selector set by a constructor finds
            // the field null and skips reset.
            if (hadExisting) {
                this.reset();
            }

        }
    }

    public final void start(PlaybackStateBase playbackState) throws CancelException {
        // state 2 marks the task as busy
        if (this.busy && ((Connection3) this.state).state == 2) {
            // In busy mode, a second start while state is still 2 is refused; in inline mode this
            // check is skipped.
            throw new CancelException("invalid operation - Zip4j is in busy state");
        } else {
            Connection3 s = ((Connection3) this.state);
            s.totalWork = 0L;
            s.completedWork = 0L;
            s.state = 2;
            this.getTotalWork();
            if (this.busy) {
                s.totalWork = this.computeSize(playbackState);
                ((ExecutorService) this.executor).execute(new DeferredTask2(23, this, playbackState));
            } else {
                this.runTask(playbackState, s);
            }

        }
    }

    public final void reset() {
        TaskState s = (TaskState) this.state;
        s.clear();
    }

    public final void finish() {
        // fails fast when no progress state is set
        ((Connection3) this.state).getClass();
    }

    public final void runTask(Object input, Connection3 progress) throws CancelException {
        try {
            this.performTask(input, progress);
            progress.getClass();
            progress.state = 1;
        } catch (CancelException e) {
            // Every exit path sets state 1, so a failed run does not leave state at 2; exceptions
            // other than CancelException are wrapped in one.
            progress.state = 1;
            throw e;
        } catch (Exception e) {
            progress.state = 1;
            throw new CancelException(e);
        }
    }

    public abstract long computeSize(PlaybackStateBase playbackState) throws CancelException;

    public abstract void performTask(Object input, Connection3 progress) throws IOException;

    public abstract Object getItem(int position);

    public abstract int getTotalWork();

    public abstract int getProgressCount();
}

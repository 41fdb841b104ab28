package app.core;

public final class DeferredCall implements Runnable {
    public final int field;
    public final EventDispatcher data;
    public final ListenerTarget target;

    public DeferredCall(EventDispatcher data, ListenerTarget target, int mode) {
        this.field = mode;
        this.data = data;
        this.target = target;
    }

    @Override
    public final void run() {

        // Modes 0, 1 and 2 pick the first three callbacks; every other value, negatives included,
        // goes to the fourth. Event fields are read when run, not when built.
        switch (field){
            case 0:{
                this.target.onFirstEvent(this.data.eventType, this.data.payload);
                break;
            }
            case 1:{
                this.target.onSecondEvent(this.data.eventType, this.data.payload);
                break;
            }
            case 2:{
                this.target.onThirdEvent(this.data.eventType, this.data.payload);
                break;
            }
            default:{
                this.target.onFourthEvent(this.data.eventType, this.data.payload);
            }
        }
    }
}

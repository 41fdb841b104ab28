/*
 * Callback with two kinds. kind 0 fills one of three SeekIndex slots on a gg1 from source and
 * holder; any other kind only checks its argument. In both kinds the argument must be a non-null
 * w5: a wrong type throws ClassCastException, and null throws NullPointerException at getClass.
 */
package app.core;

public final class ResultCallback6 implements u21 {
    public final int kind;
    public final Owner source;
    public final FrameRef holder;

    public ResultCallback6(Owner source, FrameRef holder, int kind) {
        this.kind = kind;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public void a(Object object) {
        switch (this.kind) {
            default: {
                ((w5)object).getClass();
                return;
            }
            case 0: {
                gg1 listener = (gg1)((w5)object);
                listener.getClass();
                Owner owner = this.source;
                // Without source.d, nothing is stored.
                if (owner.d == null) {
                    return;
                }
                FrameRef frameRef = this.holder;
                jh0 format = frameRef.c;
                format.getClass();
                z00 sessions = listener.b;
                pg1 periodId = owner.d;
                periodId.getClass();
                TimelineBase timelineBase = owner.b;
                String string;
                // The string is read while holding the lock on listener.b, so other code locking
                // the same object cannot run alongside sessions.a.
                synchronized (sessions) {
                    string = sessions.a(timelineBase.h(periodId.a, sessions.b).q, periodId).a;
                }
                SeekIndex seekIndex = new SeekIndex(format, frameRef.d, string);
                // frameRef.b picks the slot: 3 goes to thirdIndex, 1 to secondIndex, and 0 and 2
                // fall through to firstIndex; other values discard the new SeekIndex.
                switch (frameRef.b) {
                    default: {
                        return;
                    }
                    case 3: {
                        listener.thirdIndex = seekIndex;
                        return;
                    }
                    case 1: {
                        listener.secondIndex = seekIndex;
                        return;
                    }
                    case 2: 
                    case 0: 
                }
                listener.firstIndex = seekIndex;
            }
        }
    }
}

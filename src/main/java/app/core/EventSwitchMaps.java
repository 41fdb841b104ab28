/*
 * Static lookup tables that turn an enum constant into a small case number for switch dispatch.
 * The event table holds 1 to 7 for the LifecycleEvent constants, and the state table holds 1 to 5
 * for Lifecycle.State positions. Any slot left unfilled stays 0. Both arrays are built once in the
 * static initializer and sized from values(), so their length matches the enums at run time.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

public abstract class EventSwitchMaps {
    public static final int[] $SwitchMap$o$LifecycleEvent = new int[LifecycleEvent.values().length];
    public static final int[] $SwitchMap$o$LifecycleState;

    static {
        // Each assignment has its own NoSuchFieldError handler, so a constant missing at run time
        // leaves its slot at 0 without failing class initialization.
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleEvent[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The state table is filled by the fixed positions 2, 3, 4, 0 and 1 rather than by
        // ordinal() lookups. Lifecycle.State therefore needs at least five constants, or the store
        // throws ArrayIndexOutOfBoundsException, which these handlers do not catch.
        $SwitchMap$o$LifecycleState = new int[Lifecycle.State.values().length];
        try {
            $SwitchMap$o$LifecycleState[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$LifecycleState[1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

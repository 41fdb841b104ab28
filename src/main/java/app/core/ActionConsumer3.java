/*
 * Applies a mode-selected action to one callback argument: mode 1 shifts a Target by the offsets
 * in config, and every other mode only casts the argument to AbstractBoard and dereferences it, so
 * a null or non-board argument throws.
 */
package app.core;

public final class ActionConsumer3 implements ValueCallback {
    public final int mode;
    public final OffsetSource config;

    @Override
    public void accept(Object abstractBoard) {
        int newX;
        int newY;
        switch (mode) {
            case 0:
                AbstractBoard board = (AbstractBoard) abstractBoard;
                board.getClass();
                return;
            case 1:
                Target target = (Target) abstractBoard;

                // Offsets are added, not assigned; a target at (10, 20) with offsets (5, -3) ends
                // at (15, 17).
                newX = target.x + config.offsetX;
                newY = target.y + config.offsetY;
                target.x = newX;
                target.y = newY;
                return;
            case 2:

                AbstractBoard item = (AbstractBoard) abstractBoard;
                item.getClass();
                return;
            default:
                AbstractBoard value = (AbstractBoard) abstractBoard;
                value.getClass();
        }
    }

    public ActionConsumer3(int mode, Owner owner, OffsetSource config) {
        this.mode = mode;
        this.config = config;
    }
}

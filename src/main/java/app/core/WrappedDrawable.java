/*
 * Wraps a Drawable and switches each operation on mModeIndex. Mode 0 treats the drawable as a
 * plain one. Any other mode casts it to AnimatedDrawable and reaches into its frame and decoder
 * state. A nonzero mode around a drawable that is not an AnimatedDrawable therefore fails with
 * ClassCastException. prepareToDraw is the one exception: there only mode 1 casts, and every other
 * mode checks the type first.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class WrappedDrawable extends DrawableWrapper {
    public final int mModeIndex;

    public WrappedDrawable(int mode, Drawable drawable) {
        super(drawable);
        this.mModeIndex = mode;
    }

    @Override
    public final int getByteSize() {
        switch (this.mModeIndex) {
            case 0:
                int width = this.drawable.getIntrinsicWidth();
                int height = this.drawable.getIntrinsicHeight();
                // Four bytes per pixel: a 100 × 50 drawable gives 20000. Intrinsic sizes are -1
                // when unknown, so -1 × 50 × 4 is negative, and max clamps it to 1.
                return Math.max(1, width * height * 4);
            default:
                FrameState frameState = ((AnimatedDrawable) this.drawable).state.frameState;
                DecoderState state = (DecoderState) frameState.decoderState;
                int size = state.buffer.limit() + state.inputBytes.length;
                // Adds the buffer's limit, the input array length, four bytes per colour table
                // entry and frameSize. For example, 256 table entries count as 1024 bytes.
                return state.colorTable.length * 4 + size + frameState.frameSize;
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.mModeIndex) {
            case 0:
                return this.drawable.getClass();
            default:
                return AnimatedDrawable.class;
        }
    }

    @Override
    public final void recycleResources() {
        switch (this.mModeIndex) {
            case 0:
                return;
            default:
                // Stopping and marking the drawable recycled first keeps it from drawing a frame
                // while its bitmaps and arrays go back to the pools.
                AnimatedDrawable animated = (AnimatedDrawable) this.drawable;
                animated.stop();
                animated.recycled = true;
                FrameState f = animated.state.frameState;
                f.frames.clear();
                if (f.bitmap != null) {
                    f.bitmapPool.put(f.bitmap);
                    f.bitmap = null;
                }
                f.active = false;
                // Each pending target is cancelled before its reference is dropped, so no load
                // finishes into a released frame state.
                if (f.primaryTarget != null) {
                    f.requestTracker.cancelRequest(f.primaryTarget);
                    f.primaryTarget = null;
                }
                if (f.secondaryTarget != null) {
                    f.requestTracker.cancelRequest(f.secondaryTarget);
                    f.secondaryTarget = null;
                }
                if (f.tertiaryTarget != null) {
                    f.requestTracker.cancelRequest(f.tertiaryTarget);
                    f.tertiaryTarget = null;
                }
                DecoderState dState = (DecoderState) f.decoderState;
                dState.currentBitmap = null;
                // Arrays go back to the array pool only when one is configured; without a pool
                // they are just left for collection.
                if (dState.inputBytes != null) {
                    ArrayPool arrayPool = (ArrayPool) dState.mediaHelper.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(dState.inputBytes);
                    }
                }
                if (dState.colorTable != null) {
                    ArrayPool arrayPool = (ArrayPool) dState.mediaHelper.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(dState.colorTable);
                    }
                }
                if (dState.frameBitmap != null) {
                    ((BitmapPool) dState.mediaHelper.bitmapPool).put(dState.frameBitmap);
                }
                // References are cleared after pooling so this state cannot touch a bitmap or
                // buffer that the pool has handed out again.
                dState.frameBitmap = null;
                dState.buffer = null;
                dState.scratch = null;
                if (dState.workBuffer != null) {
                    ArrayPool arrayPool = (ArrayPool) dState.mediaHelper.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(dState.workBuffer);
                    }
                }
                // Set last, once every resource has been returned or dropped.
                f.released = true;
                return;
        }
    }

    @Override
    public final void prepareToDraw() {
        Bitmap bitmap;
        switch (this.mModeIndex) {
            // Only mode 1 reads the frame bitmap directly; other nonzero modes fall to default,
            // which checks the drawable's type first.
            case 1:
                ((AnimatedDrawable) this.drawable).state.frameState.bitmap.prepareToDraw();
                return;
            default:
                if (this.drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) this.drawable).getBitmap();
                } else if (!(this.drawable instanceof AnimatedDrawable)) {
                    // Drawables that are neither bitmap nor animated have no bitmap to prepare, so
                    // nothing is done.
                    return;
                } else {
                    bitmap = ((AnimatedDrawable) this.drawable).state.frameState.bitmap;
                }
                // Lets the platform prepare the bitmap before it is drawn.
                bitmap.prepareToDraw();
                return;
        }
    }
}

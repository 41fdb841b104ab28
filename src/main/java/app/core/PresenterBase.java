package app.core;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;

    /**
     * Base class with many hooks. The kind value only changes toString.
     */
    public abstract class PresenterBase {
        public int kind;

        public PresenterBase(int kind) {
            this.kind = kind;
        }

        /**
         * The extra argument is not stored.
         */
        public PresenterBase(int kind, int extra) {
            this.kind = kind;
        }

        /**
         * The source is ignored, and kind is always 16.
         */
        public PresenterBase(Object source) {
            this(16, 0);
        }

        /**
         * Grows to 1.5x + 1, or to the next power of two at or above i2 when that is larger.
         * Examples: (10, 12) gives 16 and (10, 40) gives 64. A negative i2 means the element count
         * overflowed.
         */
        public static int newCapacity(int i, int i2) {
            if (i2 < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            int i3 = i + (i >> 1) + 1;
            if (i3 < i2) {
                i3 = Integer.highestOneBit(i2 - 1) << 1;
            }
            // Growth that overflows int is capped at MAX_VALUE.
            return i3 < 0 ? Integer.MAX_VALUE : i3;
        }

        public abstract void applyStyle(Typeface typeface, boolean z);

        public abstract boolean canHandle(ActionContext context, ActionSource source);

        public abstract Intent buildIntent(Object obj);

        public abstract Object createInstance(Class type) throws IllegalAccessException, InvocationTargetException;

        public abstract FrameLayout createOverlay(RecyclerView recycleview);

        public abstract void onHide();

        public abstract void onShow();

        public abstract void showMessage(int i, String s, boolean b);

        public SyncResult createWidget(androidx.activity.ContractHost host, Object content) {
            // Returns null unless a subclass overrides it.
            return null;
        }

        public abstract Object getContent();

        public abstract Object resolveIntent(Intent intent, int i);

        public abstract void onFailure(ItemHolder item, Thread thread);

        public abstract boolean handleAction(ActionContext context, Object action, Object value);

        public abstract void onComplete();

        public abstract void onError(Exception exception);

        public abstract boolean replaceItem(ActionContext context, ItemHolder oldItem, ItemHolder newItem);

        public abstract void onSwap(ItemHolder firstItem, ItemHolder secondItem);

        public abstract void applyTypeface(Typeface typeface);

        public abstract void setProgress(int i);

        public abstract void submit(Payload payload);

        public abstract void applyOffset(float x, float y, MotionTarget motionTarget);

        public abstract void onEvent(AnimationParams params);

        public abstract void clearItems();

        public void onPrepare() {
        }

        public void onRelease() {
        }

        public void onAttach(AnimationParams params) {
        }

        public void onDetach(AnimationParams params) {
        }

        public void onRemove(AnimationParams params) {
        }

        @Override
        public String toString() {
            switch (kind) {
                case 12:
                    // For kind 12, getContent must not return null.
                    return getContent().toString();
                default:
                    return super.toString();
            }
        }

        public abstract void setTitle(String title);

        public final void postTypeface(Typeface typeface) {
            // Posts to the main looper whatever the calling thread.
            new Handler(Looper.getMainLooper()).post(new IndexedRunnable(4, this, typeface));
        }

        public final void notifyOnMainThread(final int mode) {
            new Handler(Looper.getMainLooper()).post(new ActivityHolder(  mode, 0,  this));
        }

        public abstract void onFocusItem(View view, View view2);

}

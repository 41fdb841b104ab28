/*
 * Abstract base whose subclasses are told apart by an integer kind field. Most hooks throw
 * UnsupportedOperationException unless a subclass overrides them. The prepare, release, attach,
 * detach and remove hooks do nothing, and createWidget returns null. The class also provides a
 * capacity-growth helper and two methods that post work to the main thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;

    public abstract class PresenterBase {
        /**
         * Read by toString, where kind 12 makes it print getContent.
         */
        public int kind;

        public PresenterBase(int kind) {
            this.kind = kind;
        }

        /**
         * extra is accepted but not stored.
         */
        public PresenterBase(int kind, int extra) {
            this.kind = kind;
        }

        /**
         * source is ignored, so every instance built this way has kind 16.
         */
        public PresenterBase(Object source) {
            this(16, 0);
        }

        /**
         * Grows to 1.5x + 1, or to the next power of two at or above minCapacity when that is larger.
         * Examples: (10, 12) gives 16 and (10, 40) gives 64. A negative minCapacity means the element count
         * overflowed.
         */
        public static int newCapacity(int oldCapacity, int minCapacity) {
            if (minCapacity < 0) {
                throw new AssertionError("cannot store more than MAX_VALUE elements");
            }
            // Example: from 0 the next capacity is 1, and from 100 it is 151 unless minCapacity
            // asks for more.
            int capacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (capacity < minCapacity) {
                // When minCapacity is a power of two, this gives exactly that value: for 16,
                // highestOneBit(15) is 8 and 8 << 1 is 16.
                capacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // Example: minCapacity 2^30 + 1 gives highestOneBit(2^30) << 1, which overflows to a
            // negative int and is replaced by Integer.MAX_VALUE.
            return capacity < 0 ? Integer.MAX_VALUE : capacity;
        }

        // Each subclass overrides only the hooks of its own kind; the others throw.
        public void applyStyle(Typeface typeface, boolean z) {
            throw new UnsupportedOperationException();
        }

        public boolean canHandle(Object context, Object source) {
            throw new UnsupportedOperationException();
        }

        public Intent buildIntent(Object obj) {
            throw new UnsupportedOperationException();
        }

        public Object createInstance(Class type) throws IllegalAccessException, InvocationTargetException {
            throw new UnsupportedOperationException();
        }

        public FrameLayout createOverlay(RecyclerView recycleview) {
            throw new UnsupportedOperationException();
        }

        public void onHide() {
            throw new UnsupportedOperationException();
        }

        public void onShow() {
            throw new UnsupportedOperationException();
        }

        public void showMessage(int i, String s, boolean b) {
            throw new UnsupportedOperationException();
        }

        /**
         * Unlike the other hooks, this one returns null by default instead of throwing.
         */
        public ActivityResultContract.SynchronousResult createWidget(Context host, Object content) {
            return null;
        }

        public Object getContent() {
            throw new UnsupportedOperationException();
        }

        public Object resolveIntent(Intent intent, int i) {
            throw new UnsupportedOperationException();
        }

        public void onFailure(Object item, Thread thread) {
            throw new UnsupportedOperationException();
        }

        public boolean handleAction(Object context, Object action, Object value) {
            throw new UnsupportedOperationException();
        }

        public void onComplete() {
            throw new UnsupportedOperationException();
        }

        public void onError(Exception exception) {
            throw new UnsupportedOperationException();
        }

        public boolean replaceItem(Object context, Object oldItem, Object newItem) {
            throw new UnsupportedOperationException();
        }

        public void onSwap(Object firstItem, Object secondItem) {
            throw new UnsupportedOperationException();
        }

        public void applyTypeface(Typeface typeface) {
            throw new UnsupportedOperationException();
        }

        public void setProgress(int progress) {
            throw new UnsupportedOperationException();
        }

        public void submit(Object payload) {
            throw new UnsupportedOperationException();
        }

        public void applyOffset(float x, float y, Object motionTarget) {
            throw new UnsupportedOperationException();
        }

        public void onEvent(ItemBridgeAdapter.ViewHolder params) {
            throw new UnsupportedOperationException();
        }

        public void clearItems() {
            throw new UnsupportedOperationException();
        }

        /**
         * These five hooks default to doing nothing, so calling them on a subclass that does not
         * override them has no effect.
         */
        public void onPrepare() {
        }

        public void onRelease() {
        }

        public void onAttach(ItemBridgeAdapter.ViewHolder params) {
        }

        public void onDetach(ItemBridgeAdapter.ViewHolder params) {
        }

        public void onRemove(ItemBridgeAdapter.ViewHolder params) {
        }

        @Override
        public String toString() {
            // Kind 12 relies on getContent, which throws unless overridden. A null content throws
            // NullPointerException here.
            switch (kind) {
                case 12:
                    return getContent().toString();
                default:
                    return super.toString();
            }
        }

        public void setTitle(String title) {
            throw new UnsupportedOperationException();
        }

        public final void postTypeface(Typeface typeface) {
            // The Handler on the main looper runs a TaskArgs holding code 4, this instance and the
            // typeface on the main thread, whatever thread calls this. The call returns before the
            // task runs.
            new Handler(Looper.getMainLooper()).post(new TaskArgs(4, this, typeface));
        }

        public final void notifyOnMainThread(final int mode) {
            // Same pattern, posting a PlaybackTaskRunnable that holds mode, 0 and this instance.
            new Handler(Looper.getMainLooper()).post(new PlaybackTaskRunnable(  mode, 0,  this));
        }

        public void onFocusChange(View view, View view2) {
            throw new UnsupportedOperationException();
        }

}

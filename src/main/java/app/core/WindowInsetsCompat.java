/*
 * Wraps platform WindowInsets behind a WindowInsetsImpl chosen by SDK level (30, 29, 28 or older)
 * and reads the four inset sides through it. toCompat also records the root view and its root
 * insets when the view is attached. toWindowInsets returns the platform object only when the impl
 * wraps one. Equality and hashing delegate to the impl, so two wrappers are equal when their impls
 * are.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED;
    public final WindowInsetsImpl impl;

    static {
        // The shared CONSUMED instance comes from the impl class matching the running SDK and is
        // chosen once, at class load.
        if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = WindowInsetsImpl30.CONSUMED;
        } else {
            CONSUMED = WindowInsetsImpl.CONSUMED;
        }
    }

    public WindowInsetsCompat() {
        this.impl = new WindowInsetsImpl(this);
    }

    public static InsetsValue insetInsets(InsetsValue insets, int left, int top, int right, int bottom) {
        // Each side is reduced by its amount and clamped at zero: left 10 minus 4 gives 6, left 3
        // minus 4 gives 0.
        int max = Math.max(0, insets.left - left);
        int max2 = Math.max(0, insets.top - top);
        int max3 = Math.max(0, insets.right - right);
        int max4 = Math.max(0, insets.bottom - bottom);
        if (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) {
            return insets;
        }
        return InsetsValue.of(max, max2, max3, max4);
    }

    public static WindowInsetsCompat toCompat(WindowInsets insets, View view) {
        // A null platform object fails here with NullPointerException.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(insets));
        if (view != null) {
            WeakHashMap weakHashMap = ViewCompat.viewInfoStore;
            // Root data is recorded only while the view is attached to a window; a detached or
            // null view leaves it unset.
            if (ViewAttachHelper.isAttachedToWindow(view)) {
                WindowInsetsCompat rootWindowInsets = RootInsetsHelper.fromRoot(view);
                WindowInsetsImpl windowInsetsImpl = windowInsetsCompat.impl;
                windowInsetsImpl.setRootInsets(rootWindowInsets);
                windowInsetsImpl.setRootView(view.getRootView());
            }
        }
        return windowInsetsCompat;
    }

    public final int getTop() {
        return this.impl.getInsets().top;
    }

    public final int getLeft() {
        return this.impl.getInsets().left;
    }

    public final int getRight() {
        return this.impl.getInsets().right;
    }

    public final int getBottom() {
        return this.impl.getInsets().bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsImpl windowInsetsImpl = ((WindowInsetsCompat) obj).impl;
        return Objects.equals(this.impl, windowInsetsImpl);
    }

    public final WindowInsets toWindowInsets() {
        WindowInsetsImpl windowInsetsImpl = this.impl;
        // Only wrapper impls carry platform insets; every other impl yields null.
        if (windowInsetsImpl instanceof WindowInsetsImplWrapper) {
            return ((WindowInsetsImplWrapper) windowInsetsImpl).platformInsets;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        WindowInsetsImpl windowInsetsImpl = this.impl;
        return windowInsetsImpl == null ? 0 : windowInsetsImpl.hashCode();
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        WindowInsetsImplLegacy windowInsetsImplLegacy;
        // Checked newest first, so each device gets the most recent impl its SDK supports.
        if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsImplLegacy = new WindowInsetsImpl30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            windowInsetsImplLegacy = new WindowInsetsImpl29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            windowInsetsImplLegacy = new WindowInsetsImpl28(this, windowInsets);
        } else {
            windowInsetsImplLegacy = new WindowInsetsImplLegacy(this, windowInsets);
        }
        this.impl = windowInsetsImplLegacy;
    }
}

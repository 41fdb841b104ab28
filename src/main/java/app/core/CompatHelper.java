/*
 * Static pass-through helpers, each forwarding its arguments to a single Android framework call on
 * a media, audio, view-attribute, TLS socket or popup object. The class holds no state, so the
 * helpers can be called in any order, and being abstract it is used only through these static
 * methods.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.syralix.appforcepro.R;

import javax.net.ssl.SSLSocket;

public abstract class CompatHelper {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.
                PerformancePoint(width, height, frameRate);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    /**
     * Passes R.attr.coordinatorLayoutStyle as the default style attribute and 0 as the default
     * style resource, so the saved attribute data is tied to the coordinator layout's themed
     * style.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] iArr,
                                               AttributeSet attributeSet, TypedArray typedArray) {
        layout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray,
                R.attr.coordinatorLayoutStyle, 0);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // Always passes true; nothing here turns session tickets back off.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static void clipToScreen(android.widget.PopupWindow popupWindow) {
        popupWindow.setIsClippedToScreen(true);
    }
}

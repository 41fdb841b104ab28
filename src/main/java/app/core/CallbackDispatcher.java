/*
 * Routes camera preview lifecycle events to one of several behaviours chosen by kind, with target
 * holding the object that behaviour acts on. Kind 0 treats target as a MediaPlayerHost and relays
 * every event to each dispatcher in its callbacks list, so one camera listener can feed many. Kind
 * 1 treats target as a CameraActivityHelper and reacts only to closing and errors. Any other kind
 * treats target as a ViewfinderView and reacts only to the preview being sized.
 */
package app.core;

import android.graphics.Rect;
import android.util.Log;

import com.syralix.appforcepro.R;
import com.journeyapps.barcodescanner.CameraPreview.StateListener;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

public final class CallbackDispatcher implements StateListener {
    /**
     * Selects the branch in every callback, and must match the runtime type of target or the casts
     * below throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void previewStarted() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Each registered callback must itself be a CallbackDispatcher; any other listener
                // type fails this cast.
                for (StateListener callback : (ArrayList<StateListener>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).previewStarted();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void previewStopped() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (StateListener callback : (ArrayList<StateListener>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).previewStopped();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void cameraClosed() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (StateListener callback : (ArrayList<StateListener>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).cameraClosed();
                }
                return;
            case 1:
                CameraActivityHelper cameraActivityHelper = (CameraActivityHelper) obj;
                // The activity is finished only when the helper has already marked itself closed;
                // otherwise the close event is ignored.
                if (cameraActivityHelper.closed) {
                    Log.d("tk", "Camera closed; finishing activity");
                    cameraActivityHelper.activity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void cameraError(Exception exc) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (StateListener callback : (ArrayList<StateListener>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).cameraError(exc);
                }
                return;
            // Every camera failure, whatever the exception, is reported with the same fixed
            // framework-bug message; exc itself is not shown.
            case 1:
                ((CameraActivityHelper) obj).showError(((CameraActivityHelper) obj).activity.getString(R.string.zxing_msg_camera_framework_bug));
                return;
            default:
                return;
        }
    }

    @Override
    public final void previewSized() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (StateListener callback : (ArrayList<StateListener>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).previewSized();
                }
                return;
            // The helper kind has nothing to do when the preview size becomes known.
            case 1:
                return;
            default:
                ViewfinderView viewfinderView = (ViewfinderView) obj;
                if (viewfinderView.w != null) {
                    Rect framingRect = viewfinderView.w.getFramingRect();
                    Size size = viewfinderView.w.getPreviewSize();
                    // Both values are stored together or not at all, so a missing framing
                    // rectangle or preview size leaves the previous pair in x and y.
                    if (framingRect != null && size != null) {
                        viewfinderView.x = framingRect;
                        viewfinderView.y = size;
                    }
                }
                // The redraw runs even when w is null or the values were incomplete.
                viewfinderView.invalidate();
                return;
        }
    }
}

package app.core;

import android.graphics.Rect;
import android.util.Log;

import com.syralix.appforcepro.R;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

/**
 * kind picks both the target type and the behaviour. With 0 the target is a MediaPlayerHost and
 * every call is forwarded to its callbacks. With 1 it is a CameraActivityHelper. Any other value
 * treats it as a ViewfinderView. A target of the wrong type makes the casts throw.
 */
public final class CallbackDispatcher implements Callback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResumed() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Each registered callback must itself be a CallbackDispatcher; any other Callback
                // type fails this cast.
                for (Callback callback : (ArrayList<Callback>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).onResumed();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPaused() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (Callback callback : (ArrayList<Callback>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).onPaused();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onClosed() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (Callback callback : (ArrayList<Callback>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).onClosed();
                }
                return;
            case 1:
                CameraActivityHelper cameraActivityHelper = (CameraActivityHelper) obj;
                // The activity is finished only when the helper has already marked itself closed;
                // otherwise the close is ignored.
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
    public final void onError(Exception exc) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (Callback callback : (ArrayList<Callback>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).onError(exc);
                }
                return;
            case 1:
                ((CameraActivityHelper) obj).showError(((CameraActivityHelper) obj).activity.getString(R.string.zxing_msg_camera_framework_bug));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPreview() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                for (Callback callback : (ArrayList<Callback>) ((MediaPlayerHost) obj).callbacks) {
                    ((CallbackDispatcher) callback).onPreview();
                }
                return;
            case 1:
                return;
            default:
                ViewfinderView viewfinderView = (ViewfinderView) obj;
                if (viewfinderView.w != null) {
                    Rect framingRect = viewfinderView.w.getFramingRect();
                    Size size = viewfinderView.w.getPreviewSize();
                    // Frame and preview size are replaced together, and only when both are
                    // available, so a partial update keeps the previous pair. The redraw below
                    // runs either way.
                    if (framingRect != null && size != null) {
                        viewfinderView.x = framingRect;
                        viewfinderView.y = size;
                    }
                }
                viewfinderView.invalidate();
                return;
        }
    }
}

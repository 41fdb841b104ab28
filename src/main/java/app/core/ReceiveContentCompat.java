/*
 * Thin static bridges to the View receive-content calls added in API 31, converting between the ps
 * payload wrapper and the platform ContentInfo.
 */
package app.core;

import android.view.ContentInfo;
import android.view.View;

import app.core.bo1;
import app.core.ps;

public abstract class ReceiveContentCompat {
    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ps performReceiveContent(View view, ps payload) {
        ContentInfo contentInfo = payload.a.j();
        ContentInfo performReceiveContent = view.performReceiveContent(contentInfo);
        // Null means the view consumed everything. Getting the same object back means nothing was
        // consumed, so the original payload is returned instead of a new wrapper.
        if (performReceiveContent == null) {
            return null;
        }
        if (performReceiveContent == contentInfo) {
            return payload;
        }
        return new ps(new ContentInfoWrapper(performReceiveContent));
    }

    public static void setOnReceiveContentListener(View view, String[] mimeTypes, bo1 listener) {
        // A null listener unregisters the view's listener for these types.
        if (listener == null) {
            view.setOnReceiveContentListener(mimeTypes, null);
        } else {
            view.setOnReceiveContentListener(mimeTypes, new OnReceiveContentAdapter(listener));
        }
    }
}

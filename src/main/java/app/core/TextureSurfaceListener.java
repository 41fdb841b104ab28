/*
 * Feeds a TextureView's surface size into a MediaPlayerHost, storing it on the host and calling
 * updateSurface whenever the surface appears or resizes.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import com.journeyapps.barcodescanner.Size;

public final class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
    public final MediaPlayerHost renderer;

    public TextureSurfaceListener(MediaPlayerHost renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first size goes through the same path as later resizes.
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Under the TextureView contract, returning false means the SurfaceTexture is not released
        // automatically when it is destroyed.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Size size = new Size(width, height);
        MediaPlayerHost host = renderer;
        // Stored before updateSurface so that call sees the new dimensions.
        host.surfaceSize = size;
        host.updateSurface();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

/*
 * Moves SurfaceTexture frame updates onto the thread of a given Handler. Each onFrameAvailable
 * posts this object, and run then calls updateTexImage on the current surfaceTexture. The owner
 * must assign surfaceTexture; while it is null, run does nothing. The EGL fields and attribute
 * array are only held by this class, and neither run nor onFrameAvailable touches them.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

/**
 * Updates the surface texture's image on the handler's thread whenever a new frame is available.
 */
public final class EglFrameUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
  public final Handler handler;
  public SurfaceTexture surfaceTexture;

  // EGL objects.
  public EGLDisplay display;
  public EGLSurface eglSurface;
  public EGLContext eglContext;

  public final int[] pixelBuffer;

  /**
   * EGL config attributes: ES2 renderable, RGBA 8888, no depth, window surface.
   */
  public static final int[] eglConfigAttributes =
      new int[] {
          EGL14.EGL_RENDERABLE_TYPE,
          EGL14.EGL_OPENGL_ES2_BIT,
          EGL14.EGL_RED_SIZE,
          8,
          EGL14.EGL_GREEN_SIZE,
          8,
          EGL14.EGL_BLUE_SIZE,
          8,
          EGL14.EGL_ALPHA_SIZE,
          8,
          EGL14.EGL_DEPTH_SIZE,
          0,
          EGL14.EGL_CONFIG_CAVEAT,
          EGL14.EGL_NONE,
          EGL14.EGL_SURFACE_TYPE,
          EGL14.EGL_WINDOW_BIT,
          EGL14.EGL_NONE,
      };

  public EglFrameUpdater(Handler handler) {
    this.handler = handler;
    pixelBuffer = new int[1];
  }

  @Override
  public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    // updateTexImage must run on a thread where the texture's GL context is current, so the work
    // is posted to the handler instead of being done in this callback.
    handler.post(this);
  }

  @Override
  public void run() {
    // A RuntimeException from the update is swallowed. The frame is dropped instead of the error
    // escaping into the handler's thread.
    try {
      if (surfaceTexture != null) {
        surfaceTexture.updateTexImage();
      }
    } catch (RuntimeException e) {
      // Ignored.
    }
  }
}

/*
 * Holds a released flag that checkNotReleased turns into an IllegalStateException once it is set.
 */
package app.core;

 public final class ReleaseGuard {

  /**
   * volatile, so a release set on one thread is seen by checkNotReleased on another.
   */
  public volatile boolean released;

  public ReleaseGuard()  {
    released = false;
  }


  /**
   * Throws an exception if the object is already released.
   *
   * @throws IllegalStateException If {@link #released} is set.
   */
  public final void checkNotReleased() {
    if (released) {
      throw new IllegalStateException("Already released");
    }
  }
}

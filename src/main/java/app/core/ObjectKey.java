/*
 * Wraps a non-null object as a digest key whose identity comes from that object's equals, hashCode
 * and toString.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/** A simple data object that wraps an object. */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    // Rejecting null lets every later method dereference object directly.
    Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest input is the toString text encoded in CHARSET, so two objects with equal text
    // digest alike even if equals says otherwise.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object other) {
	  return other instanceof ObjectKey && object.equals(((ObjectKey) other).object);
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}

/*
 * Recognizes SSL sockets whose runtime class lives in the Conscrypt package held in
 * conscryptPackage, and builds an AndroidSocketAdapter for them. matchesSocket is a plain
 * class-name prefix test. create then walks up the socket's superclass chain to the class whose
 * simple name is OpenSSLSocketImpl, and hands that class to the adapter.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

/**
 * Matches sockets from the Play Services Conscrypt provider.
 */
public final class ConscryptSocketAdapterFactory implements DeferredSocketAdapter.Factory {
  public final String conscryptPackage = "com.google.android.gms.org.conscrypt";

  @Override public boolean matchesSocket(SSLSocket sslSocket) {
    // The trailing dot makes a package that only shares the prefix text fail to match.
    return sslSocket.getClass().getName().startsWith(conscryptPackage + ".");
  }

  @Override public SocketAdapter create(SSLSocket sslSocket) {
    Class actualSSLSocketClass = sslSocket.getClass();
    Class abstractConscryptSocketClass = actualSSLSocketClass;

    while (!Intrinsics.areEqual(abstractConscryptSocketClass.getSimpleName(), "OpenSSLSocketImpl")) {
      // Walk up the class hierarchy to find OpenSSLSocketImpl.
      abstractConscryptSocketClass = abstractConscryptSocketClass.getSuperclass();
      // Reaching the top of the hierarchy without finding OpenSSLSocketImpl fails with an
      // AssertionError.
      if (abstractConscryptSocketClass == null) {
        throw new AssertionError(
            "No OpenSSLSocketImpl superclass of socket of type " + actualSSLSocketClass);
      }
    }

    return new AndroidSocketAdapter(abstractConscryptSocketClass);
  }
}

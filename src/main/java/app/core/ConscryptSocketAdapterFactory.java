package app.core;

import javax.net.ssl.SSLSocket;

/**
 * Matches sockets from the Play Services Conscrypt provider.
 */
public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
  public final String conscryptPackage = "com.google.android.gms.org.conscrypt";

  @Override public boolean matches(SSLSocket sslSocket) {
    // The trailing dot limits the match to classes inside that package, not other packages sharing
    // the prefix.
    return StringUtils.startsWith(sslSocket.getClass().getName(), conscryptPackage + ".");
  }

  @Override public fd2 createAdapter(SSLSocket sslSocket) {
    Class actualSSLSocketClass = sslSocket.getClass();
    Class abstractConscryptSocketClass = actualSSLSocketClass;

    // Compares simple names, so a class named OpenSSLSocketImpl in any package ends the walk.
    // Running out of superclasses throws AssertionError.
    while (!InterceptorUtils.areEqual(abstractConscryptSocketClass.getSimpleName(), "OpenSSLSocketImpl")) {
      // Walk up the class hierarchy to find OpenSSLSocketImpl.
      abstractConscryptSocketClass = abstractConscryptSocketClass.getSuperclass();
      if (abstractConscryptSocketClass == null) {
        throw new AssertionError(
            "No OpenSSLSocketImpl superclass of socket of type " + actualSSLSocketClass);
      }
    }

    return new g6(abstractConscryptSocketClass);
  }
}

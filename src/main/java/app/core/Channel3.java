/*
 * Contract for values written into a MessageDigest; CHARSET supplies UTF-8 for their strings.
 */
package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Channel3 {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}

package app.core;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * A Mac of the named algorithm; init is left to the caller, which keys it with the algorithm name.
 */
public final class MacWrapper {
    public final Object mac;
    public final Object algorithm;

    public MacWrapper(String algorithm) {
        this.algorithm = algorithm;
        try {
            this.mac = Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public final void update(byte[] input, int offset, int len) {
        ((Mac) mac).update(input, offset, len);
    }
}

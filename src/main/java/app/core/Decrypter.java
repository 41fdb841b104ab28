package app.core;

/**
 * Decrypts a zip entry's data in place.
 */
public interface Decrypter {
    int decryptBytes(byte[] buff, int offset, int len) throws CancelException;
}

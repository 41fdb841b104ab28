/*
 * Signing of the requests to the app's own service: the payload (the device's values and the
 * time) is XORed with the service key, repeating the key, and the callers send it Base64-coded.
 */
package app.core;

public abstract class Crypto {

    /**
     * The service key. It is one of the values the app keeps hidden and is not part of this
     * code, so there is none here: the signing fails and the service (which refuses in this
     * build anyway) gets no valid signature.
     */
    public static String getKey() {
        return null;
    }

    /** data XORed with key, the key repeated over the data. */
    public static String encrypt(String data, String key) {
        char[] keyChars = key.toCharArray();
        char[] dataChars = data.toCharArray();
        char[] out = new char[dataChars.length];
        for (int i = 0; i < dataChars.length; i++) {
            out[i] = (char) (dataChars[i] ^ keyChars[i % keyChars.length]);
        }
        return new String(out);
    }
}

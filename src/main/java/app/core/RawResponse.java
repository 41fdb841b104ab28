/*
 * Holds an OkHttp MediaType together with a byte array slice marked by offset and length. The
 * array reference is stored as passed.
 */
package app.core;

public final class RawResponse {
    public final byte[] data;
    public final okhttp3.MediaType request;
    public final int offset;
    public final int length;

    public RawResponse(okhttp3.MediaType request, byte[] data, int offset, int length) {
        this.data = data;
        this.request = request;
        this.offset = offset;
        this.length = length;
    }
}

/*
 * HTTP/1.1 connection state shared by a request's body sinks: the connection's sink, which body
 * bytes are written to, and the codec state (3 once the request body has been written).
 */
package app.core;

public final class HttpWireCodec {
    public final ByteSink sink;
    public int state;

    public HttpWireCodec(ByteSink sink) {
        this.sink = sink;
    }
}

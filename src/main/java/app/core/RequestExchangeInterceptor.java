/*
 * Performs the final network step of a call: writes the request over the exchange, reads the
 * response and wraps its body as a stream. Headers go out first, then a body only when the method
 * allows one and one exists, with an Expect: 100-continue request able to receive an early
 * response instead. After finishing the request it reads response headers, skips one interim 100
 * response, and attaches a body source unless a web socket upgrade answered 101. Connection: close
 * on either side, or an early response without a handshake, stops further exchanges on the
 * connection. All throwables, checked ones included, leave through sneakyThrow.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;
import kotlin.text.StringsKt;

public final class RequestExchangeInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body instead of a stream over the connection.
     */
    public final boolean webSocket;

    public RequestExchangeInterceptor(boolean webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public final Response intercept(InterceptorChain interceptorChain) {
        try {
            Exchange exchange = interceptorChain.exchange;
            InterceptorUtils.checkNotNull(exchange);
            CallHandler callHandler = exchange.handler;
            BitmapTarget listener = exchange.listener;
            Call call = exchange.call;
            Request request = interceptorChain.request;
            RawResponse raw = (RawResponse) request.body;
            // Taken before headers are written and stored as the response's sent time, for the
            // first and any second header read.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                listener.getClass();
                InterceptorUtils.checkNotNullParameter(call, "call");
                // Failures are reported to the exchange through failed before being rethrown, here
                // and in the later write and read steps.
                callHandler.attach(request);
            } catch (IOException e) {
                listener.getClass();
                InterceptorUtils.checkNotNullParameter(call, "call");
                exchange.failed(e);
                throw e;
            }
            Response.ResponseBuilder responseBuilder = null;
            boolean invokeStartEvent = true;
            // With no body to send the interceptor exits at once and goes straight to finishing
            // the request.
            if (!Preconditions.permitsRequestBody((String) request.method) || raw == null) {
                call.exitNetworkInterceptor(exchange, true, false, null);
            } else {
                // The header value is compared ignoring case; after flushing, a non-null builder
                // from the early read means the server answered without 100, so the body is never
                // written.
                if (StringsKt.equals("100-continue", ((Headers) request.headers).get("Expect"), true)) {
                    try {
                        callHandler.flush();
                    } catch (IOException e) {
                        listener.getClass();
                        InterceptorUtils.checkNotNullParameter(call, "call");
                        exchange.failed(e);
                        throw e;
                    }
                    responseBuilder = exchange.readResponseHeaders(true);
                    listener.getClass();
                    InterceptorUtils.checkNotNullParameter(call, "call");
                    invokeStartEvent = false;
                }
                if (responseBuilder == null) {
                    // Cleared before streaming the body, the one place this path sets
                    // canReuseConnection.
                    exchange.canReuseConnection = false;
                    raw = (RawResponse) request.body;
                    InterceptorUtils.checkNotNull(raw);
                    long j = raw.offset;
                    listener.getClass();
                    InterceptorUtils.checkNotNullParameter(call, "call");
                    RequestSink requestSink = callHandler.open(request, j);
                    CookieSource cookieSource = new CookieSource(exchange, requestSink, j);
                    BufferedSink bufferedSink = new BufferedSink(cookieSource);
                    bufferedSink.write(raw.data, raw.length, raw.offset);
                    bufferedSink.close();
                } else {
                    // An early answer arrived, so the body is skipped; with no handshake on the
                    // connection, no further exchanges are allowed on it.
                    call.exitNetworkInterceptor(exchange, true, false, null);
                    if (exchange.connection.handshake == null) {
                        callHandler.getHeaders().noNewExchanges();
                    }
                }
            }
            try {
                callHandler.finishRequest();
            } catch (IOException e2) {
                exchange.failed(e2);
                throw e2;
            }
            if (responseBuilder == null) {
                // The normal path reads headers only now, after the whole request is sent.
                responseBuilder = exchange.readResponseHeaders(false);
                InterceptorUtils.checkNotNull(responseBuilder);
                if (invokeStartEvent) {
                    listener.getClass();
                    InterceptorUtils.checkNotNullParameter(call, "call");
                    invokeStartEvent = false;
                }
            }
            responseBuilder.request = request;
            responseBuilder.protocol = exchange.connection.protocol;
            responseBuilder.sentRequestAtMillis = currentTimeMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            Response response = responseBuilder.build();
            int code = response.code;
            // A 100 status is interim; the next header block replaces it, so only one 100 is
            // skipped.
            if (code == 100) {
                Response.ResponseBuilder continueBuilder = exchange.readResponseHeaders(false);
                InterceptorUtils.checkNotNull(continueBuilder);
                if (invokeStartEvent) {
                    listener.getClass();
                    InterceptorUtils.checkNotNullParameter(call, "call");
                }
                continueBuilder.request = request;
                continueBuilder.protocol = exchange.connection.protocol;
                continueBuilder.sentRequestAtMillis = currentTimeMillis;
                continueBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                response = continueBuilder.build();
                code = response.code;
            }
            Response.ResponseBuilder finalBuilder = new Response.ResponseBuilder(response);
            // A successful web socket upgrade keeps the raw connection for frames, so no HTTP body
            // is read.
            if (this.webSocket && code == 101) {
                finalBuilder.body = Util.EMPTY_RESPONSE;
            } else {
                try {
                    String contentType = Response.header(response, "Content-Type");
                    // Content type and length come from the response; the body wraps the
                    // connection source so reads go back through the exchange.
                    long contentLength = callHandler.contentLength(response);
                    ResponseSource responseSource = callHandler.newCall(response);
                    ExchangeSource forwardingSource = new ExchangeSource(exchange, responseSource, contentLength);
                    finalBuilder.body = new PendingWork(contentType, contentLength, new StreamSource(forwardingSource));
                } catch (IOException e3) {
                    exchange.failed(e3);
                    throw e3;
                }
            }
            Response finalResponse = finalBuilder.build();
            // Either side asking to close, compared ignoring case, stops reuse of this connection
            // for new exchanges.
            if (StringsKt.equals("close", ((Headers) finalResponse.request.headers).get("Connection"), true) || StringsKt.equals("close", Response.header(finalResponse, "Connection"), true)) {
                callHandler.getHeaders().noNewExchanges();
            }
            // Responses 204 and 205 must carry no body; with a length of 10 this throws "HTTP 204
            // had non-zero Content-Length: 10", while a missing body counts as -1 and passes.
            if (code == 204 || code == 205) {
                CloseableBase closeableBase = finalResponse.body;
                if ((closeableBase != null ? ((PendingWork) closeableBase).delay : -1L) > 0L) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + (closeableBase != null ? Long.valueOf(((PendingWork) closeableBase).delay) : null));
                }
            }
            return finalResponse;
        } catch (Throwable thrown) {
            // The throw keeps the compiler satisfied; sneakyThrow itself raises the original
            // throwable, so IOException escapes without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}

/*
 * Exception for an HTTP response that keeps the status code and response headers; e.g. code 404
 * yields the message "Response code: 404".
 */
package app.core;

import java.util.Map;

public final class HttpResponseException extends BaseHttpException {

    public final int statusCode;
    public final Map headers;

    public HttpResponseException(int responseCode, LoadException loadException, Map responseHeaders) {
        super(ViewHelper.concatInt("Response code: ", responseCode), loadException, 2004);
        this.statusCode = responseCode;
        this.headers = responseHeaders;
    }
}

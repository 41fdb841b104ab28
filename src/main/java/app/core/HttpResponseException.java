/*
 * Exception for an HTTP response that keeps the status code and response headers; e.g. code 404
 * yields the message "Response code: 404".
 */
package app.core;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;

public final class HttpResponseException extends HttpDataSource.HttpDataSourceException {

    public final int statusCode;
    public final Map headers;

    public HttpResponseException(int responseCode, DataSpec loadException, Map responseHeaders) {
        super(ViewHelper.concatInt("Response code: ", responseCode), loadException, 2004, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        this.statusCode = responseCode;
        this.headers = responseHeaders;
    }
}

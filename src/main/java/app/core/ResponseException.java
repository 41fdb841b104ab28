/*
 * IOException that carries an error code and a retryable flag, which StringUtils.isRetryable
 * derives from the success code at construction.
 */
package app.core;

import java.io.IOException;

final public class ResponseException extends IOException {
    public final boolean retryable;

    public final int code;

    public ResponseException(String message, int successCode, int errorCode) {
        super(message);
        this.retryable = StringUtils.isRetryable(successCode);
        this.code = errorCode;
    }
}

package app.core;

import java.io.IOException;

/** IOException bọc ngoại lệ bất ngờ, có tên lớp gốc để chẩn đoán. */
public final class UnexpectedIoException extends IOException {
    public UnexpectedIoException(Throwable cause) {
        // For example, "Unexpected IllegalStateException: boom". A null message is shown as
        // "null".
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}

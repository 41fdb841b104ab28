/*
 * One entry of the EPG-of-week request queue: the day key (empty for the week itself) and the page
 * value sent with it. Two entries are equal when both values are.
 */
package app.core;

public final class QueuedRequest {
    public final String url;
    public final String type;

    public QueuedRequest(String url, String type) {
        this.url = url;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueuedRequest)) {
            return false;
        }
        QueuedRequest request = (QueuedRequest) other;
        return java.util.Objects.equals(url, request.url) && java.util.Objects.equals(type, request.type);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(url, type);
    }
}

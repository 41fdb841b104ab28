package app.core;

/**
 * One queued page load of the Stalker live screen: the genre and the pages from fromPage up to,
 * not including, toPage. Two requests for the same genre and pages are equal, so a page already
 * waiting in the queue is not queued twice.
 */
public final class PageRequest {
    public final ChannelGroup category;
    public final int fromPage;
    public final int toPage;

    public PageRequest(ChannelGroup category, int fromPage, int toPage) {
        this.category = category;
        this.fromPage = fromPage;
        this.toPage = toPage;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageRequest)) {
            return false;
        }
        PageRequest request = (PageRequest) other;
        return request.category == this.category && request.fromPage == this.fromPage && request.toPage == this.toPage;
    }

    @Override
    public int hashCode() {
        return (System.identityHashCode(this.category) * 31 + this.fromPage) * 31 + this.toPage;
    }
}

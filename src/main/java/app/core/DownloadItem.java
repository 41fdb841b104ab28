/*
 * One pending page load of XPremiumSeriesActivity: the series group, the load kind and the page.
 * Two items are equal when their series match by id and name (ignoring case) and kind and page
 * are the same; two items without a series are equal.
 */
package app.core;

public final class DownloadItem {
    public final SeriesInfo series;
    public final int kind;
    public final int page;

    public DownloadItem(SeriesInfo series, int kind, int page) {
        this.series = series;
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DownloadItem)) {
            return false;
        }
        DownloadItem other = (DownloadItem) obj;
        if (other.series == null && this.series == null) {
            return true;
        }
        if (other.series == null || this.series == null) {
            return false;
        }
        return other.series.id.equals(this.series.id) && other.series.name.equalsIgnoreCase(this.series.name)
                && other.kind == this.kind && other.page == this.page;
    }
}

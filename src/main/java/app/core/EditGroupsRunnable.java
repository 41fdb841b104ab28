package app.core;

/**
 * Posted by SettingKeyListener 100 ms after it made the edit-groups pages unfocusable while the
 * focus moves to the edit-groups menu: makes the views of every page that was found focusable
 * again. A page that was not attached is null and skipped.
 */
public final class EditGroupsRunnable implements Runnable {
    public final SetupHeadingHolder liveGroups;
    public final LiveFragment m3uLiveGroups;
    public final SectionHeadingHolder movieGroups;
    public final SeriesFragment m3uMovieGroups;
    public final SectionSubheadingHolder seriesGroups;
    public final ChannelFragment m3uSeriesGroups;

    public EditGroupsRunnable(SetupHeadingHolder liveGroups, LiveFragment m3uLiveGroups, SectionHeadingHolder movieGroups, SeriesFragment m3uMovieGroups, SectionSubheadingHolder seriesGroups, ChannelFragment m3uSeriesGroups) {
        this.liveGroups = liveGroups;
        this.m3uLiveGroups = m3uLiveGroups;
        this.movieGroups = movieGroups;
        this.m3uMovieGroups = m3uMovieGroups;
        this.seriesGroups = seriesGroups;
        this.m3uSeriesGroups = m3uSeriesGroups;
    }

    @Override
    public final void run() {
        try {
            if (liveGroups != null) {
                liveGroups.setViewsFocusable(true);
            }
            if (m3uLiveGroups != null) {
                m3uLiveGroups.setViewsFocusable(true);
            }
            if (movieGroups != null) {
                movieGroups.setViewsFocusable(true);
            }
            if (m3uMovieGroups != null) {
                m3uMovieGroups.setViewsFocusable(true);
            }
            if (seriesGroups != null) {
                seriesGroups.setViewsFocusable(true);
            }
            if (m3uSeriesGroups != null) {
                m3uSeriesGroups.setViewsFocusable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

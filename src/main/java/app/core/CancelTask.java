/*
 * When run, sets the cancelled flag on up to six holders and fragments given at construction. Each
 * non-null reference gets setCancelled(true) and each null one is skipped. Callers can therefore
 * pass null for any target they lack.
 */
package app.core;

public final class CancelTask implements Runnable {
    public final SetupHeadingHolder primary;
    public final LiveFragment secondary;
    public final SectionHeadingHolder tertiary;
    public final SeriesFragment quaternary;
    public final SectionSubheadingHolder quinary;
    public final ChannelFragment senary;

    public CancelTask(SetupHeadingHolder primary, LiveFragment secondary, SectionHeadingHolder tertiary, SeriesFragment quaternary, SectionSubheadingHolder quinary, ChannelFragment senary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
    }

    @Override
    public final void run() {
        // Each reference is checked on its own, so a null earlier in the list never stops later
        // targets from being cancelled. They are cancelled in constructor-argument order.
        SetupHeadingHolder setupHeadingHolder = this.primary;
        if (setupHeadingHolder != null) {
            setupHeadingHolder.setCancelled(true);
        }
        LiveFragment liveFragment = this.secondary;
        if (liveFragment != null) {
            liveFragment.setCancelled(true);
        }
        SectionHeadingHolder sectionHeadingHolder = this.tertiary;
        if (sectionHeadingHolder != null) {
            sectionHeadingHolder.setCancelled(true);
        }
        SeriesFragment seriesFragment = this.quaternary;
        if (seriesFragment != null) {
            seriesFragment.setCancelled(true);
        }
        SectionSubheadingHolder sectionSubheadingHolder = this.quinary;
        if (sectionSubheadingHolder != null) {
            sectionSubheadingHolder.setCancelled(true);
        }
        ChannelFragment channelFragment = this.senary;
        if (channelFragment != null) {
            channelFragment.setCancelled(true);
        }
    }
}

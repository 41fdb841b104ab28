/*
 * Posted by SettingKeyListener 100 ms after it blocked the focus targets of the preference pages
 * while the preferences list takes focus: it makes each page's targets focusable again, so the
 * page can be entered once the list has focus. Each null reference (a page not shown) is skipped,
 * and each page has its own try, so one failure does not stop the others.
 */
package app.core;

import android.view.ViewGroup;

public final class SettingsRefreshRunnable implements Runnable {
    public final AudioLanguagesFragment audioLanguages;
    public final SubtitleLanguageFragment subtitleLanguages;
    public final AspectRatioFragment aspectRatio;
    public final BannerTimeFragment bannerTime;
    public final RetryTimeFragment retryTime;
    public final LiveEpgOffsetFragment epgOffset;
    public final ThreshHoldFragment threshHold;
    public final QuickUtilitiesFragment quickUtilities;
    public final GeneralUtilitiesFragment generalUtilities;
    public final DeleteCacheFragment deleteCache;
    public final BackupRestoreFragment backupRestore;
    public final ClearHistoryFragment clearHistory;
    public final ResetSettingsFragment resetSettings;

    public SettingsRefreshRunnable(AudioLanguagesFragment audioLanguages, SubtitleLanguageFragment subtitleLanguages, AspectRatioFragment aspectRatio, BannerTimeFragment bannerTime, RetryTimeFragment retryTime, LiveEpgOffsetFragment epgOffset, ThreshHoldFragment threshHold, QuickUtilitiesFragment quickUtilities, GeneralUtilitiesFragment generalUtilities, DeleteCacheFragment deleteCache, BackupRestoreFragment backupRestore, ClearHistoryFragment clearHistory, ResetSettingsFragment resetSettings) {
        this.audioLanguages = audioLanguages;
        this.subtitleLanguages = subtitleLanguages;
        this.aspectRatio = aspectRatio;
        this.bannerTime = bannerTime;
        this.retryTime = retryTime;
        this.epgOffset = epgOffset;
        this.threshHold = threshHold;
        this.quickUtilities = quickUtilities;
        this.generalUtilities = generalUtilities;
        this.deleteCache = deleteCache;
        this.backupRestore = backupRestore;
        this.clearHistory = clearHistory;
        this.resetSettings = resetSettings;
    }

    private static void unblock(ViewGroup group) {
        try {
            if (group != null) {
                group.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        if (audioLanguages != null) {
            unblock(audioLanguages.listView);
        }
        if (subtitleLanguages != null) {
            unblock(subtitleLanguages.trackList);
        }
        if (aspectRatio != null) {
            unblock(aspectRatio.listView);
        }
        if (bannerTime != null) {
            unblock(bannerTime.listView);
        }
        if (retryTime != null) {
            unblock(retryTime.listView);
        }
        if (epgOffset != null) {
            unblock(epgOffset.offsetListView);
        }
        if (threshHold != null) {
            unblock(threshHold.optionList);
        }
        if (quickUtilities != null) {
            unblock(quickUtilities.optionList);
        }
        if (generalUtilities != null) {
            unblock(generalUtilities.listView);
        }
        try {
            if (deleteCache != null && deleteCache.deleteButton != null) {
                deleteCache.deleteButton.setFocusable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (backupRestore != null) {
                backupRestore.backupButton.setFocusable(true);
                backupRestore.restoreButton.setFocusable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (clearHistory != null && clearHistory.clearButton != null) {
                clearHistory.clearButton.setFocusable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (resetSettings != null && resetSettings.startButton != null) {
                resetSettings.startButton.setFocusable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Static one-line pass-throughs to MenuItem setters, to Files.setPosixFilePermissions, and to
 * DateTimeFormatter factories for a date-time pattern and a time-only pattern.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;

public abstract class UiUtil {
    /**
     * These MenuItem setters exist in the framework from API level 26 on.
     */
    public static void setMenuContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void setMenuIconTint(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setMenuIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setMenuNumericShortcut(MenuItem menuItem, char c, int i) {
        menuItem.setNumericShortcut(c, i);
    }

    public static void setMenuTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }

    /**
     * The set should hold PosixFilePermission values. The call throws
     * UnsupportedOperationException on file systems without POSIX attributes and IOException when
     * the I/O fails.
     */
    public static void setPosixPermissions(Path path, HashSet hashSet) throws IOException {
        Files.setPosixFilePermissions(path, hashSet);
    }

    public static DateTimeFormatter createDateTimeFormatter(Locale locale) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", locale);
    }

    public static DateTimeFormatter createTimeFormatter(Locale locale) {
        // HH is the 24-hour clock, so a quarter past two in the afternoon prints as 14:15:00.
        return DateTimeFormatter.ofPattern("HH:mm:ss", locale);
    }
}

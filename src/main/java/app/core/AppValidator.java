/*
 * The players' licence check; its callers also name it core.LicenseCheck and shared.SessionChecker.
 * Its logic is not in the tree: it stands for the maker's licence service, which can't be reached
 * here, so it always refuses. Callers then schedule their delayed licence task, as a device does
 * when its licence can't be confirmed.
 */
package app.core;

import android.content.Context;

public final class AppValidator {

    private AppValidator() {
    }

    public static boolean isValid(Context context) {
        return false;
    }
}

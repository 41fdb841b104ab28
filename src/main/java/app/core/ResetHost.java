package app.core;

import android.content.Context;

import java.io.File;
import androidx.fragment.app.Fragment;

/**
 * Settings page that wipes the app's data (the "fragmentDeleteCache" page). AppAsyncTask type 4
 * runs the wipe on its worker thread with this page as host and logs under logTag.
 */
public class ResetHost extends Fragment {
    public String logTag = "fragmentDeleteCache";

    /**
     * Deletes everything in the app's cache folder; the folder itself stays. AppAsyncTask 4 calls
     * it after the databases are gone and before the preference files are wiped.
     */
    public static void clearAppData(Context context) {
        try {
            File cache = context.getCacheDir();
            String[] children = cache.list();
            if (children != null) {
                for (String child : children) {
                    deleteFile(new File(cache, child));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    deleteFile(new File(file, child));
                }
            }
        }
        return file.delete();
    }
}

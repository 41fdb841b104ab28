/*
 * Opens a SQLite database named RearrangeTvChannelsDb38 at schema version 1 through the host
 * activity. onCreate and onUpgrade are empty, so this helper neither creates nor migrates any
 * tables.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

public final class RearrangeTvChannelsDbHelper extends SQLiteOpenHelper {

    public RearrangeTvChannelsDbHelper(FragmentActivity activity) {



        super(activity,"RearrangeTvChannelsDb38", null, 1);

        new Vector<>();



    }



    @Override

    public final void onCreate(SQLiteDatabase db) {



    }



    @Override

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {



    }

}

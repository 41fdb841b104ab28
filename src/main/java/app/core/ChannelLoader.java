package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The recall list of the M3U live players: the channels zapped to lately, newest last, at most
 * ten, one row per channel name. The players record each channel they settle on (load(Channel),
 * which the premium player calls updateStatus); choosing another playlist or server empties the
 * list (load() or reset()). The file is opened on first use and the handle is kept.
 */
public final class ChannelLoader {
    public final Context context;
    public final int kind;
    public SQLiteDatabase database = null;

    public ChannelLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final synchronized boolean openDatabase() {
        if (database != null && database.isOpen()) {
            return true;
        }
        database = context.openOrCreateDatabase("M3uNsRecallListDB" + kind, Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS main.recall (pk_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chname TEXT UNIQUE, chlogo TEXT, churl TEXT, chgroup TEXT)");
        return database.isOpen();
    }

    /**
     * Moves the channel to the end of the list (a channel already there is replaced), then drops
     * the oldest rows beyond ten.
     */
    public final synchronized void load(Channel channel) {
        if (channel == null || channel.name == null || !openDatabase()) {
            return;
        }
        database.execSQL("DELETE FROM main.recall WHERE chname = ?", new Object[]{channel.name});
        database.execSQL("INSERT INTO main.recall (chname, chlogo, churl, chgroup) VALUES(?,?,?,?)",
                new Object[]{channel.name, channel.logo, channel.url, channel.groupTitle});
        database.execSQL("DELETE FROM main.recall WHERE pk_id NOT IN (SELECT pk_id FROM main.recall ORDER BY pk_id DESC LIMIT 10)");
    }

    /** The premium player's name for load(Channel). */
    public final void updateStatus(Channel channel) {
        load(channel);
    }

    /** Empties the list for a newly chosen playlist. */
    public final synchronized void reset() {
        if (openDatabase()) {
            database.execSQL("DELETE FROM main.recall");
        }
    }

    /** The playlist screen's name for reset(). */
    public final void load() {
        reset();
    }
}

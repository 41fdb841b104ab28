package app.core;

import java.io.Serializable;

/**
 * An entry of a Stalker EPG list: a day of the get_week reply (humanName from f_human, mysqlName
 * from f_mysql, today 1 for the current day) or a row of the guide list (id, name, active 1 for
 * the row to select).
 */
public final class EpgItem implements Serializable {
    public String humanName;
    public String mysqlName;
    public int today;
    public String id;
    public String name;
    public int active;

    /** A list row's text (EpisodeAdapter5 on the TV guide): the day's f_human, else the name. */
    @Override
    public String toString() {
        return humanName != null ? humanName : name;
    }
}

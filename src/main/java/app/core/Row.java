package app.core;

public abstract class Row {

    /**
     * Public and mutable. The constructor stores null without a check.
     */
    public DataSource3 source;

    public Row(DataSource3 source) {
        this.source = source;
    }

}

package app.core;

/**
 * A Row over dataSource that also keeps the given AbstractZipTask as params.
 */
public final class ListItemBinding extends Row {

    public final AbstractZipTask params;

    public ListItemBinding(DataSource3 dataSource, AbstractZipTask zipTask) {
        super(dataSource);
        this.params = zipTask;
    }
}

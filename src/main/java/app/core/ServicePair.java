package app.core;

/**
 * Holds a {@link PrimaryService} together with a {@link PresenterBase}.
 */
public final class ServicePair
{
    /** The primary service instance in the pair. */
    public final PrimaryService first;

    /** The presenter base instance in the pair. */
    public final PresenterBase second;

    /**
     * Creates a new pair from a primary host and a secondary host.
     *
     * @param primary   the primary host
     * @param secondary the secondary host
     */
    public ServicePair(PrimaryHost primary, SecondaryHost secondary)
    {
        // The hosts are stored as first and second, so PrimaryHost must be assignable to
        // PrimaryService and SecondaryHost to PresenterBase.
        this.first = primary;
        this.second = secondary;
    }
}

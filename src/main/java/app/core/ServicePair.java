package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Holds an {@link ActivityResultCallback} together with its {@link ActivityResultContract}.
 */
public final class ServicePair
{
    /** The callback that receives the result. */
    public final ActivityResultCallback first;

    /** The contract that parses the result. */
    public final ActivityResultContract second;

    /**
     * Creates a new pair from a primary host and a secondary host.
     *
     * @param primary   the primary host
     * @param secondary the secondary host
     */
    public ServicePair(ActivityResultCallback primary, ActivityResultContract secondary)
    {
        this.first = primary;
        this.second = secondary;
    }
}

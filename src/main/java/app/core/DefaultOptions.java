/*
 * Supplies a BaseOptions whose constructor arguments are all null except one false flag.
 */
package app.core;

public final class DefaultOptions extends BaseOptions
{

    protected DefaultOptions()
    {
        super(null, null, null, null, null, null, null, null, null, false, null, null);
    }
}

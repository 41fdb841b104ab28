/*
 * Lets a wrapped loader serve http and https Uri objects by turning each into a GlideUrl from its
 * string form and forwarding width, height and options unchanged.
 */
package app.core;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ResourceLoader
{
    public static final Set ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ResourceLoader delegate;

    public HttpUriLoader(final ResourceLoader resourceloader)
    {
        delegate = resourceloader;
    }

    @Override
    public final boolean canHandle(final Object obj)
    {
        // The scheme must match one of the two lowercase entries exactly, and a Uri without a
        // scheme gives null, which the set does not contain.
        return ALLOWED_SCHEMES.contains(((Uri) (obj)).getScheme());
    }

    @Override
    public final ChannelHolder load(final Object obj, final int i, final int j, final OptionsHolder optionsholder)
    {
        return delegate.load(new GlideUrl(((Uri) (obj)).toString()), i, j, optionsholder);
    }
}

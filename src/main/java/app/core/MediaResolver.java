package app.core;

import android.net.Uri;

import java.net.MalformedURLException;

/**
 * Resolves a {@link Uri} into a {@link MediaResponse}.
 *
 * @see MediaResponse
 * @see MediaResolveException
 */
public interface MediaResolver
{
    /**
     * Resolves the given {@code uri} into a {@link MediaResponse}.
     *
     * @param uri      the location to resolve
     * @param epgDepth an integer option passed to the resolver
     *
     * @return the resolved response
     *
     * @throws MalformedURLException if a URL cannot be built
     * @throws MediaResolveException if resolution fails
     */
    MediaResponse resolve(Uri uri, int epgDepth)
            throws MalformedURLException, MediaResolveException;
}

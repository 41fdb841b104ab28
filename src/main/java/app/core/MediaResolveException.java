package app.core;

import java.io.IOException;

/**
 * Thrown by a {@link MediaResolver} when a uri cannot be resolved into a {@link MediaResponse}.
 */
public class MediaResolveException extends IOException {
}

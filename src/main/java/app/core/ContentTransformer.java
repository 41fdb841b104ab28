package app.core;

/** Transforms a {@link ContentPayload}. */
public interface ContentTransformer {

  /**
   * Applies the transformation to the {@link ContentPayload}.
   *
   * @param contentPayload The {@link ContentPayload} to transform.
   * @return Transformed {@link ContentPayload}.
   */
  ContentPayload transform(ContentPayload contentPayload);

}

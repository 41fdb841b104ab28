/*
 * A callback applied to a float array together with a scale factor.
 */
package app.core;

public interface FloatTransform {
	public void apply(float[] xys, float scale);
}

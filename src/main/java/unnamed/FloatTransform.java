/*
 * A KeyframeSet of Float that maps an input fraction to a transformed float.
 */
package unnamed;

public interface FloatTransform extends KeyframeSet<Float> {
    float transform(float fraction);
}

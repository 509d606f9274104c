/*
 * Transforms an input value by looking up the matching point on the curve and returning its y
 * coordinate.
 */
package unnamed;

final class PointInterpolator extends FloatTypeEvaluator {
    final CoordinateMapper curve;

    public PointInterpolator(CoordinateMapper curve) {
        super();
        this.curve = curve;
    }

    @Override
    public final float transform(float value) {
        return this.curve.getPoint(value).y;
    }
}

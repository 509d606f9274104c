/*
 * Converts an input value into the x coordinate of the point the delegate CoordinateMapper returns
 * for that value.
 */
package unnamed;

final class InterpolatorAdapter extends FloatTypeEvaluator {
    final CoordinateMapper delegate;

    public InterpolatorAdapter(CoordinateMapper delegate) {
        this.delegate = delegate;
    }

    @Override public final float transform(final float x) {
        return this.delegate.pointAt(x).x;
    }
}

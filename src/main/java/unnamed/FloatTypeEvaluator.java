package unnamed;

/**
 * Base class whose float-based evaluation forwards to {@code transform(float)} and whose value
 * type is {@link Float}.
 */
abstract class FloatTypeEvaluator extends AbstractObservable
        implements FloatTransform {

    public FloatTypeEvaluator() {}

    /**
     * The fraction is passed to transform as is, so subclasses supply only transform.
     */
    @Override
    public final Object evaluate(float fraction) {
        return transform(fraction);
    }

    @Override
    public final Class<Float> getValueType() {
        return Float.class;
    }
}

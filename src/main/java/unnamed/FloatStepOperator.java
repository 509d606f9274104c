package unnamed;

import java.util.function.UnaryOperator;

/** Maps a whole number to itself minus one plus {@code step}, any other value to its integer part. */
public final class FloatStepOperator implements UnaryOperator {
    public final float step;

    public FloatStepOperator(float step) {
        this.step = step;
    }

    @Override
    public final Object apply(Object scrollPosition) {
        Float scrollPositionFloat = (Float)scrollPosition;

        // e.g. with step 0.5, 3.0 gives 2.5 and 3.7 gives 3.0; negatives truncate toward zero, so
        // -1.5 gives -1.0.
        if (scrollPositionFloat % 1.0F == 0.0F) {
            return scrollPositionFloat + -1.0F + step;
        }

        return (float) scrollPositionFloat.intValue();
    }
}

package unnamed;

import java.util.List;

/**
 * Keyframes of type T, read by animation fraction through the set evaluator.
 */
interface KeyframeCollection<T> extends Cloneable {
    /**
     * Sets the evaluator used to compute in-between values.
     */
    void setEvaluator(ValueEvaluator<T> evaluator);

    /**
     * Returns the value at the given animation fraction.
     */
    T getValue(float fraction);

    /**
     * Returns the keyframes of this collection.
     */
    List<AnimationKeyframe<T>> getKeyframes();

    /**
     * Returns the type of the values stored in the keyframes.
     */
    Class<?> getValueType();

    /**
     * clone() returns a raw KeyframeCollection, so callers must cast back to the typed form.
     */
    KeyframeCollection clone();
}

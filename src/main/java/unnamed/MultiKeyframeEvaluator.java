/*
 * Maps an animation fraction to a value by finding the two keyframes around it and passing their
 * values, with a local fraction, to a type evaluator. First, last and the last keyframe's
 * interpolator are cached at construction. setEvaluator must be called before getValue. clone
 * copies each keyframe, but the copy's evaluator starts unset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiKeyframeEvaluator<T> implements KeyframeSet<T>{
    final List<Keyframe<T>> keyframes;
    final int size;
    final Keyframe<T> first;
    final Keyframe<T> last;

    TypeEvaluator<T> valueInterpolator;
    final Interpolator lastInterpolator;

    /**
     * Keeps the caller's list without copying; size, first and last are read once here, so an
     * empty list throws IndexOutOfBoundsException.
     */
    public MultiKeyframeEvaluator(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
        this.size = keyframes.size();
        this.first = keyframes.get(0);
        this.last = keyframes.get(size - 1);
        this.lastInterpolator = this.last.interpolator;
    }

    @SafeVarargs
    public MultiKeyframeEvaluator(Keyframe<T>... keyframes) {
        this.size = keyframes.length;
        // The list that Arrays.asList returns is backed by the caller's array.
        this.keyframes = Arrays.asList(keyframes);
        this.first = keyframes[0];
        this.last = keyframes[this.size - 1];
        this.lastInterpolator = this.last.interpolator;
    }

    @Override
    public MultiKeyframeEvaluator<T> clone() {
        final List<Keyframe<T>> keyframes = this.keyframes;
        int size = keyframes.size();
        List<Keyframe<T>> newKeyframes = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {

            newKeyframes.add(keyframes.get(i).clone());
        }
        return new MultiKeyframeEvaluator<T>(newKeyframes);
    }

    @Override
    public final void setEvaluator(TypeEvaluator<T> evaluator) {
        valueInterpolator = evaluator;
    }

    @Override
    public Class<?> getValueType() {
        return first.valueType;
    }

    @Override
    public T getValue(float fraction) {
        // Special-case optimization for the common case of only two keyframes
        if (size == 2) {
            // With two keyframes, the keyframes' own fractions are never read: keyframes at 0.2
            // and 0.8 still blend over the whole range from 0 to 1.
            if (lastInterpolator != null) {
                fraction = lastInterpolator.interpolate(fraction);
            }
            return valueInterpolator.evaluate(fraction, first.getValue(), last.getValue());
        }
        if (fraction <= 0f) {
            // A fraction at or below zero extrapolates along the first interval; with keyframes at
            // 0 and 0.5 and no interpolator, -0.1 gives -0.2.
            final Keyframe<T> nextKeyframe = keyframes.get(1);
            final Interpolator interpolator = nextKeyframe.interpolator;
            if (interpolator != null) {
                fraction = interpolator.interpolate(fraction);
            }
            final float prevFraction = first.fraction;
            float intervalFraction = (fraction - prevFraction) / (nextKeyframe.fraction - prevFraction);
            return valueInterpolator.evaluate(intervalFraction, first.getValue(), (T)nextKeyframe.getValue());
        } else if (fraction >= 1f) {
            // A fraction at or above one extrapolates along the last interval; with keyframes at
            // 0.5 and 1 and no interpolator, 1.2 gives 1.4.
            final Keyframe<T> prevKeyframe = keyframes.get(size - 2);
            final Interpolator interpolator = last.interpolator;
            if (interpolator != null) {
                fraction = interpolator.interpolate(fraction);
            }
            final float prevFraction = prevKeyframe.fraction;
            float intervalFraction = (fraction - prevFraction) / (last.fraction - prevFraction);
            return valueInterpolator.evaluate(intervalFraction, (T)prevKeyframe.getValue(), last.getValue());
        }
        Keyframe<T> prevKeyframe = first;
        for (int i = 1; i < size; ++i) {
            Keyframe<T> nextKeyframe = keyframes.get(i);
            // With keyframes at 0, 0.5 and 1, fraction 0.75 stops at the third one and gives (0.75
            // - 0.5) / 0.5 = 0.5. Here the interpolator is applied after this scaling.
            if (fraction < nextKeyframe.fraction) {
                final Interpolator interpolator = nextKeyframe.interpolator;
                final float prevFraction = prevKeyframe.fraction;
                float intervalFraction = (fraction - prevFraction) / (nextKeyframe.fraction - prevFraction);
                if (interpolator != null) {
                    intervalFraction = interpolator.interpolate(intervalFraction);
                }
                return valueInterpolator.evaluate(intervalFraction, (T)prevKeyframe.getValue(),
                        (T)nextKeyframe.getValue());
            }
            prevKeyframe = nextKeyframe;
        }
        // Reached only when the last keyframe's fraction is at or below the input.
        return last.getValue();
    }

    @Override
    public final String toString() {
        String returnVal = " ";
        for (int i = 0; i < size; ++i) {
            returnVal += keyframes.get(i).getValue() + "  ";
        }
        return returnVal;
    }

    @Override
    public final List<Keyframe<T>> getKeyframes() {
        return keyframes;
    }
}

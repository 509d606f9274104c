/*
 * Animates one int property. The keyframes map an animation fraction to an int, setFraction stores
 * the int for that fraction, and setAnimatedValue passes the stored int through the setter to a
 * target object. setFraction must run before setAnimatedValue, or the setter receives the field's
 * default of 0.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

/**
 * Handles 'int' target fields on the target object.
 */
final class IntPropertyValuesHolder extends PropertyHolder {
    /**
     * Last int computed by setFraction; getValue and setAnimatedValue both read it.
     */
    int value;

    /**
     * Same object as keyframeSet, held under the Indexer type so setFraction can call indexAt
     * directly.
     */
    Indexer keyframes;

    public IntPropertyValuesHolder(final String s, final int... values) {
        super(s);
        valueType = Integer.TYPE;

        // Create a keyframe set with the provided values
        final int l = values.length;
        // At least two frames are made, so a single value still has a start and an end.
        IntAnimationKeyframe[] frames = new IntAnimationKeyframe[Math.max(l, 2)];
        // With one value, the start frame at fraction 0 is made without a value and the given
        // value is placed at fraction 1.
        if (l == 1) {
            frames[0] = (IntAnimationKeyframe) AnimationKeyframe.ofIntAt(0f);
            frames[1] = (IntAnimationKeyframe) AnimationKeyframe.ofInt(1f, values[0]);
        } else {
            frames[0] = (IntAnimationKeyframe) AnimationKeyframe.ofInt(0f, values[0]);
            for (int i = 1; i < l; ++i) {
                // Values are spread evenly over 0..1; with three values the fractions are 0, 0.5
                // and 1.
                frames[i] = (IntAnimationKeyframe) AnimationKeyframe.ofInt((float) i / (l - 1), values[i]);
            }
        }

        keyframeSet = new IntKeyframeList(frames);
        keyframes = (Indexer) keyframeSet;
    }

    public IntPropertyValuesHolder(final String s, final Indexer indexer) {
        super(s);
        valueType = Integer.TYPE;

        keyframeSet = indexer;
        keyframes = indexer;

    }

    @Override
    public final IntPropertyValuesHolder clone() {
        final IntPropertyValuesHolder clone = (IntPropertyValuesHolder) super.clone();
        // Points keyframes at the clone's own keyframeSet, so the two fields stay the same object
        // in the copy.
        clone.keyframes = (Indexer) clone.keyframeSet;
        return clone;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(value);
    }

    @Override
    public final void setFraction(final float f) {
        value = keyframes.indexAt(f);
    }

    @Override
    public final void setAnimatedValue(final Object o) {
        try {
            // Only the first argument slot is filled, with the current value boxed.
            setterArgs[0] = value;
            setter.invoke(o, setterArgs);
        } catch (final InvocationTargetException e) {
            Log.e("PropertyValuesHolder", e.toString());
        } catch (final IllegalAccessException e) {
            Log.e("PropertyValuesHolder", e.toString());
        }
    }
}

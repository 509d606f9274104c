/*
 * Accepts a number only when Gravity.forNumber returns a constant for it; one shared instance is
 * exposed as INSTANCE.
 */
package unnamed;

import com.google.protobuf.Internal;

final class AnimationModeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE;

    static {
        INSTANCE = new AnimationModeVerifier();
    }

    private AnimationModeVerifier() {
    }

    @Override
    public final boolean isInRange(final int i) {
        return Gravity.forNumber(i) != null;
    }
}

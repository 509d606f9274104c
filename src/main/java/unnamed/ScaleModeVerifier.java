/*
 * Accepts a number only when AnimationMode.forNumber returns a constant for it; one shared
 * instance is exposed as INSTANCE.
 */
package unnamed;

import com.google.protobuf.Internal;

final class ScaleModeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE;

    static {
        INSTANCE = new ScaleModeVerifier();
    }

    private ScaleModeVerifier() {
    }

    @Override
    public final boolean isInRange(final int i) {
        return AnimationMode.forNumber(i) != null;
    }
}

/*
 * Accepts a number only when ScaleMode.forNumber returns a constant for it; one shared instance is
 * exposed as INSTANCE.
 */
package unnamed;

import com.google.protobuf.Internal;

final class FullscreenVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE;

    static {
        INSTANCE = new FullscreenVerifier();
    }

    private FullscreenVerifier() {
    }

    @Override
    public final boolean isInRange(final int i) {
        return ScaleMode.forNumber(i) != null;
    }
}

/*
 * Accepts a number only when DisplayMode.forNumber maps it to a constant, so 1 and 2 pass while 0
 * or 3 fail.
 */
package unnamed;

import com.google.protobuf.Internal;

final class OverlayVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE;

    static {
        INSTANCE = new OverlayVerifier();
    }

    private OverlayVerifier() {
    }

    @Override
    public final boolean isInRange(final int i) {
        return DisplayMode.forNumber(i) != null;
    }
}

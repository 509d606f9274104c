/*
 * Accepts a number only when Priority.forNumber returns a constant for it; one shared instance is
 * exposed as INSTANCE.
 */
package unnamed;

import com.google.protobuf.Internal;

final class GravityVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE;

    static {
        INSTANCE = new GravityVerifier();
    }

    private GravityVerifier() {
    }

    @Override
    public final boolean isInRange(final int i) {
        return Priority.forNumber(i) != null;
    }
}

package unnamed;

import com.google.protobuf.Internal;

/** Accepts the wire numbers that AlarmSuppressionReason knows, for ProtoConfig's enum-list field. */
final class SuppressionReasonVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new SuppressionReasonVerifier();

    private SuppressionReasonVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        return AlarmSuppressionReason.forNumber(number) != null;
    }
}

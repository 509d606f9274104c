package unnamed;

import com.google.protobuf.Internal;

/**
 * Reads the numbers of ProtoConfig's enum-list field as AlarmSuppressionReasons (the silent-settings
 * flags' reasons); a number the enum doesn't know reads as UNRECOGNIZED.
 */
public final class SuppressionReasonConverter implements Internal.ListAdapter.Converter<Integer, AlarmSuppressionReason> {
    @Override
    public final AlarmSuppressionReason convert(Integer number) {
        AlarmSuppressionReason reason = AlarmSuppressionReason.forNumber(number);
        return reason == null ? AlarmSuppressionReason.UNRECOGNIZED : reason;
    }
}

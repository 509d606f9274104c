/*
 * Protobuf-style enum of outcomes of a URI access check, each with a fixed wire number, plus
 * UNRECOGNIZED at -1. Declaration order differs from number order because the GRANTED variants
 * numbered 11 and 12 come right after GRANTED (1), so ordinal() must not stand in for getNumber().
 * getNumber throws for UNRECOGNIZED, toString prints the number ("12" for
 * URI_ACCESS_RESULT_GRANTED_BY_VERSION_CHECK), and no number-to-constant lookup is declared.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum UriAccessResult implements Internal.EnumLite {
    URI_ACCESS_RESULT_UNSPECIFIED(0),
    URI_ACCESS_RESULT_GRANTED(1),
    URI_ACCESS_RESULT_GRANTED_UNRESTRICTED_REQUEST(11),
    URI_ACCESS_RESULT_GRANTED_BY_VERSION_CHECK(12),
    URI_ACCESS_RESULT_DISABLED_BY_FLAG(2),
    URI_ACCESS_RESULT_CALLER_UNKNOWN(3),
    URI_ACCESS_RESULT_PACKAGE_NOT_IN_ALLOWLIST(4),
    URI_ACCESS_RESULT_ACTION_NOT_PERMITTED(5),
    URI_ACCESS_RESULT_CALLER_NOT_GOOGLE_SIGNED(6),
    URI_ACCESS_RESULT_VERIFICATION_FAILED(7),
    URI_ACCESS_RESULT_INVALID_URI(8),
    URI_ACCESS_RESULT_UNKNOWN_ACTION(9),
    URI_ACCESS_RESULT_INTERNAL_ERROR(10),
    UNRECOGNIZED(-1);

    private final int number;

    UriAccessResult(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}

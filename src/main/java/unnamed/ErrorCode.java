/*
 * Enum of four numbered error codes for the protobuf lite runtime. fromNumber maps a number back
 * to its constant, and getValueMap exposes that lookup as an EnumLiteMap.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ErrorCode implements Internal.EnumLite {
    UNKNOWN_RESULT_ERROR(0),
    INVALID_REQUEST(1),
    FEATURE_UNSUPPORTED(2),
    SUPERVISED_DEVICE(3);
    
    private final int value;

    private ErrorCode(int value) {
        this.value = value;
    }

    public static ErrorCode fromNumber(int i) {
        if (i == 0) {
            return UNKNOWN_RESULT_ERROR;
        }
        if (i == 1) {
            return INVALID_REQUEST;
        }
        if (i == 2) {
            return FEATURE_UNSUPPORTED;
        }
        // Any number outside 0 to 3 yields null, so callers must handle an unknown code.
        if (i != 3) {
            return null;
        }
        return SUPERVISED_DEVICE;
    }

    public static Internal.EnumLiteMap<ErrorCode> getValueMap() {
        return ErrorCode::fromNumber;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Prints the number, not the name; FEATURE_UNSUPPORTED prints as "2".
        return Integer.toString(this.value);
    }
}

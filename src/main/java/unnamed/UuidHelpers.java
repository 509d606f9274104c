package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.util.UUID;

/**
 * The alarms' uuid helpers (new ids, ids read from a deep link's "uuid" parameter or from a
 * stored string), split out of MiscHelpers, which merged unrelated members.
 */
public final class UuidHelpers {
    private UuidHelpers() {
    }

    public static final UUID newUuid() {
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
        return randomUUID;
    }

    /**
     * With no "uuid" parameter a fresh random UUID is returned. A malformed value throws
     * IllegalArgumentException from UUID.fromString.
     */
    public static final UUID getUuidParameter(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String stringQueryParam = ClockUtils.getStringQueryParam(uri, "uuid", null);
        if (stringQueryParam != null) {
            UUID fromString = UUID.fromString(stringQueryParam);
            if (fromString != null) {
                return fromString;
            }
        }
        return newUuid();
    }

    /**
     * "null" maps back to null, which matches how writeDimensions stores a missing UUID.
     */
    public static final UUID parseUuid(String str) {
        if (str == null || "null".equals(str)) {
            return null;
        }
        return UUID.fromString(str);
    }
}

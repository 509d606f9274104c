/*
 * Immutable value pairing a non-null id string with a UiPayload. Equality and hashing use both
 * fields, so instances with the same id and equal payloads are interchangeable as map or set keys.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class CustomUiData {
    private final String customUiId;
    private final UiPayload customUiPayload;

    public CustomUiData(String customUiId, UiPayload customUiPayload) {
        Intrinsics.checkNotNullParameter(customUiId, "customUiId");
        Intrinsics.checkNotNullParameter(customUiPayload, "customUiPayload");
        this.customUiId = customUiId;
        this.customUiPayload = customUiPayload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomUiData)) {
            return false;
        }
        CustomUiData customUiData = (CustomUiData) other;
        return Intrinsics.areEqual(this.customUiId, customUiData.customUiId) && Intrinsics.areEqual(this.customUiPayload, customUiData.customUiPayload);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * id + payload, matching equals; this relies on
        // UiPayload's hashCode agreeing with its equals.
        return this.customUiId.hashCode() * 31 + this.customUiPayload.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomUiData(customUiId=" + this.customUiId + ", customUiPayload=" + this.customUiPayload + ")";
    }
}

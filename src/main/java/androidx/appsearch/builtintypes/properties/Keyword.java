/*
 * Holds a non-null keyword string plus display text and a sort key, both starting as the empty
 * string.
 */
package androidx.appsearch.builtintypes.properties;

import java.util.Objects;

import unnamed.Checks;

/**
 * Describes a type that represents a keyword.
 */
public final class Keyword {
    final String value;
    String displayText;
    String sortKey;

    public Keyword(String keyword) {
        displayText = "";
        sortKey = "";
        Checks.checkNotNull(keyword);
        value = keyword;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            final var that = (Keyword) obj;
            // Only the keyword value is compared, so keywords that differ just in display text or
            // sort key are equal and hash alike.
            return Objects.equals(this.value, that.value);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(value);
    }
}

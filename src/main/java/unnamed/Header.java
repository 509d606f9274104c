/*
 * Immutable name/value pair with value equality, where either the name or the value may be null.
 */
package unnamed;

import android.text.TextUtils;

/** Name/value header. */
public final class Header {
    public final String name;

    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Header otherHeader = (Header) o;
        // TextUtils.equals treats two nulls as equal, so two headers with null names and equal
        // values are equal.
        return TextUtils.equals(name, otherHeader.name) && TextUtils.equals(value, otherHeader.value);
    }

    @Override
    public final int hashCode() {
        // A null part hashes as 0. For example, a header with name null and value "x" hashes to
        // "x".hashCode().
        return ((name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode()));
    }

    @Override
    public final String toString() {
        // The buffer is sized from String.valueOf, so a null part counts as the four characters of
        // "null", which is what append writes.
        return new StringBuilder(20 + String.valueOf(name).length() + String.valueOf(value).length()).append("Header[name=").append(name).append(",value=").append(value).append("]").toString();
    }
}

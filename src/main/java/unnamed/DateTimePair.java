/*
 * An immutable value pair of an original and a current LocalDateTime, with value equality (nulls
 * allowed) and a hash code that agrees with it, plus a readable string form.
 */
package unnamed;

import java.time.LocalDateTime;
import java.util.Objects;

public final class DateTimePair
{
    public final LocalDateTime original;
    public final LocalDateTime current;

    public DateTimePair(LocalDateTime original, LocalDateTime current) {
        this.original = original;
        this.current = current;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument or any other type fails the instanceof test and gives false; field
        // comparison uses Objects.equals, so two null fields count as equal.
        if (obj instanceof DateTimePair) {
            DateTimePair city = (DateTimePair) obj;

            return Objects.equals(original, city.original) && Objects.equals(current, city.current);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, so a pair of two nulls hashes to 0, and equal pairs always give
        // equal codes because both fields feed in.
        return Objects.hashCode(original) * 31 +
                Objects.hashCode(current);
    }

    @Override
    public final String toString() {
        // The names are matched to values by index, so both arrays must keep the same order and
        // length (two).
        final String[] fieldNames = "originalLocalDateTime;currentLocalDateTime"
                .split(";");
        final Object[] fieldValues = new Object[] { original, current };

        StringBuilder sb = new StringBuilder("cya[");

        for (int i = 0; i < fieldNames.length; i++) {
            sb.append(fieldNames[i]).append("=").append(fieldValues[i]);

            // The separator is skipped after the last field, giving for example
            // "cya[originalLocalDateTime=null, currentLocalDateTime=null]" when both fields are
            // null.
            if (i != fieldNames.length - 1) {
                sb.append(", ");
            }
        }


        return sb.append("]").toString();
    }
}

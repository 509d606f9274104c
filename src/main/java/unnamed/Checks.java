package unnamed;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Argument, state and null checks shared by the app's classes. Messages given as templates are
 * filled in (each %s by the next argument) only when the check fails.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String template, Object... args) {
        if (reference == null) {
            throw new NullPointerException(Strings.lenientFormat(template, args));
        }
        return reference;
    }

    /** Same check as checkNotNull, under the names some callers use. */
    public static <T> T requireNonNull(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T notNull(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T checkArgumentNotNull(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    /** A null named argument fails with the argument's name as message. */
    public static <T> T checkNotNullNamed(T reference, String name) {
        return checkNotNull(reference, name);
    }

    /** A null value from a provider method that must not return null. */
    public static <T> T checkProvided(T reference) {
        return checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
    }

    /** A Kotlin non-null parameter that was given null. */
    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, args));
        }
    }

    public static void checkArgumentFormat(boolean expression, String template, Object... args) {
        checkArgument(expression, template, args);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(Strings.lenientFormat(template, args));
        }
    }

    /** start..end must lie within 0..size, with start not after end. */
    public static void checkRange(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    /** value must lie within min..max (both included); name says which value it is. */
    public static int checkInRange(int value, int min, int max, String name) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(
                    Strings.lenientFormat("%s (%s) must be between %s and %s", name, value, min, max));
        }
        return value;
    }

    /** The codes 1..6 of the six type values, in declaration order. */
    public static int[] typeCodes() {
        return new int[] {1, 2, 3, 4, 5, 6};
    }

    /** The codes 1..3 of the three kind values, in declaration order. */
    public static int[] kindCodes() {
        return new int[] {1, 2, 3};
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean textEquals(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }
}

package unnamed;

import android.text.TextUtils;

/** Text helpers of the picker. */
public final class TextCompat {
    private TextCompat() {}

    public static boolean areEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}

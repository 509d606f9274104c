/*
 * Immutable value pairing one EditText with a fixed maximum of 99, used to configure the time
 * fields.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.widget.EditText;

public final class TextInputLayoutConfig {
    public final EditText editText;
    private final int maxValue = 99;

    public TextInputLayoutConfig(EditText editText) {
        // Fails fast with a NullPointerException when given a null EditText.
        editText.getClass();
        this.editText = editText;
    }

    /**
     * Equality rests on the EditText alone, since maxValue is the constant 99 on every instance.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TextInputLayoutConfig)) {
                return false;
            }
            TextInputLayoutConfig textInputLayoutConfig = (TextInputLayoutConfig) obj;
            if (!Intrinsics.areEqual(this.editText, textInputLayoutConfig.editText)) {
                return false;
            }
            int i = textInputLayoutConfig.maxValue;
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Matches equals: only the EditText varies, and the constant 99 is added after multiplying
        // by 31.
        return (this.editText.hashCode() * 31) + 99;
    }

    public final String toString() {
        return "TextInputLayoutConfig(editText=" + this.editText + ", maxValue=99)";
    }
}

/*
 * Input filter for the two-digit time fields that checks each edit against the whole text it would
 * produce.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Rejects edits that would make the field non-numeric or greater than 99. */
public final class MaxValueInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        String charSequence2 = charSequence.subSequence(i, i2).toString();
        try {
            StringBuilder sb = new StringBuilder(spanned);
            // Splices the new text into the current text at dstart..dend, so "9" plus a typed "5"
            // gives "95" (accepted), and "99" plus "1" gives "991" (dropped). Returning "" only
            // drops insertions; a deletion already has an empty source.
            sb.replace(i3, i4, charSequence2);
            if (Integer.parseInt(sb.toString()) <= 99) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }
}

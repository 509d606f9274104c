/*
 * Acts as a value key for the font size cache, combining the target size, clock padding and
 * next-alarm text. equals and hashCode both use all three fields, so keys built from equal sizes
 * and equal text find the same cached entry. A null alarm string equals only another null.
 * targetSizePx must be non-null. clockPaddingPx must also be non-null for equals, hashCode and
 * toString to work, since each calls a method on it.
 */
package unnamed;

import android.util.Size;

final class FontSizesCacheKey {
    private final Size targetSizePx;
    private final Size clockPaddingPx;
    private final String nextAlarmString;;
    
    public FontSizesCacheKey(Size size, Size size2, String nextAlarmString) {
        if (size == null) {
            throw new NullPointerException("Null targetSizePx");
        }
        else {
            targetSizePx = size;
            clockPaddingPx = size2;
            this.nextAlarmString = nextAlarmString;
            return;
        }
    }
    
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        else if (object instanceof FontSizesCacheKey) {
            object = (FontSizesCacheKey)object;
            if (targetSizePx.equals(((FontSizesCacheKey)object).targetSizePx) && clockPaddingPx.equals(((FontSizesCacheKey)object).clockPaddingPx)) {
                String s = ((FontSizesCacheKey)object).nextAlarmString;
                String s2 = nextAlarmString;
                if (s2 != null ? s2.equals(s) : s == null) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public int hashCode() {
        int i;
        int j;
        // Mixes the fields with the multiplier 1000003 and XOR. A null alarm string contributes 0,
        // consistent with equals treating two nulls as equal.
        i = (targetSizePx.hashCode() ^ 0xF4243) * 1000003 ^ clockPaddingPx.hashCode();
        String s = nextAlarmString;
        if (s == null) {
            j = 0;
        }
        else {
            j = s.hashCode();
        }
        return i * 1000003 ^ j;
    }
    
    public String toString() {
        String s = targetSizePx.toString();
        String s2 = clockPaddingPx.toString();
        String s3 = nextAlarmString;
        // The builder is presized from the lengths of the parts plus the fixed labels, and a null
        // alarm string prints as "null".
        return (new StringBuilder(s.length() + 66 + s2.length() + String.valueOf(s3).length())).append("FontSizesCacheKey{targetSizePx=").append(s).append(", clockPaddingPx=").append(s2).append(", nextAlarmString=").append(s3).append("}").toString();
    }

    /**
     * This constructor always throws NullPointerException, so usable keys come only from the
     * three-argument constructor.
     */
    public FontSizesCacheKey() {
        throw null;
    }
    
}

/*
 * Static helpers for window decor fitting, autofill importance, UTF-8 byte classification and
 * C-style escaping of protobuf bytes. They share no state and need no call order. The window
 * helper branches on API level, and escapeBytes makes one pass over the ByteString.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class ByteWindowUtils {
    /**
     * API 35 and up uses only the platform call; R to 34 also adjusts a visibility bit first;
     * older versions change visibility bits only.
     */
    public static void setDecorFitsSystemWindowsCompat(Window window, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setDecorFitsSystemWindows(z);
            return;
        }
        boolean z2 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (z) {
                // -257 is the complement of 256, so this clears the bit the else branch sets; z2
                // always ends equal to z.
                systemUiVisibility &= -257;
                z2 = true;
            } else {
                systemUiVisibility |= 256;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            window.setDecorFitsSystemWindows(z2);
            return;
        }
        View decorView2 = window.getDecorView();
        int systemUiVisibility2 = decorView2.getSystemUiVisibility();
        if (z) {
            // -1793 is the complement of 1792, so fitting clears the same bits that not fitting
            // sets.
            systemUiVisibility2 &= -1793;
        } else {
            systemUiVisibility2 |= 1792;
        }
        decorView2.setSystemUiVisibility(systemUiVisibility2);
    }

    public static int getAutofillImportance(View view) {
        return view.getImportantForAutofill();
    }

    public static void setAutofillImportance(View view, int i) {
        view.setImportantForAutofill(i);
    }

    public static void storeChar(byte b, char[] cArr, int i) {
        // A negative byte sign-extends, giving a char of 0xFF80 or above.
        cArr[i] = (char) b;
    }

    public static boolean isNotTrailingByte(byte b) {
        // Bytes 0x80 to 0xBF, the UTF-8 continuation range, are -128 to -65 when signed.
        return b > -65;
    }

    public static boolean isOneByte(byte b) {
        return b >= 0;
    }

    public static String escapeBytes(com.google.protobuf.ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte a = bytes.byteAt(i);
            switch (a) {
                case 7:
                    sb.append("\\a");
                    break;
                case 8:
                    sb.append("\\b");
                    break;
                case 9:
                    sb.append("\\t");
                    break;
                case 10:
                    sb.append("\\n");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                case 12:
                    sb.append("\\f");
                    break;
                case 13:
                    sb.append("\\r");
                    break;
                default:
                    if (a != 34 && a != 39 && a != 92) {
                        if (a < 32 || a > 126) {
                            // Non-printable bytes are written as three-digit octal escapes.
                            sb.append('\\');
                            // Negative bytes land here too, being below 32. The masks keep only
                            // the byte's own bits, so -1 gives \377 and 1 gives \001, with 48
                            // turning each value 0 to 7 into its digit character.
                            sb.append((char) (((a >>> 6) & 3) + 48));
                            sb.append((char) (((a >>> 3) & 7) + 48));
                            sb.append((char) ((a & 7) + 48));
                            break;
                        } else {
                            sb.append((char) a);
                            break;
                        }
                    } else {
                        sb.append('\\');
                        sb.append((char) a);
                        break;
                    }
            }
        }
        return sb.toString();
    }
}

/*
 * Computes the hex form of the SHA-1 digest of a signing certificate. If the platform has no
 * SHA-1, it logs and returns null.
 */
package unnamed;

import android.content.pm.Signature;
import android.util.Log;

import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CredentialsHelper {
    public static boolean enabled = false;

    public static String getCertificateFingerprint(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
            BaseEncoding baseEncoding = BaseEncoding.HEX;
            int length = digest.length;
            Checks.checkRange(0, length, length);
            // Capacity is charsPerChunk times the chunk count, rounded up. With two chars per
            // one-byte chunk, a 20-byte digest reserves 40 chars.
            StringBuilder stringBuilder = new StringBuilder(
                    baseEncoding.config.charsPerChunk * IntMath.divide(length, baseEncoding.config.bytesPerChunk, RoundingMode.CEILING));
            Checks.checkRange(0, length, length);
            for (int i = 0; i < length; i++) {
                // Masking maps the signed byte into 0..255. For example, byte 0xAB (-85) becomes
                // 171, so the two table lookups use indices 171 and 427.
                int value = digest[i] & 255;
                stringBuilder.append(((HexAlphabet) baseEncoding).encodedChars[value]);
                stringBuilder.append(((HexAlphabet) baseEncoding).encodedChars[value | 256]);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e2) {
            Log.e("CredentialsHelper", "Unable to get certificate fingerprint.", e2);
            return null;
        }
    }

    private CredentialsHelper() {
    }
}

/*
 * Parcelable account key that reports its identifier string and whether it is valid.
 */
package unnamed;

import android.os.Parcelable;

public interface AccountIdentifier extends Parcelable {
    String getIdentifier();
    boolean isValid();
}

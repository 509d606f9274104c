/*
 * Builds a TokenData from a safe-parcel by reading the object header to find where the object
 * ends, then reading one field header at a time until that end. A field that appears twice keeps
 * its last value. Once the loop ends, the position is checked and the constructor runs. Absent
 * fields keep their defaults: the creator's version, null for the token, expiration, scopes and
 * description, and false for both flags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads a TokenData by the field numbers its writeToParcel uses: 1 version, 2 token, 3 expiration
 * time, 4 persistent, 5 refreshable, 6 scopes, 7 service description. Unknown fields are skipped.
 */
public final class TokenDataCreator implements Parcelable.Creator<TokenData> {
    /** The TokenData version this creator was made for (the version a parcel without field 1 gets). */
    private final int version;

    public TokenDataCreator(int version) {
        this.version = version;
    }

    @Override
    public TokenData createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object's fields, so reading stops there and
        // leaves later data in the parcel for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int tokenVersion = version;
        String token = null;
        // A boxed Long, so a parcel without field 3 passes null rather than zero.
        Long expirationTime = null;
        boolean isPersistent = false;
        boolean isRefreshable = false;
        ArrayList<String> scopes = null;
        String serviceDescription = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    tokenVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    expirationTime = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 4:
                    isPersistent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    isRefreshable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    serviceDescription = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after the loop to confirm that the last field ended exactly at end and did not run
        // past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TokenData(tokenVersion, token, expirationTime, isPersistent, isRefreshable, scopes, serviceDescription);
    }

    @Override
    public TokenData[] newArray(int size) {
        return new TokenData[size];
    }
}

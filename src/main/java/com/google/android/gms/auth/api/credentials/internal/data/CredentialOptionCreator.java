/*
 * Converts a CredentialOption to and from id-tagged Parcel fields. write puts consentRequired in
 * field 1, the version code in 1000, then the PendingCredential, Credential and Account in fields
 * 2, 3 and 4, all inside one object header whose size is set on close. createCredentialOption
 * matches each field by id, so version code sitting between fields 1 and 2 on write makes no
 * difference when reading. Nested objects are decoded by their own CREATORs, so each carries its
 * own layout inside its field.
 */
package com.google.android.gms.auth.api.credentials.internal.data;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CredentialOptionCreator implements Parcelable.Creator {
    static void write(CredentialOption object, Parcel dest, int flags) {
        int versionCodePosition = SafeParcelWriter.beginObjectHeader(dest);
        // The id numbers here are the contract with createCredentialOption below; changing one on
        // this side alone makes the reader skip that field and leave its default.
        SafeParcelWriter.writeBoolean(dest, 1, object.isConsentRequired());
        SafeParcelWriter.writeInt(dest, 1000, object.mVersionCode);
        SafeParcelWriter.writeParcelable(dest, 2, object.getPendingCredential(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, object.getCredential(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, object.getAccount(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, versionCodePosition);
    }

    public CredentialOption[] newCredentialOptionArray(int size) {
        return new CredentialOption[size];
    }

    public CredentialOption createCredentialOption(Parcel parcel) {
        // Every local starts at the value the object gets when its field is absent: null for the
        // three objects, false for consentRequired and 0 for versionCode.
        Credential credential = null;
        boolean consentRequired = false;
        int position = SafeParcelReader.validateObjectHeader(parcel);
        PendingCredential pendingCredential = null;
        Account account = null;
        int versionCode = 0;
        // Fields are taken in whatever order they appear until the end offset from
        // validateObjectHeader; an id outside 1 to 4 and 1000 is skipped, not treated as an error.
        while (parcel.dataPosition() < position) {
            int fieldId = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldId)) {
                case 1:
                    consentRequired = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 2:
                    pendingCredential = SafeParcelReader.createParcelable(parcel, fieldId, PendingCredential.CREATOR);
                    break;
                case 3:
                    credential = SafeParcelReader.createParcelable(parcel, fieldId, Credential.CREATOR);
                    break;
                case 4:
                    account = SafeParcelReader.createParcelable(parcel, fieldId, Account.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        // Only an exact landing on the end offset is accepted; going past it means a field's data
        // overran its declared size, so the method throws instead of returning a partly wrong
        // option.
        if (parcel.dataPosition() == position) {
            // Argument order must match the constructor: version code, consent flag, pending
            // credential, credential, account.
            return new CredentialOption(versionCode, consentRequired, pendingCredential, credential, account);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + position, parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCredentialOption(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newCredentialOptionArray(size);
    }
}

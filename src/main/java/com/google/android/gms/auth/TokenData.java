/*
 * Holds an auth token with its optional expiration time, persistence and refresh flags, scope list
 * and service description, plus a version number. writeToParcel writes each field under its own
 * number, 1 through 7, between an object header and its finish, and CREATOR rebuilds instances.
 * Equality and hashing cover the six data fields but not version.
 */
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ReflectedParcelable;

import java.util.Objects;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import unnamed.TokenDataCreator;
import unnamed.Utils;

public class TokenData extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<TokenData> CREATOR = new TokenDataCreator(2);

    public final String token;
    public final Long expirationTime;
    public final boolean isPersistent;
    public final boolean isRefreshable;
    public final List scopes;
    public final String serviceDescription;

    /**
     * Written to the parcel as field 1 but left out of equals and hashCode, so tokens differing
     * only in version are equal.
     */
    final int version;

    public TokenData(int version, String token, Long expirationTime, boolean isPersistent, boolean isRefreshable, List scopes, String serviceDescription) {
        this.version = version;
        // The token is passed to Utils.checkNotEmpty before being stored; the other fields get no
        // check.
        Utils.checkNotEmpty(token);
        this.token = token;
        this.expirationTime = expirationTime;
        this.isPersistent = isPersistent;
        this.isRefreshable = isRefreshable;
        this.scopes = scopes;
        this.serviceDescription = serviceDescription;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TokenData)) {
            return false;
        }
        TokenData tokenData = (TokenData) o;
        // TextUtils.equals and Objects.equals treat two nulls as equal, so a null expirationTime,
        // scopes or serviceDescription matches only another null.
        return TextUtils.equals(this.token, tokenData.token) && Objects.equals(this.expirationTime, tokenData.expirationTime) && this.isPersistent == tokenData.isPersistent && this.isRefreshable == tokenData.isRefreshable && Objects.equals(this.scopes, tokenData.scopes) && Objects.equals(this.serviceDescription, tokenData.serviceDescription);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.token, this.expirationTime, Boolean.valueOf(this.isPersistent), Boolean.valueOf(this.isRefreshable), this.scopes, this.serviceDescription);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.version;
        // The returned position must reach finishObjectHeader after the last field, so every field
        // write stays between these two calls.
        int beginObjectHeader = Utils.beginObjectHeader(parcel, 20293);
        Utils.writeInt(parcel, 1, version);
        Utils.writeString(parcel, 2, this.token);
        Utils.writeLongObject(parcel, 3, this.expirationTime);
        Utils.writeBoolean(parcel, 4, this.isPersistent);
        Utils.writeBoolean(parcel, 5, this.isRefreshable);
        Utils.writeStringList(parcel, 6, this.scopes);
        Utils.writeString(parcel, 7, this.serviceDescription);
        Utils.finishObjectHeader(parcel, beginObjectHeader);
    }
}

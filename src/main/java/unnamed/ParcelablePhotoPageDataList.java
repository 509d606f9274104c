/*
 * Parcelable holder for a list of photo pages. Equality, hashing and toString are delegated to the
 * list. writeToParcel writes the size and then each page in list order, so the shared
 * ParcelCreator built with 6 must read the count first and rebuild that many pages.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelablePhotoPageDataList implements Parcelable {
    public static final Parcelable.Creator<ParcelablePhotoPageDataList> CREATOR = new ParcelCreator(6);
    /**
     * Must be non-null because hashCode and writeToParcel dereference it. Every element must be a
     * PhotoPageData for the parcel loop to work.
     */
    public final List photoPageData;

    public ParcelablePhotoPageDataList(List list) {
        this.photoPageData = list;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj instanceof ParcelablePhotoPageDataList) {
                if (!KotlinChecks.areEqual(this.photoPageData, ((ParcelablePhotoPageDataList) obj).photoPageData)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return z;
    }

    public final int hashCode() {
        return this.photoPageData.hashCode();
    }

    public final String toString() {
        return "ParcelablePhotoPageDataList(photoPageData=" + this.photoPageData + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        KotlinChecks.checkNotNullParameter(parcel, "dest");
        List list = this.photoPageData;
        parcel.writeInt(list.size());
        for (PhotoPageData pageData : (List<PhotoPageData>) list) {
            pageData.writeToParcel(parcel, i);
        }
    }
}

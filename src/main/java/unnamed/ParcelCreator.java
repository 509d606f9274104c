/*
 * Implements Parcelable.Creator for twenty-one types, choosing the type from the kind fixed at
 * construction. createFromParcel and newArray share the same kind-to-type mapping, and any kind
 * outside 0 to 19 means Thing. Kinds 0 to 14 either read values directly in a fixed order or hand
 * the parcel to a constructor. Kinds 15 to 19 and the default instead walk id-tagged fields up to
 * an end position returned by eiy.M. AutocompleteState holds kind 2 as its CREATOR and
 * AutocompleteThemeCustomization holds kind 0.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.appindexing.internal.Thing;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds.
    private final int kind;

    /**
     * The kind is fixed per instance, so a given creator always builds the same type.
     */
    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 19:
                // Tagged layout: each pass reads a header int, switches on its low 16 bits through
                // the char cast, and hands the header to an eiy reader. Ids not listed go to
                // eiy.Y. Fields absent from the parcel keep their initial 0 or null, and a
                // repeated id keeps the last value read.
                int responseEnd = eiy.M(parcel);
                int responseInt = 0;
                Thing[] things = null;
                String[] firstStrings = null;
                String[] secondStrings = null;
                AutocompleteDetails details = null;
                String responseString = null;
                String otherResponseString = null;
                // Reads fields by id until the end of the object.
                while (parcel.dataPosition() < responseEnd) {
                    int responseHeader = parcel.readInt();
                    switch ((char) responseHeader) {
                        case 1:
                            responseInt = eiy.K(parcel, responseHeader);
                            break;
                        case 2:
                            things = (Thing[]) eiy.ac(parcel, responseHeader, Thing.CREATOR);
                            break;
                        case 3:
                            // Ids 3 and 5 use the same string-array reader and differ only by id;
                            // id 4 is not listed here and so falls to eiy.Y.
                            firstStrings = eiy.ad(parcel, responseHeader);
                            break;
                        case 5:
                            secondStrings = eiy.ad(parcel, responseHeader);
                            break;
                        case 6:
                            details = (AutocompleteDetails) eiy.Q(parcel, responseHeader, AutocompleteDetails.CREATOR);
                            break;
                        case 7:
                            responseString = eiy.T(parcel, responseHeader);
                            break;
                        case 8:
                            otherResponseString = eiy.T(parcel, responseHeader);
                            break;
                        default:
                            eiy.Y(parcel, responseHeader);
                            break;
                    }
                }
                // In every tagged case, eiy.X is called with the end position after the loop and
                // before the object is built.
                eiy.X(parcel, responseEnd);
                return new AutocompleteResponse(responseInt, things, firstStrings, secondStrings, details, responseString, otherResponseString);
            case 18:
                // Same tagged scheme: ids 2 and 6 both read booleans and fill the second and last
                // constructor arguments, so the two ids must not be swapped.
                int j = eiy.M(parcel);
                int i = 0;
                boolean flag = false;
                boolean otherFlag = false;
                String string = null;
                String otherString = null;
                byte[] ba = null;
                while (parcel.dataPosition() < j) {
                    int k = parcel.readInt();
                    switch ((char) k) {
                        case 1:
                            i = eiy.K(parcel, k);
                            break;
                        case 2:
                            flag = eiy.Z(parcel, k);
                            break;
                        case 3:
                            string = eiy.T(parcel, k);
                            break;
                        case 4:
                            otherString = eiy.T(parcel, k);
                            break;
                        case 5:
                            ba = eiy.aa(parcel, k);
                            break;
                        case 6:
                            otherFlag = eiy.Z(parcel, k);
                            break;
                        default:
                            eiy.Y(parcel, k);
                            break;
                    }
                }
                eiy.X(parcel, j);
                return new AutocompleteFilter(i, flag, string, otherString, ba, otherFlag);
            case 17:
                int optionsEnd = eiy.M(parcel);
                int optionsInt = 0;
                boolean optionsFlag = false;
                String optionsString = null;
                Bundle bundle = null;
                Bundle otherBundle = null;
                while (parcel.dataPosition() < optionsEnd) {
                    int optionsHeader = parcel.readInt();
                    // Here id 1 is the boolean and id 2 the int, the reverse of the kind 18
                    // layout; the constructor still follows id order.
                    switch ((char) optionsHeader) {
                        case 1:
                            optionsFlag = eiy.Z(parcel, optionsHeader);
                            break;
                        case 2:
                            optionsInt = eiy.K(parcel, optionsHeader);
                            break;
                        case 3:
                            optionsString = eiy.T(parcel, optionsHeader);
                            break;
                        case 4:
                            bundle = eiy.O(parcel, optionsHeader);
                            break;
                        case 5:
                            otherBundle = eiy.O(parcel, optionsHeader);
                            break;
                        default:
                            eiy.Y(parcel, optionsHeader);
                            break;
                    }
                }
                eiy.X(parcel, optionsEnd);
                return new AutocompleteOptions(optionsFlag, optionsInt, optionsString, bundle, otherBundle);
            case 16:
                int countEnd = eiy.M(parcel);
                int count = 0;
                while (parcel.dataPosition() < countEnd) {
                    int countHeader = parcel.readInt();
                    // Only id 1 is kept, and every other id is passed to eiy.Y.
                    if (((char) countHeader) != 1) {
                        eiy.Y(parcel, countHeader);
                    } else {
                        count = eiy.K(parcel, countHeader);
                    }
                }
                eiy.X(parcel, countEnd);
                return new AutocompleteCount(count);
            case 15:
                int detailsEnd = eiy.M(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                AutocompleteFilter filter = null;
                String fifthString = null;
                Bundle detailsBundle = null;
                while (parcel.dataPosition() < detailsEnd) {
                    int detailsHeader = parcel.readInt();
                    // Ids 1 to 4 and 6 are strings, id 5 is a nested AutocompleteFilter read
                    // through its CREATOR, and id 7 is a Bundle.
                    switch ((char) detailsHeader) {
                        case 1:
                            firstString = eiy.T(parcel, detailsHeader);
                            break;
                        case 2:
                            secondString = eiy.T(parcel, detailsHeader);
                            break;
                        case 3:
                            thirdString = eiy.T(parcel, detailsHeader);
                            break;
                        case 4:
                            fourthString = eiy.T(parcel, detailsHeader);
                            break;
                        case 5:
                            filter = (AutocompleteFilter) eiy.Q(parcel, detailsHeader, AutocompleteFilter.CREATOR);
                            break;
                        case 6:
                            fifthString = eiy.T(parcel, detailsHeader);
                            break;
                        case 7:
                            detailsBundle = eiy.O(parcel, detailsHeader);
                            break;
                        default:
                            eiy.Y(parcel, detailsHeader);
                            break;
                    }
                }
                eiy.X(parcel, detailsEnd);
                return new AutocompleteDetails(firstString, secondString, thirdString, fourthString, filter, fifthString, detailsBundle);
            case 14:
                // Reads a PendingIntent with AutocompletePendingAction's class loader, then a flag
                // int where any nonzero value means true.
                PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(AutocompletePendingAction.class.getClassLoader());
                boolean pendingFlag = false;
                if (parcel.readInt() != 0) {
                    pendingFlag = true;
                }
                return new AutocompletePendingAction(pendingIntent, pendingFlag);
            case 13:
                // Java evaluates arguments left to right, so the four ints fill the constructor in
                // the order they were written.
                return new AutocompleteViewport(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 12:
                // Kinds 12 and 11 leave the whole layout to the target constructors.
                return new AutocompleteLocation(parcel);
            case 11:
                return new AutocompleteRequest(parcel);
            case 10:
                // Kinds 10, 9, 6, 5 and 0 throw on a null parcel through checkNotNullParameter
                // before reading anything.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ColorRes(parcel.readInt());
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Each nullable field is preceded by a presence int: 0 means null and nothing
                // follows, and any other value means the value follows. The read order is
                // LayoutStyle, string, ColorRes, string, then the optional Integer.
                return new ListItemData((LayoutStyle) (parcel.readInt() == 0 ? null : LayoutStyle.CREATOR.createFromParcel(parcel)), parcel.readString(), (ColorRes) (parcel.readInt() == 0 ? null : ColorRes.CREATOR.createFromParcel(parcel)), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The value is looked up by its stored name through valueOf, so the written string
                // must be a name that valueOf accepts; kinds 7, 4, 3 and 1 read names the same way
                // after a Checks.checkNotNull.
                return LayoutStyle.valueOf(parcel.readString());
            case 7:
                String fieldMaskName = parcel.readString();
                Checks.checkNotNull(fieldMaskName);
                return AutocompleteFieldMask.valueOf(fieldMaskName);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A count int precedes that many AutocompletePrediction records. A count of 0
                // gives an empty list, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int index = 0; index != readInt; index++) {
                    arrayList.add(AutocompletePrediction.CREATOR.createFromParcel(parcel));
                }
                return new ParcelablePhotoPageDataList(arrayList);
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The seven strings are read left to right and map to the constructor arguments by
                // position.
                return new AutocompletePrediction(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 4:
                String themeName = parcel.readString();
                Checks.checkNotNull(themeName);
                return AutocompleteTheme.valueOf(themeName);
            case 3:
                String placeName = parcel.readString();
                Checks.checkNotNull(placeName);
                return AutocompletePlace.valueOf(placeName);
            case 2:
                // Delegates to AutocompleteState's parcel constructor, which mirrors its
                // writeToParcel.
                return new AutocompleteState(parcel);
            case 1:
                String modeName = parcel.readString();
                Checks.checkNotNull(modeName);
                return AutocompleteMode.valueOf(modeName);
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Five flag ints in field order color, typography, measurement, shape,
                // attribution, matching AutocompleteThemeCustomization.writeToParcel.
                return new AutocompleteThemeCustomization(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            default:
                // Any kind other than 0 to 19 reads a tagged Thing. Its int field uses id 1000,
                // while ids 1 to 4 carry the Bundle, the options and two strings.
                int thingEnd = eiy.M(parcel);
                Bundle thingBundle = null;
                AutocompleteOptions options = null;
                String thingString = null;
                String otherThingString = null;
                int thingInt = 0;
                while (parcel.dataPosition() < thingEnd) {
                    int thingHeader = parcel.readInt();
                    switch ((char) thingHeader) {
                        case 1:
                            thingBundle = eiy.O(parcel, thingHeader);
                            break;
                        case 2:
                            options = (AutocompleteOptions) eiy.Q(parcel, thingHeader, AutocompleteOptions.CREATOR);
                            break;
                        case 3:
                            thingString = eiy.T(parcel, thingHeader);
                            break;
                        case 4:
                            otherThingString = eiy.T(parcel, thingHeader);
                            break;
                        case 1000:
                            thingInt = eiy.K(parcel, thingHeader);
                            break;
                        default:
                            eiy.Y(parcel, thingHeader);
                            break;
                    }
                }
                eiy.X(parcel, thingEnd);
                return new Thing(thingInt, thingBundle, options, thingString, otherThingString);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Must stay in step with createFromParcel: each kind returns an array of the type that
        // case builds, and default again means Thing.
        switch (this.kind) {
            case 0:
                return new AutocompleteThemeCustomization[i];
            case 1:
                return new AutocompleteMode[i];
            case 2:
                return new AutocompleteState[i];
            case 3:
                return new AutocompletePlace[i];
            case 4:
                return new AutocompleteTheme[i];
            case 5:
                return new AutocompletePrediction[i];
            case 6:
                return new ParcelablePhotoPageDataList[i];
            case 7:
                return new AutocompleteFieldMask[i];
            case 8:
                return new LayoutStyle[i];
            case 9:
                return new ListItemData[i];
            case 10:
                return new ColorRes[i];
            case 11:
                return new AutocompleteRequest[i];
            case 12:
                return new AutocompleteLocation[i];
            case 13:
                return new AutocompleteViewport[i];
            case 14:
                return new AutocompletePendingAction[i];
            case 15:
                return new AutocompleteDetails[i];
            case 16:
                return new AutocompleteCount[i];
            case 17:
                return new AutocompleteOptions[i];
            case 18:
                return new AutocompleteFilter[i];
            case 19:
                return new AutocompleteResponse[i];
            default:
                return new Thing[i];
        }
    }
}

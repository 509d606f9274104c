/*
 * Rebuilds the parcelable responses of this package, and a few related value types, from a Parcel,
 * choosing what to build by the type number fixed at construction. Types 0 to 16 walk a
 * header-tagged record: each pass reads an int header, dispatches on the id derived from it, and
 * stores the value in a local that starts at 0, false or null, then passes the locals to the
 * target constructor. Types 17 to 19 instead read plain Parcel values in a fixed order, and any
 * other type reads two ints into an IntPair. newArray uses the same numbering, so the two switches
 * must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import java.util.ArrayList;

/**
 * One instance serves one target class. The classes here each hold a static CREATOR built with the
 * number of their own branch; for example, ItemResponse uses 3.
 */
public final class ResponseCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Only the constructors set it, and
     * the no-argument one leaves it at 0.
     */
    private int type;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        switch (type) {
            case 0: {
                // end bounds the loop below. It comes from J before any header is read, so this
                // call must stay first in the branch.
                int end = ParcelUtil.J(parcel);
                // Locals start at 0 and null, so an id that never appears reaches the constructor
                // as those values. For example, a parcel holding only id 2 with status 7 yields
                // status 7 and a null array.
                int status = 0;
                ConnectionConfiguration[] configurations = null;
                while (parcel.dataPosition() < end) {
                    // Each field starts with an int header. F's result on it is matched against
                    // the ids that ConnectionConfigArrayResponse.writeToParcel uses: 2 for status
                    // and 3 for the array.
                    int header = parcel.readInt();
                    // If an id appears twice, the later read overwrites the earlier value, because
                    // each case just assigns the local.
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            configurations = ParcelUtil.W(parcel, header, ConnectionConfiguration.CREATOR);
                            break;
                        // Ids this branch does not name, such as 4 or 1, go to S instead of into
                        // any local.
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new ConnectionConfigArrayResponse(status, configurations);
            }
            // Same loop as type 0, but id 3 goes through N with ConnectionConfiguration.CREATOR
            // for a single object rather than through W for an array. The result is null when id 3
            // is absent.
            case 1: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                ConnectionConfiguration configuration = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            configuration = ParcelUtil.N(parcel, header, ConnectionConfiguration.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new ConnectionConfigResponse(status, configuration);
            }
            // The list read through Q with Entry.CREATOR lands in a raw ArrayList, which
            // ListResponse accepts as its List<Entry>. A missing id 3 leaves items null rather
            // than an empty list.
            case 2: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            list = ParcelUtil.Q(parcel, header, Entry.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new ListResponse(status, list);
            }
            // Layout matches ItemResponse.writeToParcel: status at id 2 and the item at id 3, read
            // with Item.CREATOR.
            case 3: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                Item item = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            item = ParcelUtil.N(parcel, header, Item.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new ItemResponse(status, item);
            }
            // The string at id 3 is read through O. Status defaults to 0 and name to null when
            // absent.
            case 4: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            name = ParcelUtil.O(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new NameResponse(status, name);
            }
            // The descriptor at id 3 is rebuilt with ParcelFileDescriptor.CREATOR, pairing with
            // DescriptorResponse, whose writer passes the return-value flag.
            case 5: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            parcelFileDescriptor = ParcelUtil.N(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new DescriptorResponse(status, parcelFileDescriptor);
            }
            // Same layout as EntryResponse: status at id 2 and an Entry at id 3, rebuilt through
            // Entry.CREATOR.
            case 6: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                Entry entry = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            entry = ParcelUtil.N(parcel, header, Entry.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new EntryResponse(status, entry);
            }
            // Four ids here: 2 is status, 3 a string, 4 a byte array and 5 a second string. The
            // constructor receives them as status, first string, bytes, second string, so id 4
            // lands in the third argument, not the fourth.
            case 7: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            firstText = ParcelUtil.O(parcel, header);
                            break;
                        case 4:
                            bytes = ParcelUtil.U(parcel, header);
                            break;
                        case 5:
                            secondText = ParcelUtil.O(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new BytesResponse(status, firstText, bytes, secondText);
            }
            // Builds an Entry with no status: ids 2 and 3 are strings, 4 an int and 5 a boolean
            // read through T, with flag defaulting to false. The locals are declared in a
            // different order from the constructor's arguments, which follow the id order:
            // firstText, secondText, number, flag.
            case 8: {
                int end = ParcelUtil.J(parcel);
                int number = 0;
                String secondText = null;
                String firstText = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            firstText = ParcelUtil.O(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelUtil.O(parcel, header);
                            break;
                        case 4:
                            number = ParcelUtil.H(parcel, header);
                            break;
                        case 5:
                            flag = ParcelUtil.T(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new Entry(firstText, secondText, number, flag);
            }
            // Status at id 2 and a Payload at id 3, rebuilt with Payload.CREATOR, giving a
            // PayloadResponse.
            case 9: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                Payload payload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            payload = ParcelUtil.N(parcel, header, Payload.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new PayloadResponse(status, payload);
            }
            // TimedEntry also has no status: strings sit at ids 2 and 3, and a long at id 4 is
            // read through K and defaults to 0 when missing.
            case 10: {
                int end = ParcelUtil.J(parcel);
                long longValue = 0;
                String secondText = null;
                String firstText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            firstText = ParcelUtil.O(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelUtil.O(parcel, header);
                            break;
                        case 4:
                            longValue = ParcelUtil.K(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new TimedEntry(firstText, secondText, longValue);
            }
            // Same status-plus-string layout as type 4, but builds a TextResponse.
            case 11: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            text = ParcelUtil.O(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new TextResponse(status, text);
            }
            // Same status-plus-Item layout as type 3, but builds an ItemResult, so the two types
            // differ only in the class produced.
            case 12: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                Item item = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            item = ParcelUtil.N(parcel, header, Item.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new ItemResult(status, item);
            }
            // Only status is recognized and every other id goes to the default branch. An empty
            // record gives status 0.
            case 13: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new StatusResponse(status);
            }
            // Ids start at 1 here, not 2: ids 1 and 2 are ints and id 3 is a byte array, passed in
            // that order to DataPacket. A writer must therefore tag its first int with 1.
            case 14: {
                int end = ParcelUtil.J(parcel);
                int first = 0;
                int second = 0;
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 1:
                            first = ParcelUtil.H(parcel, header);
                            break;
                        case 2:
                            second = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            data = ParcelUtil.U(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new DataPacket(first, second, data);
            }
            // No status field: the two ints sit at ids 2 and 3 and become the first and second
            // constructor arguments.
            case 15: {
                int end = ParcelUtil.J(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            first = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            second = ParcelUtil.H(parcel, header);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new IntPairResponse(first, second);
            }
            // Three ids: status at 2, a long at 3, and at 4 a list rebuilt with
            // TimedEntry.CREATOR. With no id 4, the list stays null.
            case 16: {
                int end = ParcelUtil.J(parcel);
                int status = 0;
                long longValue = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.F(header)) {
                        case 2:
                            status = ParcelUtil.H(parcel, header);
                            break;
                        case 3:
                            longValue = ParcelUtil.K(parcel, header);
                            break;
                        case 4:
                            list = ParcelUtil.Q(parcel, header, TimedEntry.CREATOR);
                            break;
                        default:
                            ParcelUtil.S(parcel, header);
                            break;
                    }
                }
                ParcelUtil.R(parcel, end);
                return new TimedEntryListResponse(status, longValue, list);
            }
            case 17: {
                // Not tag-based: values are read in the exact order the arguments appear, because
                // Java evaluates arguments left to right. First a string, then an int marker where
                // 0 means a second string follows and any other value gives null with no string
                // read, then a list loaded with NamedListItem's class loader. For example, string,
                // 0, string, list gives both strings, while string, 1, list gives a null second
                // string.
                return new NamedList(parcel.readString(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readArrayList(NamedListItem.class.getClassLoader()));
            }
            case 18: {
                // Reads only a list, using ListElement's class loader to resolve its elements.
                return new ElementList(parcel.readArrayList(ListElement.class.getClassLoader()));
            }
            case 19: {
                // Reads nine arguments in order, left to right: a string; an int marker where 0
                // means an Integer follows and anything else gives null; a list; three strings;
                // then three more lists, with all four lists using DetailRecordPart's class
                // loader. A writer must emit exactly this sequence, because one value out of place
                // shifts every later read.
                return new DetailRecord(parcel.readString(), parcel.readInt() == 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readArrayList(DetailRecordPart.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readArrayList(DetailRecordPart.class.getClassLoader()), parcel.readArrayList(DetailRecordPart.class.getClassLoader()), parcel.readArrayList(DetailRecordPart.class.getClassLoader()));
            }
            default: {
                // Any type outside 0 to 19, negative numbers included, lands here and reads two
                // ints in order, with the first becoming IntPair's first argument.
                return new IntPair(parcel.readInt(), parcel.readInt());
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ConnectionConfigArrayResponse[size];
            case 1:
                return new ConnectionConfigResponse[size];
            case 2:
                return new ListResponse[size];
            case 3:
                return new ItemResponse[size];
            case 4:
                return new NameResponse[size];
            case 5:
                return new DescriptorResponse[size];
            case 6:
                return new EntryResponse[size];
            case 7:
                return new BytesResponse[size];
            case 8:
                return new Entry[size];
            case 9:
                return new PayloadResponse[size];
            case 10:
                return new TimedEntry[size];
            case 11:
                return new TextResponse[size];
            case 12:
                return new ItemResult[size];
            case 13:
                return new StatusResponse[size];
            case 14:
                return new DataPacket[size];
            case 15:
                return new IntPairResponse[size];
            case 16:
                return new TimedEntryListResponse[size];
            case 17:
                return new NamedList[size];
            case 18:
                return new ElementList[size];
            case 19:
                return new DetailRecord[size];
            default:
                return new IntPair[size];
        }
    }

    /**
     * Leaves type at its default of 0, so this creator handles ConnectionConfigArrayResponse.
     */
    public ResponseCreator() {}

    /**
     * type is not range-checked, so values outside 0 to 19 select the IntPair branch in both
     * switches.
     */
    public ResponseCreator(int type) {
        this.type = type;
    }
}

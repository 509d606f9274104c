/*
 * Single Parcelable.Creator that serves twenty-one parcel types, picked by the parcelType int
 * given at construction. newArray maps each type to an array of the matching class.
 * createFromParcel decodes one framed object: it reads a header giving the end position, then
 * loops over tagged fields, dispatching on each field id to a typed ParcelUtil reader and keeping
 * defaults for fields that never appear. After the loop it calls ensureAtEnd with the same bound
 * and passes the collected values to the class constructor. Any parcelType outside 0x00 to 0x13
 * selects the ServiceMessage branch in both methods.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.ConnectionConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the branch in both newArray and createFromParcel. It is only assigned in the
     * constructor, and the no-argument constructor leaves it at 0.
     */
    private int parcelType;

    /**
     * With no argument parcelType stays 0, so this creator builds LocationRequestWrapper objects
     * and LocationRequestWrapper arrays.
     */
    public TypedParcelCreator() {}

    /**
     * Any int is accepted here. Values above 0x13 or below 0, for example 0x14 or -1, reach the
     * ServiceMessage branches.
     */
    public TypedParcelCreator(int parcelType) {
        this.parcelType = parcelType;
    }
    /**
     * Returns an array of the requested size whose element class matches parcelType. For example,
     * parcelType 0x05 with size 3 gives a LatLng[3] whose three slots are null.
     */
    @Override
    public Object[] newArray(int size) {
        switch (this.parcelType) {
            case 0x00: 
                return new LocationRequestWrapper[size];
            case 0x01: 
                return new LocationClientRequest[size];
            case 0x02:
                return new LocationRequestInternal[size];
            case 0x03:
                return new LocationRequestUpdate[size];
            case 0x04:
                return new LatLngBounds[size];
            case 0x05:
                return new LatLng[size];
            case 0x06:
                return new ClientSettings[size];
            case 0x07:
                return new ClientSnapshot[size];
            case 0x08:
                return new RawPayload[size];
            case 0x09:
                return new ProbeData[size];
            case 0x0A:
                return new DeviceInfo[size];
            case 0x0B:
                return new DeviceEvent[size];
            case 0x0C:
                return new DeviceEventBatch[size];
            case 0x0D:
                return new VersionInfo[size];
            case 0x0E:
                return new IntentResult[size];
            case 0x0F:
                return new ResultList[size];
            case 0x10:
                return new ServiceStatus[size];
            case 0x11:
                return new ServiceConnectionInfo[size];
            case 0x12:
                return new Asset[size];
            case 0x13:
                return new ConnectionConfiguration[size];
            // Every type other than 0x00 to 0x13 lands here, matching the default branch of
            // createFromParcel.
            default:
                return new ServiceMessage[size];
        }
    }
    
    /**
     * Static helper unrelated to parcelType; true only for a null reference.
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }
    
    /**
     * Returns true exactly when the argument is 0: isZero(0) is true, while isZero(-3) and
     * isZero(8) are false. res is assigned on both paths, so its initial false never reaches the
     * return.
     */
    public static boolean isZero(int bitField0_) {
        boolean res = false;
        if (bitField0_ != 0) {
            res = false;
        } else {
            res = true;
        }
        return res;
    }
    
    /**
     * Reads one object whose class is fixed by parcelType. The parcel must sit at the object
     * header, and each loop runs while dataPosition is below the end bound that header yields.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.parcelType) {
            case 0x00: {
                // Each loop pass reads one int field header. getFieldId takes from it the id that
                // picks the reader, and the whole header is then passed on to that reader.
                int end = ParcelUtil.readObjectHeader(parcel);
                // operation starts at 1 here, unlike the LocationRequestUpdate branch where it
                // starts at 0. A wrapper with no field 1 therefore reports operation 1.
                int operation = 1;
                LocationClientRequest clientRequest = null;
                IBinder listenerBinder = null;
                IBinder callbackBinder = null;
                // A field id seen twice is read twice and the later value wins, because each case
                // simply overwrites its local.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            operation = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x02:
                            // For example, a header with id 2 sends the field to createParcelable
                            // with LocationClientRequest.CREATOR, and the result replaces the null
                            // default.
                            clientRequest = ParcelUtil.createParcelable(parcel, header, LocationClientRequest.CREATOR);
                            break;
                        case 0x03:
                            // Fields 3 and 4 are read as raw binders and become the third and
                            // fourth constructor arguments.
                            listenerBinder = ParcelUtil.readIBinder(parcel, header);
                            break;
                        case 0x04:
                            callbackBinder = ParcelUtil.readIBinder(parcel, header);
                            break;
                        default:
                            // Ids with no case here, for example id 5, are handed with their
                            // header to skipUnknownField instead of ending the read.
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // The bound from readObjectHeader is checked once more after the loop exits,
                // before the object is built.
                ParcelUtil.ensureAtEnd(parcel, end);
                return new LocationRequestWrapper(operation, clientRequest, listenerBinder, callbackBinder);
            }
            case 0x01: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Both defaults come from static fields of LocationClientRequest, so a parcel
                // lacking field 1 or 2 yields those shared values rather than null. Only tag
                // defaults to null.
                ClientIdentity clientIdentity = LocationClientRequest.DEFAULT_CLIENT_IDENTITY;
                List clientRecords = LocationClientRequest.DEFAULT_CLIENT_RECORDS;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            clientIdentity = ParcelUtil.createParcelable(parcel, header, ClientIdentity.CREATOR);
                            break;
                        case 0x02:
                            // createTypedList decodes each list element with ClientRecord.CREATOR.
                            clientRecords = ParcelUtil.createTypedList(parcel, header, ClientRecord.CREATOR);
                            break;
                        case 0x03:
                            tag = ParcelUtil.createString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new LocationClientRequest(clientIdentity, clientRecords, tag);
            }
            case 0x02: {
                int end = ParcelUtil.readObjectHeader(parcel);
                List clientRecords = LocationRequestInternal.DEFAULT_CLIENT_RECORDS;
                // If field 0x0E is absent, the interval stays Long.MAX_VALUE, every boolean hint
                // stays false, and the request and all three strings stay null.
                long interval = Long.MAX_VALUE;
                LocationRequest request = null;
                String tag = null;
                String account = null;
                String contextAttributionTag = null;
                boolean isPriorityBalancedPowerHint = false;
                boolean isLocationChangeHint = false;
                boolean isLocationFineHint = false;
                boolean canOptimizeBatching = false;
                boolean isCalledFromPlatformApi = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2, 3 and 4 have no case in this branch and go to skipUnknownField. Wire
                    // ids do not follow constructor order, so adding a field needs both a case and
                    // the right argument slot.
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            // The nested LocationRequest is decoded by its own CREATOR, not by
                            // this class.
                            request = ParcelUtil.createParcelable(parcel, header, LocationRequest.CREATOR);
                            break;
                        case 0x05:
                            clientRecords = ParcelUtil.createTypedList(parcel, header, ClientRecord.CREATOR);
                            break;
                        case 0x06:
                            tag = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x07:
                            isPriorityBalancedPowerHint = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x08:
                            isLocationChangeHint = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x09:
                            isLocationFineHint = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x0A:
                            account = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x0B:
                            canOptimizeBatching = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x0C:
                            isCalledFromPlatformApi = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x0D:
                            contextAttributionTag = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x0E:
                            // Read with readLong, so the wire value must be a long field; it
                            // overwrites the Long.MAX_VALUE default.
                            interval = ParcelUtil.readLong(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Argument order differs from wire order: account (id 0x0A) follows the three
                // hints (0x07 to 0x09), and interval (0x0E) comes last.
                return new LocationRequestInternal(request, clientRecords, tag, isPriorityBalancedPowerHint, isLocationChangeHint, isLocationFineHint, account, canOptimizeBatching, isCalledFromPlatformApi, contextAttributionTag, interval);
            }
            case 0x03: {
                int end = ParcelUtil.readObjectHeader(parcel);
                LocationRequestInternal locationRequestInternal = null;
                IBinder listenerBinder = null;
                IBinder callbackBinder = null;
                PendingIntent pendingIntent = null;
                IBinder resultBinder = null;
                String tag = null;
                // operation defaults to 0 when field 1 is absent, while all other locals default
                // to null.
                int operation = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            operation = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x02:
                            locationRequestInternal = ParcelUtil.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
                            break;
                        case 0x03:
                            listenerBinder = ParcelUtil.readIBinder(parcel, header);
                            break;
                        case 0x04:
                            // Field 4 is a PendingIntent decoded with the platform
                            // PendingIntent.CREATOR, whereas fields 3, 5 and 6 are raw binders.
                            pendingIntent = ParcelUtil.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 0x05:
                            callbackBinder = ParcelUtil.readIBinder(parcel, header);
                            break;
                        case 0x06:
                            resultBinder = ParcelUtil.readIBinder(parcel, header);
                            break;
                        // Id 7 has no case and goes to skipUnknownField; the tag sits at id 8.
                        case 0x08:
                            tag = ParcelUtil.createString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Constructor order differs from wire order: the binder from id 5 comes before the
                // PendingIntent from id 4.
                return new LocationRequestUpdate(operation, locationRequestInternal, listenerBinder, callbackBinder, pendingIntent, resultBinder, tag);
            }
            case 0x04: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Ids start at 2 in this branch, so a field with id 1 is skipped. A corner whose
                // field is absent reaches the LatLngBounds constructor as null.
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            southwest = ParcelUtil.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 0x03:
                            northeast = ParcelUtil.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new LatLngBounds(southwest, northeast);
            }
            case 0x05: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Both coordinates default to 0.0, so an object with no fields decodes as
                // LatLng(0.0, 0.0).
                double latitude = 0.0;
                double longitude = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            // Ids 2 and 3 map to latitude and longitude in that order, matching
                            // the constructor arguments.
                            latitude = ParcelUtil.readDouble(parcel, header);
                            break;
                        case 0x03:
                            longitude = ParcelUtil.readDouble(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new LatLng(latitude, longitude);
            }
            case 0x06: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // type defaults to 0 and both arrays to null. Field 3 is decoded element by
                // element with DeviceInfo.CREATOR, and field 4 is a plain String array.
                int type = 0;
                DeviceInfo[] deviceInfos = null;
                String[] values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            type = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x03:
                            deviceInfos = ParcelUtil.createTypedArray(parcel, header, DeviceInfo.CREATOR);
                            break;
                        case 0x04:
                            values = ParcelUtil.createStringArray(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Arguments follow wire ids 2, 3 and 4 in order.
                return new ClientSettings(type, deviceInfos, values);
            }
            case 0x07: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Nests an array of ClientSettings, each element decoded through
                // ClientSettings.CREATOR. timestamp defaults to 0 and enabled to false.
                long timestamp = 0L;
                String id = null;
                String name = null;
                ClientSettings[] settings = null;
                byte[] payload = null;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            id = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x03:
                            name = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x04:
                            settings = ParcelUtil.createTypedArray(parcel, header, ClientSettings.CREATOR);
                            break;
                        case 0x05:
                            enabled = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x06:
                            // Field 6 is a byte array; it stays null if absent, not an empty
                            // array.
                            payload = ParcelUtil.createByteArray(parcel, header);
                            break;
                        case 0x07:
                            timestamp = ParcelUtil.readLong(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // timestamp is wire id 7 and the last constructor argument. enabled (id 5) is
                // passed before payload (id 6), which keeps wire order.
                return new ClientSnapshot(id, name, settings, enabled, payload, timestamp);
            }
            case 0x08: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Only field 2 is read, so an object without it gives a RawPayload holding null.
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            bytes = ParcelUtil.createByteArray(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new RawPayload(bytes);
            }
            case 0x09: {
                int end = ParcelUtil.readObjectHeader(parcel);
                String name = null;
                byte[] data = null;
                // Five byte[][] fields and two int[] fields are interleaved by id: ids 4 to 7 and
                // 9 are byte[][], while ids 8 and 10 are int[].
                byte[][] firstChunks = null;
                byte[][] secondChunks = null;
                byte[][] thirdChunks = null;
                byte[][] fourthChunks = null;
                int[] firstSizes = null;
                byte[][] fifthChunks = null;
                int[] secondSizes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            name = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x03:
                            data = ParcelUtil.createByteArray(parcel, header);
                            break;
                        case 0x04:
                            // createByteArrayArray yields one byte[] per element; ids 5, 6, 7 and
                            // 9 use the same reader.
                            firstChunks = ParcelUtil.createByteArrayArray(parcel, header);
                            break;
                        case 0x05:
                            secondChunks = ParcelUtil.createByteArrayArray(parcel, header);
                            break;
                        case 0x06:
                            thirdChunks = ParcelUtil.createByteArrayArray(parcel, header);
                            break;
                        case 0x07:
                            fourthChunks = ParcelUtil.createByteArrayArray(parcel, header);
                            break;
                        case 0x08:
                            firstSizes = ParcelUtil.createIntArray(parcel, header);
                            break;
                        case 0x09:
                            fifthChunks = ParcelUtil.createByteArrayArray(parcel, header);
                            break;
                        case 0x0A:
                            secondSizes = ParcelUtil.createIntArray(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Arguments follow wire ids 2 to 0x0A exactly, so a field's position in the
                // constructor equals its id minus 2.
                return new ProbeData(name, data, firstChunks, secondChunks, thirdChunks, fourthChunks, firstSizes, fifthChunks, secondSizes);
            }
            case 0x0A: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Each value type has its own field id. Absent ones keep Java defaults: 0 for the
                // long and the two ints, 0.0 for the double, false for the boolean, null for the
                // rest.
                long longValue = 0L;
                double doubleValue = 0.0;
                String name = null;
                String stringValue = null;
                byte[] bytesValue = null;
                boolean booleanValue = false;
                int firstIntValue = 0;
                int secondIntValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            name = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x03:
                            longValue = ParcelUtil.readLong(parcel, header);
                            break;
                        case 0x04:
                            booleanValue = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x05:
                            doubleValue = ParcelUtil.readDouble(parcel, header);
                            break;
                        case 0x06:
                            stringValue = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x07:
                            bytesValue = ParcelUtil.createByteArray(parcel, header);
                            break;
                        case 0x08:
                            // Ids 8 and 9 are two separate ints passed as the last two arguments.
                            firstIntValue = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x09:
                            secondIntValue = ParcelUtil.readInt(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Constructor order matches wire ids 2 to 9.
                return new DeviceInfo(name, longValue, booleanValue, doubleValue, stringValue, bytesValue, firstIntValue, secondIntValue);
            }
            case 0x0B: {
                int end = ParcelUtil.readObjectHeader(parcel);
                String name = null;
                String value = null;
                DeviceInfo info = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            name = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x03:
                            value = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x04:
                            // info is a nested DeviceInfo read through DeviceInfo.CREATOR. A
                            // DeviceEvent with no field 4 passes null.
                            info = ParcelUtil.createParcelable(parcel, header, DeviceInfo.CREATOR);
                            break;
                        case 0x05:
                            flag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new DeviceEvent(name, value, info, flag);
            }
            case 0x0C: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // events stays null when field 2 is absent, so DeviceEventBatch can receive null
                // rather than an empty list.
                ArrayList events = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            // Each list element is decoded with DeviceEvent.CREATOR, and each of
                            // those holds its own nested DeviceInfo.
                            events = ParcelUtil.createTypedList(parcel, header, DeviceEvent.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new DeviceEventBatch(events);
            }
            case 0x0D: {
                int end = ParcelUtil.readObjectHeader(parcel);
                // Ids here start at 1; an object with no fields gives VersionInfo(0, 0).
                int majorVersion = 0;
                int minorVersion = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            majorVersion = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x02:
                            minorVersion = ParcelUtil.readInt(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new VersionInfo(majorVersion, minorVersion);
            }
            case 0x0E: {
                int end = ParcelUtil.readObjectHeader(parcel);
                int requestCode = 0;
                int resultCode = 0;
                // Ids 1 and 2 are ints and id 3 is an Intent read with Intent.CREATOR. An empty
                // object gives IntentResult(0, 0, null).
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            requestCode = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x02:
                            resultCode = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x03:
                            intent = ParcelUtil.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new IntentResult(requestCode, resultCode, intent);
            }
            case 0x0F: {
                int end = ParcelUtil.readObjectHeader(parcel);
                ArrayList records = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            // Field 1 is a list of strings, not typed objects, and stays null if
                            // absent.
                            records = ParcelUtil.createStringList(parcel, header);
                            break;
                        case 0x02:
                            tag = ParcelUtil.createString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ResultList(records, tag);
            }
            case 0x10: {
                int end = ParcelUtil.readObjectHeader(parcel);
                int resultStatus = 0;
                // resultStatus defaults to 0 and errorStatus to null when their fields are
                // missing.
                ErrorStatus errorStatus = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            resultStatus = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x02:
                            // The nested status is decoded with ErrorStatus.CREATOR.
                            errorStatus = ParcelUtil.createParcelable(parcel, header, ErrorStatus.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ServiceStatus(resultStatus, errorStatus);
            }
            case 0x11: {
                int end = ParcelUtil.readObjectHeader(parcel);
                int connectionState = 0;
                ClientOptions clientOptions = null;
                // Field 3 is decoded as a parcelable with ConnectionState.CREATOR, not read as a
                // raw binder.
                ConnectionState connBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x01:
                            connectionState = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x02:
                            clientOptions = ParcelUtil.createParcelable(parcel, header, ClientOptions.CREATOR);
                            break;
                        case 0x03:
                            connBinder = ParcelUtil.createParcelable(parcel, header, ConnectionState.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Arguments follow wire ids 1, 2 and 3 in order.
                return new ServiceConnectionInfo(connectionState, clientOptions, connBinder);
            }
            case 0x12: {
                int end = ParcelUtil.readObjectHeader(parcel);
                byte[] bytes = null;
                String name = null;
                // The file descriptor and the Uri come from the platform CREATORs. Any of the four
                // Asset arguments can stay null.
                ParcelFileDescriptor fd = null;
                Uri uri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            bytes = ParcelUtil.createByteArray(parcel, header);
                            break;
                        case 0x03:
                            name = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x04:
                            fd = ParcelUtil.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 0x05:
                            uri = ParcelUtil.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Arguments follow wire ids 2 to 5 in order.
                return new Asset(bytes, name, fd, uri);
            }
            case 0x13: {
                int end = ParcelUtil.readObjectHeader(parcel);
                String hostPort = null;
                String connectUrl = null;
                String hostHeader = null;
                String saslMechanisms = null;
                String bridgingMdnsService = null;
                // The buffer sizes default to 0, the three booleans to false and the five strings
                // to null.
                int socketSendBufferBytes = 0;
                int socketRecvBufferBytes = 0;
                boolean socketKeepAlive = false;
                boolean socketReuseAddress = false;
                boolean httpKeepAlive = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            hostPort = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x03:
                            connectUrl = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x04:
                            // Ids 4 and 5 are ints read with readInt, and they sit between the
                            // string fields on the wire.
                            socketSendBufferBytes = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x05:
                            socketRecvBufferBytes = ParcelUtil.readInt(parcel, header);
                            break;
                        case 0x06:
                            socketKeepAlive = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x07:
                            socketReuseAddress = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x08:
                            hostHeader = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x09:
                            httpKeepAlive = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case 0x0A:
                            saslMechanisms = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x0B:
                            bridgingMdnsService = ParcelUtil.createString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Argument order follows wire ids 2 to 0x0B exactly.
                return new ConnectionConfiguration(hostPort, connectUrl, socketSendBufferBytes, socketRecvBufferBytes, socketKeepAlive, socketReuseAddress, hostHeader, httpKeepAlive, saslMechanisms, bridgingMdnsService);
            }
            default: {
                // Catch-all branch for any parcelType outside 0x00 to 0x13; it decodes a
                // ServiceMessage.
                int end = ParcelUtil.readObjectHeader(parcel);
                IBinder binder = null;
                IntentFilter[] filters = null;
                String flag1 = null;
                String hostPort2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelUtil.getFieldId(header)) {
                        case 0x02:
                            // Id 2 is a raw binder, while id 3 is an IntentFilter array decoded
                            // with IntentFilter.CREATOR.
                            binder = ParcelUtil.readIBinder(parcel, header);
                            break;
                        case 0x03:
                            filters = ParcelUtil.createTypedArray(parcel, header, IntentFilter.CREATOR);
                            break;
                        case 0x04:
                            flag1 = ParcelUtil.createString(parcel, header);
                            break;
                        case 0x05:
                            hostPort2 = ParcelUtil.createString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                // Arguments follow wire ids 2 to 5 in order; every one is null if its field is
                // absent.
                return new ServiceMessage(binder, filters, flag1, hostPort2);
            }
        }
    }
}

/*
 * Saves and restores timers and clock settings as big-endian binary records through
 * DataOutputStream and DataInputStream, with i as the format version. Each write method first
 * takes a snapshot from DataModel through runOnMainThread and then serializes it. Each read method
 * parses a record and hands the values to a task run through runOnMainThread. The reader and
 * writer for the same record must use the same field order and version checks, or later fields are
 * read from the wrong bytes.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;
import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class Serializer {

    public Serializer() {
    }

    static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        // Touches ako.a so that its class is initialized before dispatching.
        int unused = ako.a;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static arg forName(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return new arg(str);
    }

    public static int[] defaultValues() {
        // A new array is built on each call, so callers may change it freely.
        return new int[]{1, 2, 3, 4, 5};
    }

    public void init() {
    }

    public void close() {
    }

    public static void readDimensions(Clock clock, int i, DataInputStream dataInputStream) throws IOException {
        // Record layout: the timer count, then for each timer its length as a long, its label, its
        // delete flag and, from version 2, its UUID text. A negative count throws
        // NegativeArraySizeException and a short stream throws EOFException.
        int readInt = dataInputStream.readInt();
        Timer2[] timer2Arr = new Timer2[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            long readLong = dataInputStream.readLong();
            String label = DataInputStream.readUTF(dataInputStream);
            boolean deleteAfterUse = dataInputStream.readBoolean();
            // The UUID is only present from format version 2 on.
            UUID uuid = i > 1 ? UuidHelpers.parseUuid(dataInputStream.readUTF()) : null;
            // Each timer is rebuilt in the RESET state, with the stored length passed for three of
            // its time arguments.
            timer2Arr[i2] = new Timer2(clock, -1, uuid, TimerState.RESET, -1, readLong, readLong, Long.MIN_VALUE, Long.MIN_VALUE, Long.MIN_VALUE, readLong, label, deleteAfterUse, IndexingMode.GENERATE);
        }
        DataModel instance = DataModel.INSTANCE;
        instance.runOnMainThread(new ModelTask((Object) instance, (Object) timer2Arr, 17, (byte[]) null));
    }

    public static byte[] writeDimensions(int i) throws IOException {
        ResultCapture capture = new ResultCapture(0);
        DataModel.INSTANCE.runOnMainThread(capture);
        Object result = capture.result;
        ((List) result).sort(Timer2.BY_ID);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeInt(((List) result).size());
        Iterator it = ((List) result).iterator();
        while (it.hasNext()) {
            Timer2 value = (Timer2) it.next();
            dataOutputStream.writeLong(value.length);
            dataOutputStream.writeUTF(value.label);
            dataOutputStream.writeBoolean(value.deleteAfterUse);
            if (i > 1) {
                // A missing UUID is written as the text "null".
                dataOutputStream.writeUTF(Objects.toString(value.uuid, "null"));
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static void readSettings(int i, DataInputStream dataInputStream) throws IOException {
        int readInt = dataInputStream.readInt();
        int readInt2 = dataInputStream.readInt();
        boolean readBoolean = dataInputStream.readBoolean();
        boolean readBoolean2 = dataInputStream.readBoolean();
        boolean readBoolean3 = dataInputStream.readBoolean();
        int readInt3 = dataInputStream.readInt();
        DataModel instance = DataModel.INSTANCE;
        // Java evaluates these arguments left to right, so the version 2 int is read before the
        // two version 3 booleans, matching writeSettings. The first two ints are passed in the
        // reverse of their read order.
        instance.runOnMainThread(new ClockStateApplier(instance, readInt2, readInt, readBoolean, readBoolean2, readBoolean3, readInt3, i, i > 1 ? dataInputStream.readInt() : 0, i > 2 ? dataInputStream.readBoolean() : false, i > 2 ? dataInputStream.readBoolean() : false));
    }

    public static byte[] writeSettings(int i) throws IOException {
        ClockStateReader clockStateReader = new ClockStateReader();
        DataModel.INSTANCE.runOnMainThread(clockStateReader);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        // The field order here is the layout readSettings expects for the same version.
        dataOutputStream.writeInt(clockStateReader.snoozeMinutes);
        dataOutputStream.writeInt(clockStateReader.volumeLevel);
        dataOutputStream.writeBoolean(clockStateReader.vibrateEnabled);
        dataOutputStream.writeBoolean(clockStateReader.silentEnabled);
        dataOutputStream.writeBoolean(clockStateReader.fadeEnabled);
        dataOutputStream.writeInt(clockStateReader.spotifyCalmCount);
        if (i > 1) {
            dataOutputStream.writeInt(clockStateReader.calmCount);
            if (i > 2) {
                dataOutputStream.writeBoolean(clockStateReader.showSeconds);
                dataOutputStream.writeBoolean(clockStateReader.alwaysOn);
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public Serializer(byte[] bs) {
    }
}

/*
 * Serializes clock settings and bedtime/wakeup data into versioned byte arrays and reads them
 * back. It also has thin View and TextView helpers. Each backup method writes fields with a
 * DataOutputStream over an in-memory buffer. The matching restore method must read the same types
 * in the same order, and the data version decides whether the trailing fields exist. Restores pass
 * the decoded values to AppController.instance as a submitted task instead of applying them here.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.data.ClockBackupAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ClockBackupHelper {
    static View.AccessibilityDelegate getViewDelegate(View view) {
        return view.getAccessibilityDelegate();
    }

    static void saveStyleableAttributeData(View view, Context context, int[] set, AttributeSet attrs, TypedArray arr, int defStyleAttr, int resStyle) {
        view.saveAttributeDataForStyleable(context, set, attrs, arr, defStyleAttr, resStyle);
    }

    /**
     * Mirrors backupSettings slot by slot: an int read as minute of day, an int read as hour of
     * day, three booleans, and an int volume. Version 2 and later streams add one more int. A
     * version 1 stream has none, so calmVolume falls back to 0. The task constructor takes
     * hourOfDay before minuteOfDay, the reverse of the stream order.
     */
    public static void restoreSettings(int dataVersion, DataInputStream in) throws IOException {
        int minuteOfDay = in.readInt();
        int hourOfDay = in.readInt();
        boolean vibrate = in.readBoolean();
        boolean autoSilence = in.readBoolean();
        boolean screensaverNightMode = in.readBoolean();
        int spotifyVolume = in.readInt();
        int calmVolume = dataVersion > 1 ? in.readInt() : 0;
        AppController.instance.submit(new ApplyClockSettingsTask(AppController.instance, hourOfDay, minuteOfDay, vibrate, autoSilence, screensaverNightMode, spotifyVolume, dataVersion, calmVolume));
    }

    /**
     * The task is submitted and its fields are read as soon as submit returns. The buffer starts
     * at 1024 bytes and grows as needed. Version 1 output is 4+4+1+1+1+4 = 15 bytes, and later
     * versions add a 4-byte int for 19.
     */
    public static byte[] backupSettings(int dataVersion) throws IOException {
        ReadClockSettingsTask readClockSettingsTask = new ReadClockSettingsTask();
        AppController.instance.submit(readClockSettingsTask);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(0x400);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeInt(readClockSettingsTask.minuteOfDay);
        dataOutputStream.writeInt(readClockSettingsTask.hourOfDay);
        dataOutputStream.writeBoolean(readClockSettingsTask.vibrate);
        dataOutputStream.writeBoolean(readClockSettingsTask.displayClock);
        dataOutputStream.writeBoolean(readClockSettingsTask.screensaverNightMode);
        dataOutputStream.writeInt(readClockSettingsTask.spotifyVolume);
        if(dataVersion > 1) {
            dataOutputStream.writeInt(readClockSettingsTask.calmVolume);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Reads fields in the order backupAlarmData writes them. The UTF string is the sleep sound as
     * text, turned back into a Uri through ClockBackupAgent.resolveUri with the given resolver.
     * Weekday sets travel as int bit masks that DaysOfWeek.ofBits decodes.
     */
    public static void restoreAlarmData(int dataVersion, ContentResolver cr, DataInputStream in) throws IOException {
        DaysOfWeek bedtimeWeekdays;
        boolean bedtimeEnabled = in.readBoolean();
        int bedtimeHour = in.readInt();
        int bedtimeMinute = in.readInt();
        int wakeupHour = in.readInt();
        int wakeupMinute = in.readInt();
        DaysOfWeek wakeupWeekdays = DaysOfWeek.ofBits(in.readInt());
        int fadeMinutes = in.readInt();
        boolean sunriseEnabled = in.readBoolean();
        int snoozeMinutes = in.readInt();
        Uri sleepSound = ClockBackupAgent.resolveUri(cr, in.readUTF());
        boolean skipHolidays = in.readBoolean();
        // Version 1 streams carry no separate wakeup flag or bedtime weekdays. In that case
        // wakeupEnabled copies bedtimeEnabled and bedtimeWeekdays copies wakeupWeekdays. From
        // version 2 the flag is read before the bedtime bits, matching the write order.
        boolean wakeupEnabled = dataVersion > 1 ? in.readBoolean() : bedtimeEnabled;
        if(dataVersion > 1) {
            bedtimeWeekdays = DaysOfWeek.ofBits(in.readInt());
        }
        else {
            bedtimeWeekdays = wakeupWeekdays;
        }

        AppController.instance.submit(new ApplyBedtimeSettingsTask(AppController.instance, bedtimeEnabled, wakeupEnabled, bedtimeHour, bedtimeMinute, wakeupHour, wakeupMinute, bedtimeWeekdays, wakeupWeekdays, fadeMinutes, sunriseEnabled, snoozeMinutes, sleepSound, skipHolidays));
    }

    /**
     * Every written field comes from the Bedtime that ValueLoader holds once submit returns.
     * writeUTF throws UTFDataFormatException if the sound string's modified UTF-8 form exceeds
     * 65535 bytes.
     */
    public static byte[] backupAlarmData(int dataVersion) throws IOException {
        ValueLoader valueLoader = new ValueLoader(1);
        AppController.instance.submit(valueLoader);
        Bedtime bedtime = valueLoader.result;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(0x400);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeBoolean(bedtime.bedtimeEnabled);
        dataOutputStream.writeInt(bedtime.bedtimeHour);
        dataOutputStream.writeInt(bedtime.bedtimeMinute);
        dataOutputStream.writeInt(bedtime.wakeupHour);
        dataOutputStream.writeInt(bedtime.wakeupMinute);
        dataOutputStream.writeInt(bedtime.wakeupWeekdays.bits);
        dataOutputStream.writeInt(bedtime.fadeMinutes);
        dataOutputStream.writeBoolean(bedtime.sunriseEnabled);
        dataOutputStream.writeInt(bedtime.snoozeMinutes);
        dataOutputStream.writeUTF(ClockBackupAgent.toUriString(bedtime.sleepSound));
        dataOutputStream.writeBoolean(bedtime.skipHolidays);
        // The version 2 fields go last, so a version 1 reader can stop right after skipHolidays.
        if(dataVersion > 1) {
            dataOutputStream.writeBoolean(bedtime.wakeupEnabled);
            dataOutputStream.writeInt(bedtime.bedtimeWeekdays.bits);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Looks up TextView's getHorizontallyScrolling by name through ReflectionHelper and unboxes
     * the Boolean result.
     */
    public boolean isHorizontallyScrolling(TextView textView) {
        return ReflectionHelper.invokeBoolean(textView, "getHorizontallyScrolling", false).booleanValue();
    }

    public void configureLayoutBuilder(StaticLayout.Builder builder, TextView textView) {
    }
}

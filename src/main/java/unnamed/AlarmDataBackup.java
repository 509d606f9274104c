package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.android.deskclock.backuprestore.ClockBackupAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The backup layouts of alarms, world-clock cities and the bedtime schedule, one per version;
 * each reader reads exactly what the writer of the same version wrote.
 *
 * Alarms: a count, then per alarm its hour, minute, repeat days (bits), label, vibrate, ringtone
 * (text, "null" for none), enabled and delete-after-use; version 2 adds the workflow title, the
 * workflow and the external uuid (each "null" when absent), version 3 the wakeup flag, version 4
 * the dates the alarm is skipped between (ISO dates, "null" for an open end) and version 5 the
 * weather brief flag.
 */
public final class AlarmDataBackup {

    private AlarmDataBackup() {
    }

    private static String text(Object value) {
        return value == null ? "null" : value.toString();
    }

    private static String orNull(String text) {
        return "null".equals(text) ? null : text;
    }

    /** The alarms the app holds now, in the given version's layout. */
    public static byte[] backupAlarms(int version) throws IOException {
        List<?> alarms = DataModel.INSTANCE.getAlarms();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(4096);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(alarms.size());
        for (Object item : alarms) {
            Alarm2 alarm = (Alarm2) item;
            out.writeInt(alarm.hour);
            out.writeInt(alarm.minute);
            out.writeInt(alarm.daysOfWeek.bits);
            out.writeUTF(alarm.label == null ? "" : alarm.label);
            out.writeBoolean(alarm.vibrate);
            out.writeUTF(UriConverter.uriToString(alarm.getRingtoneUri()));
            out.writeBoolean(alarm.enabled);
            out.writeBoolean(alarm.deleteAfterUse);
            if (version > 1) {
                out.writeUTF(text(alarm.workflowTitle));
                out.writeUTF(text(alarm.workflow));
                out.writeUTF(text(alarm.externalUuid));
            }
            if (version > 2) {
                out.writeBoolean(alarm.wakeup);
            }
            if (version > 3) {
                out.writeUTF(text(alarm.blackout.start));
                out.writeUTF(text(alarm.blackout.end));
            }
            if (version > 4) {
                out.writeBoolean(alarm.weatherBrief);
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Adds the backed-up alarms to the model as new alarms made now on this phone; an enabled one
     * gets its next instance. An alarm whose external uuid the model already holds is skipped (a
     * repeated restore adds nothing twice), and so is a second wakeup alarm. A ringtone this
     * device can't resolve falls back to the default (UriConverter gives null). All alarms are
     * read before any is added, so a short or bad entity adds none. The device configs (the one
     * the backup was written on, and this device's) carry nothing the alarms depend on here.
     */
    public static void restoreAlarms(Instant now, int version, ContentResolver contentResolver,
            DataInputStream in, DeviceConfig restoredDevice, DeviceConfig currentDevice,
            AlarmModel model) throws IOException {
        int count = in.readInt();
        List<Alarm2> restored = new ArrayList<>(count);
        SystemRingtones bundled = new SystemRingtones(model.context);
        for (int i = 0; i < count; i++) {
            int hour = in.readInt();
            int minute = in.readInt();
            AlarmDays days = new AlarmDays(in.readInt());
            String label = in.readUTF();
            boolean vibrate = in.readBoolean();
            Uri ringtone = UriConverter.stringToUri(contentResolver, in.readUTF(), bundled);
            boolean enabled = in.readBoolean();
            boolean deleteAfterUse = in.readBoolean();
            String workflowTitle = version > 1 ? orNull(in.readUTF()) : null;
            String workflow = version > 1 ? orNull(in.readUTF()) : null;
            String uuid = version > 1 ? orNull(in.readUTF()) : null;
            boolean wakeup = version > 2 && in.readBoolean();
            AlarmDateRange blackout = AlarmDateRange.EMPTY;
            if (version > 3) {
                String start = orNull(in.readUTF());
                String end = orNull(in.readUTF());
                blackout = AlarmDateRange.of(start == null ? null : LocalDate.parse(start),
                        end == null ? null : LocalDate.parse(end));
            }
            boolean weatherBrief = version > 4 && in.readBoolean();
            restored.add(new Alarm2(-1L, uuid == null ? UUID.randomUUID() : UUID.fromString(uuid),
                    enabled, hour, minute, days, blackout, vibrate, ringtone, label, workflowTitle,
                    workflow, wakeup, deleteAfterUse, weatherBrief, now, now, DeviceType.PHONE, null,
                    null, new ArrayList()));
        }
        ClockBackupAgent.LOG.atInfo().log("Restoring %d alarms from V%d backup data", count, version);
        for (Alarm2 alarm : restored) {
            if (model.getAlarmByUuid(alarm.externalUuid) != null
                    || (alarm.wakeup && model.findWakeupAlarm() != null)) {
                continue;
            }
            DataModel.runSynchronously(new AlarmInsertOp(DataModel.INSTANCE, alarm, 4));
        }
    }

    /**
     * The selected world-clock cities: a count, then per city its id, name, full name and zone id;
     * version 3 adds whether its location is known and, if so, its latitude and longitude.
     */
    public static byte[] backupCities(int version) throws IOException {
        List<?>[] selected = new List[1];
        DataModel.INSTANCE.run(() -> selected[0] = DataModel.INSTANCE.getAlarmList());
        List<?> cities = selected[0];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(cities.size());
        for (Object item : cities) {
            City city = (City) item;
            out.writeUTF(city.id);
            out.writeUTF(city.name);
            out.writeUTF(city.fullName);
            out.writeUTF(city.timeZone.getID());
            if (version > 2) {
                out.writeBoolean(city.location != null);
                if (city.location != null) {
                    out.writeDouble(city.location.latitude);
                    out.writeDouble(city.location.longitude);
                }
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Makes the backed-up cities the selected ones (on the main thread). A zone id this device
     * does not know gives GMT, as TimeZone does.
     */
    public static void restoreCities(Instant now, int version, DataInputStream in) throws IOException {
        int count = in.readInt();
        List<City> cities = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String id = in.readUTF();
            String name = in.readUTF();
            String fullName = in.readUTF();
            TimeZone zone = TimeZone.getTimeZone(in.readUTF());
            City city = new City(id, name, fullName, zone);
            if (version > 2 && in.readBoolean()) {
                city = new City(id, new com.google.android.gms.maps.model.LatLng(in.readDouble(),
                        in.readDouble()), name, fullName, zone, null, now);
            }
            cities.add(city);
        }
        // Through the clock tab's city model (ClockFacade), which the city list writes too.
        DataModel.INSTANCE.run(() -> ClockFacade.INSTANCE.setWorldClocks(cities));
    }

    /**
     * The bedtime schedule: bedtime on, bedtime hour and minute, wakeup hour and minute, wakeup
     * days (bits), reminder length, sunrise, sleep sound length, sleep sound (text) and sleep
     * tracking; version 2 adds wakeup on and the bedtime days.
     */
    public static byte[] backupBedtime(int version, BedtimeModelImpl model) throws IOException {
        BedtimeSettings[] settings = new BedtimeSettings[1];
        DataModel.INSTANCE.run(() -> settings[0] = model.getSettings());
        BedtimeSettings bedtime = settings[0];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBoolean(bedtime.bedtimeEnabled);
        out.writeInt(bedtime.bedtimeHour);
        out.writeInt(bedtime.bedtimeMinute);
        out.writeInt(bedtime.wakeupHour);
        out.writeInt(bedtime.wakeupMinute);
        out.writeInt(bedtime.wakeupWeekdays.bits);
        out.writeInt(bedtime.reminderLength);
        out.writeBoolean(bedtime.sunriseEnabled);
        out.writeInt(bedtime.sleepSoundLength);
        out.writeUTF(UriConverter.uriToString(bedtime.sleepSoundUri));
        out.writeBoolean(bedtime.sleepTrackingEnabled);
        if (version > 1) {
            out.writeBoolean(bedtime.wakeupEnabled);
            out.writeInt(bedtime.bedtimeWeekdays.bits);
        }
        return bytes.toByteArray();
    }

    /**
     * Applies the backed-up schedule to the bedtime model (on the main thread). Version 1 has no
     * wakeup flag or bedtime days: they follow the bedtime flag and the wakeup days. The wakeup
     * alarm itself comes back with the alarms (their wakeup flag).
     */
    public static void restoreBedtime(int version, ContentResolver contentResolver,
            BedtimeModelImpl bedtime, AlarmModel alarms, DataInputStream in) throws IOException {
        boolean bedtimeEnabled = in.readBoolean();
        int bedtimeHour = in.readInt();
        int bedtimeMinute = in.readInt();
        int wakeupHour = in.readInt();
        int wakeupMinute = in.readInt();
        AlarmDays wakeupDays = new AlarmDays(in.readInt());
        int reminderLength = in.readInt();
        boolean sunrise = in.readBoolean();
        int sleepSoundLength = in.readInt();
        Uri sleepSound = UriConverter.stringToUri(contentResolver, in.readUTF(),
                new SystemRingtones(alarms.context));
        boolean sleepTracking = in.readBoolean();
        boolean wakeupEnabled = version > 1 ? in.readBoolean() : bedtimeEnabled;
        AlarmDays bedtimeDays = version > 1 ? new AlarmDays(in.readInt()) : wakeupDays;
        DataModel.INSTANCE.run(() -> {
            BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(bedtime.getSettings());
            builder.bedtimeEnabled = bedtimeEnabled;
            builder.wakeupEnabled = wakeupEnabled;
            builder.bedtimeHour = bedtimeHour;
            builder.bedtimeMinute = bedtimeMinute;
            builder.wakeupHour = wakeupHour;
            builder.wakeupMinute = wakeupMinute;
            builder.bedtimeWeekdays = bedtimeDays;
            builder.wakeupWeekdays = wakeupDays;
            builder.reminderLength = reminderLength;
            builder.sunriseEnabled = sunrise;
            builder.sleepSoundLength = sleepSoundLength;
            builder.sleepSoundUri = sleepSound;
            builder.sleepTrackingEnabled = sleepTracking;
            bedtime.applySettings(new BedtimeSettings(builder));
        });
    }
}

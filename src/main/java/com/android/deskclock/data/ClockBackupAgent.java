/*
 * Backs up and restores the clock app's data through Android's key/value backup API. onBackup
 * reads ringtones, settings, cities and bedtime state on the main thread through ClockFacade,
 * encodes each into bytes with a DataOutputStream, and writes it as a named entity; alarms, timers
 * and promos are encoded by AlarmBackup and TimeZoneDecoration in several format versions, each
 * under its own key. onRestore walks the entities in the order they arrive, decodes each with the
 * same field order it was written in, and passes the result to a runnable on the main thread. An
 * older-version key is ignored when the next newer one was already read. BackupFlags marks the
 * whole restore, and the URI helpers map null through the text "null".
 */
package com.android.deskclock.data;

import android.app.Application;
import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.ArraySet;

import com.android.deskclock.DeskClockApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import unnamed.ClockUtils;
import unnamed.AlarmBackup;
import unnamed.AlarmAction;
import unnamed.AlarmListReplaceRunnable;
import unnamed.AlarmListSnapshotRunnable;
import unnamed.AlarmSettingsRunnable;
import unnamed.AlarmStateSnapshotRunnable;
import unnamed.Analytics;
import unnamed.AppInitializer;
import unnamed.BackupFlags;
import unnamed.Bedtime;
import unnamed.CityListSnapshotRunnable;
import unnamed.CityRestoreRunnable;
import unnamed.City;
import unnamed.ClockFacade;
import unnamed.ClockStyle;
import unnamed.Logger;
import unnamed.RingtoneEntry;
import unnamed.RingtoneType;
import unnamed.SettingsSnapshot;
import unnamed.SettingsWriter;
import unnamed.TimeZoneDecoration;
import unnamed.AlarmOrder;
import unnamed.Weekdays;

/**
 * This class is responsible for backing up important preferences.
 */
public final class ClockBackupAgent extends BackupAgent {

    /**
     * Shared logger for this agent; restore uses it to record each decoded item before it is
     * applied.
     */
    public static final Logger LOG = new Logger("ClockBackupAgent");

    @Override
    public final void onCreate() {
        // The cast requires the application context to be an Application. AppInitializer runs only
        // when that object is some class other than DeskClockApplication.
        final android.app.Application context = (android.app.Application) getApplicationContext();
        if (!(context instanceof DeskClockApplication)) {
            AppInitializer.initialize(context);
        }
    }

    /**
     * Each entity is one header and one payload of the same length. The field order written here
     * is the contract that the matching case in onRestore reads back, so a field added, removed or
     * reordered on one side must change on the other too.
     */
    @Override
    public final void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
                         ParcelFileDescriptor newState) throws IOException {
        // Called first in both onBackup and onRestore, before any other work in the agent.
        Analytics.init();

        // CUSTOM_RINGTONES
        AlarmListSnapshotRunnable ringtoneSnapshot = new AlarmListSnapshotRunnable();
        // The snapshot field is read on the next line, so runOnMainThread must have run the
        // snapshot by the time it returns.
        ClockFacade.INSTANCE.runOnMainThread(ringtoneSnapshot);
        List<RingtoneEntry> alarms = ringtoneSnapshot.ringtones;
        // 1024 is only the starting capacity; the stream grows as more entries are written.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        final DataOutputStream ringtoneBytes = new DataOutputStream(baos);
        // CUSTOM_RINGTONES layout: an int count, then per entry an int type ordinal and four UTF
        // strings (uri, title, subtitle, path). Two entries take 4 + 2 × (4 + four UTF fields)
        // bytes.
        ringtoneBytes.writeInt(alarms.size());
        for (RingtoneEntry alarm : alarms) {
            // Enums are stored by ordinal, so reordering RingtoneType's constants changes what old
            // backups decode to.
            ringtoneBytes.writeInt(alarm.type.ordinal());
            // writeUTF adds a two-byte length prefix and throws UTFDataFormatException past 65535
            // encoded bytes; uriToString turns a null URI into "null".
            ringtoneBytes.writeUTF(uriToString(alarm.uri));
            ringtoneBytes.writeUTF(alarm.title);
            ringtoneBytes.writeUTF(alarm.subtitle);
            ringtoneBytes.writeUTF(alarm.path);
        }
        final byte[] ringtoneData = baos.toByteArray();
        data.writeEntityHeader("CUSTOM_RINGTONES", ringtoneData.length);
        data.writeEntityData(ringtoneData, ringtoneData.length);

        final SettingsSnapshot settingsSnapshot = new SettingsSnapshot();

        ClockFacade.INSTANCE.runOnMainThread(settingsSnapshot);

        final ByteArrayOutputStream settingsBytes = new ByteArrayOutputStream(1024);
        final DataOutputStream settings = new DataOutputStream(settingsBytes);
        // SETTINGS layout, in order: int, boolean, boolean, UTF, int, int, long, int, int, UTF,
        // long, boolean, int, boolean. onRestore reads exactly this sequence.
        settings.writeInt(settingsSnapshot.clockStyle.ordinal());
        settings.writeBoolean(settingsSnapshot.displaySeconds);
        settings.writeBoolean(settingsSnapshot.automaticHomeClock);
        // The home zone is kept as its ID string and looked up again by ID on restore.
        settings.writeUTF(settingsSnapshot.homeTimeZone.getID());
        settings.writeInt(settingsSnapshot.autoSilence);
        settings.writeInt(settingsSnapshot.snoozeDuration);
        settings.writeLong(settingsSnapshot.alarmCrescendoDuration);
        settings.writeInt(settingsSnapshot.volumeButtonSetting.ordinal());
        settings.writeInt(settingsSnapshot.weekStart.ordinal());
        settings.writeUTF(uriToString(settingsSnapshot.sleepSoundUri));
        settings.writeLong(settingsSnapshot.timerCrescendoDuration);
        settings.writeBoolean(settingsSnapshot.timerVibrate);
        settings.writeInt(settingsSnapshot.screensaverClockStyle.ordinal());
        settings.writeBoolean(settingsSnapshot.screensaverNightMode);
        final byte[] settingsData = settingsBytes.toByteArray();
        data.writeEntityHeader("SETTINGS", settingsData.length);
        data.writeEntityData(settingsData, settingsData.length);

        // ALARMS_V3
        byte[] alarmBytes = AlarmBackup.serializeAlarms(3);
        // Alarms are written in three formats, newest first, so a device that reads only an older
        // key still gets usable data while onRestore can prefer the newest it finds.
        data.writeEntityHeader("ALARMS_V3", alarmBytes.length);
        data.writeEntityData(alarmBytes, alarmBytes.length);

        // ALARMS_V2
        final byte[] alarmData2 = AlarmBackup.serializeAlarms(2);
        data.writeEntityHeader("ALARMS_V2", alarmData2.length);
        data.writeEntityData(alarmData2, alarmData2.length);

        // ALARMS
        final byte[] alarmData1 = AlarmBackup.serializeAlarms(1);
        data.writeEntityHeader("ALARMS", alarmData1.length);
        data.writeEntityData(alarmData1, alarmData1.length);

        // TIMERS_V2
        final byte[] timerData2 = TimeZoneDecoration.serializeTimers(2);
        // Timers follow the same scheme, with versions 2 and 1 under separate keys.
        data.writeEntityHeader("TIMERS_V2", timerData2.length);
        data.writeEntityData(timerData2, timerData2.length);

        // TIMERS
        final byte[] timerData1 = TimeZoneDecoration.serializeTimers(1);
        data.writeEntityHeader("TIMERS", timerData1.length);
        data.writeEntityData(timerData1, timerData1.length);

        // CITIES_V2
        CityListSnapshotRunnable runnable = new CityListSnapshotRunnable();
        // The city snapshot comes from the main thread just like the ringtone list above.
        ClockFacade.INSTANCE.runOnMainThread(runnable);
        List<City> cities = runnable.cities;
        final ByteArrayOutputStream baos3 = new ByteArrayOutputStream(1024);
        final DataOutputStream citiesData2 = new DataOutputStream(baos3);
        // CITIES_V2 layout: an int count, then four UTF strings per city (id, name, full name,
        // time-zone ID).
        citiesData2.writeInt(cities.size());
        for (City city : cities) {
            citiesData2.writeUTF(city.id);
            citiesData2.writeUTF(city.name);
            citiesData2.writeUTF(city.fullName);
            citiesData2.writeUTF(city.timeZone.getID());
        }
        final byte[] citiesData = baos3.toByteArray();
        data.writeEntityHeader("CITIES_V2", citiesData.length);
        data.writeEntityData(citiesData, citiesData.length);

        // PROMOS_V2
        byte[] promoBytesV2 = AlarmBackup.serializePromos(2);
        // Promos are written as version 2 and then version 1, the same way as alarms and timers.
        data.writeEntityHeader("PROMOS_V2", promoBytesV2.length);
        data.writeEntityData(promoBytesV2, promoBytesV2.length);

        // PROMOS
        byte[] promoBytesV1 = AlarmBackup.serializePromos(1);
        data.writeEntityHeader("PROMOS", promoBytesV1.length);
        data.writeEntityData(promoBytesV1, promoBytesV1.length);

        // BEDTIME
        AlarmStateSnapshotRunnable bedtimeSnapshot = new AlarmStateSnapshotRunnable();
        // Bedtime state is taken from its own main-thread snapshot.
        ClockFacade.INSTANCE.runOnMainThread(bedtimeSnapshot);
        Bedtime snapshot = bedtimeSnapshot.bedtime;
        final ByteArrayOutputStream baos4 = new ByteArrayOutputStream(1024);
        final DataOutputStream bedtimeData = new DataOutputStream(baos4);
        // BEDTIME layout: boolean, four ints for the two times, int weekday bits, int, boolean,
        // int, UTF sound URI, boolean.
        bedtimeData.writeBoolean(snapshot.enabled);
        bedtimeData.writeInt(snapshot.bedtimeHour);
        bedtimeData.writeInt(snapshot.bedtimeMinute);
        bedtimeData.writeInt(snapshot.wakeupHour);
        bedtimeData.writeInt(snapshot.wakeupMinute);
        // Weekdays are stored as their raw bit field and rebuilt with Weekdays.fromBits on
        // restore.
        bedtimeData.writeInt(snapshot.weekdays.bits);
        bedtimeData.writeInt(snapshot.reminderOffset);
        bedtimeData.writeBoolean(snapshot.sunrise);
        bedtimeData.writeInt(snapshot.volume);
        bedtimeData.writeUTF(uriToString(snapshot.sleepSound));
        bedtimeData.writeBoolean(snapshot.crescendo);
        final byte[] bedtimeBytes = baos4.toByteArray();
        data.writeEntityHeader("BEDTIME", bedtimeBytes.length);
        data.writeEntityData(bedtimeBytes, bedtimeBytes.length);
    }

    /**
     * Entities are handled one at a time as the reader delivers them. An error from a short
     * payload (EOFException) or an out-of-range ordinal (ArrayIndexOutOfBoundsException) ends the
     * whole restore, and any entities after it are not read.
     */
    @Override
    public final void onRestore(BackupDataInput data, int appVersionCode,
            ParcelFileDescriptor newState) throws IOException {
        Analytics.init();

        // Records every key already seen, whether or not it was applied, so the older-version
        // cases can tell that a newer format came first.
        Set<String> updatedKeys = new ArraySet<>(8);
        final BackupFlags backupFlags = BackupFlags.INSTANCE;
        // The restoring flag stays set for the whole loop and is cleared in the finally block even
        // when decoding throws.
        backupFlags.setRestoring(true);
        try {
            while (data.readNextHeader()) {
                final String key = data.getKey();
                final int size = data.getDataSize();
                // The whole entity is read into memory and decoded from there, so a case that
                // reads fewer fields than were written leaves the remaining bytes unread.
                final byte[] bytes = new byte[size];
                data.readEntityData(bytes, 0, size);
                final ByteArrayInputStream baos = new ByteArrayInputStream(bytes);
                final DataInputStream dataBytes = new DataInputStream(baos);
                switch (key) {
                    case "CUSTOM_RINGTONES": {
                        final int count = dataBytes.readInt();
                        LOG.info("Restoring %d custom ringtones from V1 backup data", count);
                        RingtoneEntry[] ringtones = new RingtoneEntry[count];
                        for (int i = 0; i < count; i++) {
                            // An ordinal outside RingtoneType.values() throws, which ends the
                            // restore.
                            RingtoneType type = RingtoneType.values()[dataBytes.readInt()];
                            Uri uri = Uri.parse(dataBytes.readUTF());
                            String title = dataBytes.readUTF();
                            String subtitle = dataBytes.readUTF();
                            String path = dataBytes.readUTF();
                            // The second and last constructor arguments are fixed (-1L and true);
                            // only type, uri and the three strings come from the backup.
                            ringtones[i] = new RingtoneEntry(type, -1L, uri, title, subtitle, path, true);
                            LOG.i("Restoring %s", ringtones[i]);
                        }
                        final ClockFacade clockFacade = ClockFacade.INSTANCE;
                        // All decoded ringtones go to the main thread as one array in a single
                        // runnable.
                        clockFacade.runOnMainThread(new AlarmListReplaceRunnable(clockFacade, ringtones));
                        break;
                    }
                    case "ALARMS_V3": {
                        AlarmBackup.restoreAlarms(3, getContentResolver(), dataBytes);
                        break;
                    }
                    case "ALARMS_V2": {
                        // ALARMS_V2 is skipped only if ALARMS_V3 came earlier in this restore.
                        // With the keys arriving as V3, V2, ALARMS, only V3 is applied; with only
                        // ALARMS present, version 1 is applied.
                        if (!updatedKeys.contains("ALARMS_V3")) {
                            AlarmBackup.restoreAlarms(2, getContentResolver(), dataBytes);
                        }
                        break;
                    }
                    case "ALARMS": {
                        // The check is on ALARMS_V2 alone; the chain still works because ALARMS_V2
                        // is recorded in updatedKeys whenever it is seen, even if it was skipped.
                        if (!updatedKeys.contains("ALARMS_V2")) {
                            AlarmBackup.restoreAlarms(1, getContentResolver(), dataBytes);
                        }
                        break;
                    }
                    case "SETTINGS": {
                        ContentResolver cr = getContentResolver();
                        LOG.info("Restoring V1 settings data");
                        // The reads below follow the SETTINGS write sequence in onBackup exactly;
                        // each enum comes from its stored ordinal.
                        ClockStyle clockStyle = ClockStyle.values()[dataBytes.readInt()];
                        boolean displaySeconds = dataBytes.readBoolean();
                        boolean automaticHomeClock = dataBytes.readBoolean();
                        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an
                        // unknown zone restores as GMT rather than failing.
                        TimeZone homeTimeZone =
                                TimeZone.getTimeZone(dataBytes.readUTF());
                        int autoSilence = dataBytes.readInt();
                        int snoozeDuration = dataBytes.readInt();
                        long alarmCrescendoDuration = dataBytes.readLong();
                        AlarmAction alarmVolumeButtonBehavior =
                                AlarmAction.values()[dataBytes.readInt()];
                        AlarmOrder weekdayOrder = AlarmOrder.values()[dataBytes.readInt()];
                        // The tenth value is the URI string written from sleepSoundUri;
                        // toCanonicalUri maps it back, and "null" becomes a null Uri.
                        Uri timerRingtone = toCanonicalUri(cr, dataBytes.readUTF());
                        long timerCrescendoDuration = dataBytes.readLong();
                        boolean timerVibrate = dataBytes.readBoolean();
                        ClockStyle screensaverClockStyle =
                                ClockStyle.values()[dataBytes.readInt()];
                        boolean screensaverNightModeOn = dataBytes.readBoolean();
                        LOG.i("Restoring Settings {" +
                                        "clockStyle=%s, " +
                                        "displayClockSeconds=%s, " +
                                        "autoShowHomeCity=%s, " +
                                        "homeTimeZone=%s, " +
                                        "alarmTimeout=%d, " +
                                        "snoozeLength=%d, " +
                                        "alarmCrescendoDuration=%d, " +
                                        "alarmVolumeButtonBehavior=%s, " +
                                        "weekdayOrder=%s, " +
                                        "timerRingtone=%s, " +
                                        "timerCrescendoDuration=%d, " +
                                        "timerVibrate=%s, " +
                                        "screensaverClockStyle=%s, " +
                                        "screensaverNightModeOn=%s}",
                                clockStyle, displaySeconds, automaticHomeClock, homeTimeZone.getID(),
                                autoSilence, snoozeDuration, alarmCrescendoDuration,
                                alarmVolumeButtonBehavior, weekdayOrder, timerRingtone,
                                timerCrescendoDuration, timerVibrate,
                                screensaverClockStyle, screensaverNightModeOn);

                        final ClockFacade clockFacade = ClockFacade.INSTANCE;
                        // Every decoded setting is applied together in one runnable on the main
                        // thread.
                        clockFacade.runOnMainThread(new SettingsWriter(clockFacade,
                                clockStyle,
                                displaySeconds,
                                automaticHomeClock,
                                homeTimeZone,
                                autoSilence,
                                snoozeDuration,
                                alarmCrescendoDuration,
                                alarmVolumeButtonBehavior,
                                weekdayOrder,
                                timerRingtone,
                                timerCrescendoDuration,
                                timerVibrate,
                                screensaverClockStyle,
                                screensaverNightModeOn));
                        break;
                    }
                    case "TIMERS_V2": {
                        // restoreTimersV1 is called with the version number to decode, 2 here and
                        // 1 for TIMERS.
                        TimeZoneDecoration.restoreTimersV1(2, dataBytes);
                        break;
                    }
                    case "TIMERS": {
                        // TIMERS is ignored only when TIMERS_V2 was already read in this restore.
                        if (!updatedKeys.contains("TIMERS_V2")) {
                            TimeZoneDecoration.restoreTimersV1(1, dataBytes);
                        }
                        break;
                    }
                    case "CITIES": {
                        // CITIES layout is an int count followed by that many UTF city IDs; only
                        // IDs are stored, not names or zones.
                        final int count = dataBytes.readInt();
                        LOG.info("Restoring %d cities from V1 backup data", count);
                        String[] cityIds = new String[count];
                        for (int i = 0; i < count; i++) {
                            cityIds[i] = dataBytes.readUTF();
                        }
                        LOG.info("Restoring city ids: %s", Arrays.toString(cityIds));
                        final ClockFacade clockFacade = ClockFacade.INSTANCE;
                        // The count and the ID array go to the main thread together; an empty
                        // array still produces a runnable.
                        clockFacade.runOnMainThread(new CityRestoreRunnable(count, cityIds, clockFacade));
                        break;
                    }
                    case "CITIES_V2": {
                        // Decodes the CITIES_V2 layout written in onBackup, four strings per city.
                        final int count = dataBytes.readInt();
                        LOG.info("Restoring %d cities from V2 backup data", count);
                        List<City> cities = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                            String id = dataBytes.readUTF();
                            String name = dataBytes.readUTF();
                            String fullName = dataBytes.readUTF();
                            // An unrecognised zone ID falls back to GMT, the same way as the home
                            // zone in SETTINGS.
                            TimeZone timeZone = TimeZone.getTimeZone(dataBytes.readUTF());
                            cities.add(new City(id, name, fullName, timeZone));
                            LOG.info("Restoring %s", cities.get(i));
                        }
                        final ClockFacade clockFacade = ClockFacade.INSTANCE;
                        // The lambda captures the finished list, which replaces the world clocks
                        // in one call.
                        clockFacade.runOnMainThread(() -> {
                            clockFacade.setWorldClocks(cities);
                        });
                        break;
                    }
                    case "PROMOS_V2": {
                        AlarmBackup.restorePromos(2, dataBytes);
                        break;
                    }
                    case "PROMOS": {
                        // PROMOS is ignored only when PROMOS_V2 was read earlier.
                        if (!updatedKeys.contains("PROMOS_V2")) {
                            AlarmBackup.restorePromos(1, dataBytes);
                        }
                        break;
                    }
                    case "BEDTIME": {
                        ContentResolver cr = getContentResolver();
                        // The reads follow the BEDTIME write order in onBackup, field for field.
                        boolean enabled = dataBytes.readBoolean();
                        int bedtimeHour = dataBytes.readInt();
                        int bedtimeMinute = dataBytes.readInt();
                        int wakeupHour = dataBytes.readInt();
                        int wakeupMinute = dataBytes.readInt();
                        Weekdays weekdays = Weekdays.fromBits(dataBytes.readInt());
                        int reminderOffset = dataBytes.readInt();
                        boolean sunrise = dataBytes.readBoolean();
                        int volume = dataBytes.readInt();
                        // The sleep sound goes through the same URI mapping as the SETTINGS URI.
                        Uri sleepSound = toCanonicalUri(cr, dataBytes.readUTF());
                        boolean crescendo = dataBytes.readBoolean();
                        final ClockFacade clockFacade = ClockFacade.INSTANCE;
                        clockFacade.runOnMainThread(new AlarmSettingsRunnable(clockFacade,
                                enabled,
                                bedtimeHour,
                                bedtimeMinute,
                                wakeupHour,
                                wakeupMinute,
                                weekdays,
                                reminderOffset,
                                sunrise,
                                volume,
                                sleepSound,
                                crescendo));
                        break;
                    }
                    default: {
                        // Keys this agent does not know are not decoded.
                        data.skipEntityData();
                        break;
                    }
                }
                // Added for every key, including unknown ones, after its case has finished.
                updatedKeys.add(key);
            }
        } finally {
            // Runs even when a decode throws, so the restoring flag never stays set after
            // onRestore returns.
            backupFlags.setRestoring(false);
        }
    }

    /**
     * Turns a stored URI string back into a Uri for this device. For example, "null" gives null;
     * the silent URI, the default alarm alert URI and any URI that ClockFacade already indexes are
     * returned as parsed; an unindexed SYSTEM ringtone is uncanonicalized and canonicalized again;
     * any other URI is returned as parsed.
     */
    public static Uri toCanonicalUri(ContentResolver cr, String uri) {
        // Matches the text uriToString writes for a null Uri.
        if ("null".equals(uri)) {
            return null;
        }

        final ClockFacade clockFacade = ClockFacade.INSTANCE;
        Uri parsed = Uri.parse(uri);
        if (!ClockUtils.emptyUri.equals(parsed)) {
            if (!Settings.System.DEFAULT_ALARM_ALERT_URI.equals(parsed)) {
                if (clockFacade.getSleepSoundIndex(parsed) < 0) {
                    // Only system ringtones are resolved again; other unindexed URIs fall through
                    // unchanged.
                    if (RingtoneType.fromUri(parsed) == RingtoneType.SYSTEM) {
                        // Re-resolve system ringtones so they map to this device's media.
                        final Uri raw = cr.uncanonicalize(parsed);
                        return (raw == null) ? null : cr.canonicalize(raw);
                    }
                }
            }
        }
        // Reached for every URI except a system ringtone that was resolved again.
        return parsed;
    }

    /**
     * String.valueOf gives "null" for a null Uri and uri.toString() otherwise, which keeps
     * writeUTF from receiving null.
     */
    public static String uriToString(Uri uri) {
        return String.valueOf(uri);
    }
}

/*
 * Wraps the clock preference store with typed getters that parse stored strings, apply defaults
 * and fall back on bad values, and keeps the listeners told about changes. The constructor
 * registers a ClockSettingsChangeListener that calls back into these getters and into
 * getAllListeners, then logs through the tracker field. refresh keeps the stored week start in
 * step with the locale until the user sets one in the app.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import dagger.internal.Factory;
import dagger.internal.SetFactory;

public final class ClockSettingsRepository implements Refreshable {
    /**
     * Tracker the change listener uses to log each setting change.
     */
    public final ClearcutEventTrackerImpl dataStore;
    public final SharedHolder timeZoneProvider;
    private final Clock clock;
    /**
     * Copy-on-write, so add and remove from any thread never disturb getAllListeners while it
     * copies the list.
     */
    private final List listeners = new CopyOnWriteArrayList();
    /**
     * Must be a SetFactory, since getAllListeners casts it; any other Factory throws
     * ClassCastException there.
     */
    private final Factory listenerSource;
    /**
     * May be empty; readers fall back to defaults when no screensaver host is present.
     */
    public final Optional screensaverHost;
    public final PreferencesHolder settingsDao;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; without
     * this strong reference the listener could be collected and stop firing. It is built during
     * field initialisation, before the constructor body runs.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new ClockSettingsChangeListener(this);
    public final DefaultRingtone ringtoneProvider;
    public final ResourceHolder timerSettings;

    public ClockSettingsRepository(
        SharedPreferences sharedPreferences,
        Clock clock,
        ClearcutEventTrackerImpl clearcutEventTrackerImpl,
        Optional optional,
        DefaultRingtone defaultRingtone,
        ResourceHolder resourceHolder,
        Factory listenerSource,
        PreferencesHolder preferencesHolder,
        SharedHolder sharedHolder) {
        this.clock = clock;
        this.dataStore = clearcutEventTrackerImpl;
        this.screensaverHost = optional;
        this.ringtoneProvider = defaultRingtone;
        this.timerSettings = resourceHolder;
        this.settingsDao = preferencesHolder;
        this.listenerSource = listenerSource;
        this.timeZoneProvider = sharedHolder;
        sharedPreferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    public final ClockStyle getClockStyle() {
        return this.settingsDao.getClockStyle();
    }

    public final DayPeriod getTimeOfDayStyle() {
        return this.settingsDao.getTimeOfDayStyle(this.clock.now().toEpochMilli());
    }

    public final AlarmOrder getWeekStart() {
        // The locale's first day serves as the default string; a stored value is used only when
        // the week start was changed in the app.
        String valueOf = String.valueOf(Calendar.getInstance().getFirstDayOfWeek());
        PreferencesHolder preferencesHolder = this.settingsDao;
        // A non-numeric stored string makes parseInt throw NumberFormatException.
        int parseInt = Integer.parseInt(preferencesHolder.isWeekStartChangedInApp() ? preferencesHolder.store.getString("week_start", valueOf) : valueOf);
        // Calendar day constants: 1 = Sunday, 2 = Monday, 6 = Friday, 7 = Saturday.
        if (parseInt == 1) {
            return AlarmOrder.SUN_TO_SAT;
        }
        if (parseInt == 2) {
            return AlarmOrder.MON_TO_SUN;
        }
        if (parseInt == 6) {
            return AlarmOrder.FRI_TO_THU;
        }
        // Any value other than 1, 2, 6 or 7, such as 3, logs a severe message and falls back to
        // MON_TO_SUN.
        if (parseInt != 7) {
            PreferencesHolder.logger.atSevere().withInjectedLogSite(
                    "com/android/deskclock/settings/data/impl/SettingsDAO",
                    "getWeekdayOrder",
                    256,
                    "SettingsDAO.java").log("Error getting weekday order with first day: %d", parseInt);
            return AlarmOrder.MON_TO_SUN;
        }
        return AlarmOrder.SAT_TO_FRI;
    }

    public final int getAutoSilence() {
        // Stored as strings, so each of these getters throws NumberFormatException on a
        // non-numeric value instead of using the default.
        return Integer.parseInt(this.settingsDao.store.getString("auto_silence", "10"));
    }

    public final int getSnoozeDuration() {
        return Integer.parseInt(this.settingsDao.store.getString("snooze_duration", "10"));
    }

    public final int getTimePickerMode() {
        return Integer.parseInt(this.settingsDao.store.getString("time_picker_mode", "0"));
    }

    public final long getAlarmCrescendoDuration() {
        // Seconds multiplied by a long 1000, so the product cannot overflow int; a stored "20"
        // returns 20000.
        return Integer.parseInt(this.settingsDao.store.getString("alarm_crescendo_duration", "0")) * 1000L;
    }

    public final long getTimerCrescendoDuration() {
        return Integer.parseInt(this.settingsDao.store.getString("timer_crescendo_duration", "0")) * 1000L;
    }

    public final AlarmButtonAction getVolumeButtonBehavior() {
        String valueOf = String.valueOf(AlarmButtonAction.CONTROL_VOLUME.ordinal());
        // parseInt sits outside the try, so a non-numeric value throws; only an index the list
        // rejects, such as a stored "9", is caught, logged and mapped to CONTROL_VOLUME.
        int parseInt = Integer.parseInt(this.settingsDao.store.getString("volume_button_setting", valueOf));
        try {
            return (AlarmButtonAction) AlarmButtonAction.VALUES.get(parseInt);
        } catch (Exception e) {
            PreferencesHolder.logger.atWarning()
                            .withInjectedLogSite("com/android/deskclock/settings/data/impl/SettingsDAO",
                                    "getAlarmVolumeButtonBehavior",
                                    289,
                                    "SettingsDAO.java")
                    .log("Unknown volume button behavior: %d", parseInt);
            return AlarmButtonAction.CONTROL_VOLUME;
        }
    }

    @Override
    public final void refresh() {
        // Once the user has picked a week start in the app, refresh leaves it alone; otherwise it
        // stores the locale-derived start.
        if (this.settingsDao.isWeekStartChangedInApp()) {
            return;
        }
        saveWeekStart(getWeekStart());
    }

    public final boolean isDisplayClockSeconds() {
        PreferencesHolder preferencesHolder = this.settingsDao;
        if (preferencesHolder.store.contains("display_clock_seconds")) {
            return preferencesHolder.store.getBoolean("display_clock_seconds", false);
        }
        // Without an explicit choice, seconds are shown only for the ANALOG style.
        return preferencesHolder.getClockStyle() == ClockStyle.ANALOG;
    }

    public final TimeZone getHomeTimeZone() {
        TimeZone timeZone = this.timeZoneProvider.getTimeZone();
        return timeZone != null ? timeZone : this.settingsDao.getHomeTimeZone(TimeZone.getDefault());
    }

    public final boolean isAutomaticHomeClock() {
        return this.settingsDao.store.getBoolean("automatic_home_clock", true);
    }

    public final void saveWeekStart(AlarmOrder alarmOrder) {
        // Stores the first day of the given order as a string; apply writes asynchronously.
        String valueOf = String.valueOf(alarmOrder.days.get(0));
        this.settingsDao.store.edit().putString("week_start", valueOf).apply();
    }

    public final void saveWeekStartChanged(boolean z) {
        this.settingsDao.store.edit().putBoolean("week_start_in_app_changed", z).apply();
    }

    /** Whether the bedtime feature is on (the settings backup's last value; the bedtime model reads it). */
    public final void setBedtimeEnabled(boolean enabled) {
        this.settingsDao.store.edit().putBoolean("bedtime_enabled", enabled).apply();
    }

    public final boolean isTimerVibrate() {
        return this.settingsDao.store.getBoolean("timer_vibrate", false);
    }

    public final boolean isHomeTimeZoneDifferent() {
        if (!isAutomaticHomeClock()) {
            return false;
        }
        SharedHolder sharedHolder = this.timeZoneProvider;
        // No comparison is made when the provider can read the home zone but currently has none.
        if (sharedHolder.canReadHomeTimeZone() && sharedHolder.getTimeZone() == null) {
            return false;
        }
        TimeZone timeZone = TimeZone.getDefault();
        TimeZone homeTimeZone = getHomeTimeZone();
        long currentTimeMillis = System.currentTimeMillis();
        // Compares offsets at the current instant, so two different zones with the same offset
        // right now count as equal; home UTC+1 against device UTC+1 returns false.
        return homeTimeZone.getOffset(currentTimeMillis) != timeZone.getOffset(currentTimeMillis);
    }

    public final List getAllListeners() {
        ArrayList arrayList = new ArrayList();
        // Injected listeners come first, then registered ones; the result is a new list the caller
        // may change freely.
        arrayList.addAll(((SetFactory) this.listenerSource).get());
        arrayList.addAll(this.listeners);
        return arrayList;
    }

    public final void addListener(ClockEventListener clockEventListener) {
        this.listeners.add(clockEventListener);
    }

    public final void removeListener(ClockEventListener clockEventListener) {
        this.listeners.remove(clockEventListener);
    }
}

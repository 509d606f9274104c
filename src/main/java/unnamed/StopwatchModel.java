package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one stopwatch of the app and its laps. The state is kept in the "sw_" preferences (the
 * keys of ClockHelpers#saveStopwatchState), laps as "sw_lap_num" and "sw_lap_time_N", the total
 * elapsed time when lap N was taken. Listeners hear of each state change through
 * {@link StopwatchListener#onStopwatchChanged} and of each change of the laps through
 * {@link StopwatchListener#onRefresh}. Used on the main thread.
 *
 * <p>The constructor takes what the injector hands it. Each change of the stopwatch or its laps
 * also updates the stopwatch notification. The launcher shortcut is not driven from here, so the
 * screen state, notification support, shortcut manager, resources and storage provider are not
 * kept.
 */
public final class StopwatchModel {

    private final SharedPreferences prefs;
    private final Clock clock;
    /** Posts the notification; its context also gives the boot count. */
    private final StopwatchNotificationBuilder notificationBuilder;

    private final List<StopwatchListener> listeners = new CopyOnWriteArrayList<>();

    /** Read from the preferences on first use. */
    private Stopwatch2 stopwatch;

    /** Newest lap first; read from the preferences on first use. */
    private List<Lap> laps;

    public StopwatchModel(SharedPreferences prefs, Clock clock, Object screenStateModel,
            NotificationSupport notificationSupport, StopwatchShortcutManager shortcutManager,
            Object resources, StopwatchNotificationBuilder notificationBuilder, Object storageProvider) {
        this.prefs = prefs;
        this.clock = clock;
        this.notificationBuilder = notificationBuilder;
    }

    public void addStopwatchListener(StopwatchListener listener) {
        listeners.add(listener);
    }

    public void removeStopwatchListener(StopwatchListener listener) {
        listeners.remove(listener);
    }

    /** The current stopwatch. */
    public Stopwatch2 getStopwatch() {
        if (stopwatch == null) {
            stopwatch = readStopwatch();
        }
        return stopwatch;
    }

    /** The laps taken since the last reset, newest first. */
    public List<Lap> getLaps() {
        return Collections.unmodifiableList(getMutableLaps());
    }

    /** Whether the lap taken now would have a time that can be shown. */
    public boolean canAddLap() {
        return Lap.fitsInHours(getStopwatch().getElapsedTime());
    }

    /**
     * Starts or resumes the stopwatch, with its notification shown again; nothing happens while it
     * runs.
     */
    public void start() {
        Stopwatch2 before = getStopwatch();
        if (before.isRunning()) {
            return;
        }
        setStopwatch(new Stopwatch2(clock, StopwatchState.RUNNING, currentBootCount(),
                clock.elapsedRealtime(), clock.currentTimeMillis(), before.accumulatedTime,
                IndexingMode.GENERATE));
    }

    /** Pauses a running stopwatch, keeping the time run so far. */
    public void pause() {
        Stopwatch2 before = getStopwatch();
        if (!before.isRunning()) {
            return;
        }
        setStopwatch(new Stopwatch2(clock, StopwatchState.PAUSED, before.bootCount, Long.MIN_VALUE,
                Long.MIN_VALUE, before.getElapsedTime(), before.notificationState));
    }

    /** Stops the stopwatch, sets its time to zero and drops the laps. */
    public void reset() {
        Stopwatch2 before = getStopwatch();
        setStopwatch(before.reset());
        if (!getMutableLaps().isEmpty()) {
            getMutableLaps().clear();
            clearLaps();
            for (StopwatchListener listener : listeners) {
                listener.onRefresh();
            }
        }
    }

    /**
     * Records a lap at the current elapsed time of a running stopwatch; returns it, or null when
     * the stopwatch does not run or no lap can be added.
     */
    public Lap addLap() {
        Stopwatch2 current = getStopwatch();
        if (!current.isRunning() || !canAddLap()) {
            return null;
        }
        List<Lap> laps = getMutableLaps();
        long total = current.getElapsedTime();
        long previousTotal = laps.isEmpty() ? 0L : laps.get(0).accumulatedTime;
        int lapNumber = laps.size() + 1;
        prefs.edit()
                .putInt("sw_lap_num", lapNumber)
                .putLong("sw_lap_time_" + lapNumber, total)
                .apply();
        Lap lap = new Lap(lapNumber, total - previousTotal, total);
        laps.add(0, lap);
        for (StopwatchListener listener : listeners) {
            listener.onRefresh();
        }
        updateNotification();
        return lap;
    }

    private void setStopwatch(Stopwatch2 after) {
        Stopwatch2 before = getStopwatch();
        if (before == after) {
            return;
        }
        stopwatch = after;
        saveStopwatch(after);
        for (StopwatchListener listener : listeners) {
            listener.onStopwatchChanged(before, after);
        }
        updateNotification();
    }

    /** Shows the notification of the current stopwatch, or removes it once reset. */
    public void updateNotification() {
        notificationBuilder.update(getStopwatch(), getLaps(), canAddLap());
    }

    /**
     * Writes the stopwatch under the "sw_" keys; a reset stopwatch leaves none behind. Enums are
     * kept by ordinal.
     */
    private void saveStopwatch(Stopwatch2 stopwatch) {
        SharedPreferences.Editor editor = prefs.edit();
        if (stopwatch.isReset()) {
            editor.remove("sw_state").remove("sw_boot_count").remove("sw_start_time")
                    .remove("sw_wall_clock_time").remove("sw_accum_time")
                    .remove("sw_notification_state");
        } else {
            editor.putInt("sw_state", stopwatch.state.ordinal())
                    .putInt("sw_boot_count", stopwatch.bootCount)
                    .putLong("sw_start_time", stopwatch.lastStartTime)
                    .putLong("sw_wall_clock_time", stopwatch.lastStartWallClockTime)
                    .putLong("sw_accum_time", stopwatch.accumulatedTime)
                    .putInt("sw_notification_state", stopwatch.notificationState.ordinal());
        }
        editor.apply();
    }

    /** Removes "sw_lap_num" and every "sw_lap_time_N" up to it. */
    private void clearLaps() {
        SharedPreferences.Editor editor = prefs.edit();
        int lapCount = prefs.getInt("sw_lap_num", 0);
        for (int lapNumber = 1; lapNumber <= lapCount; lapNumber++) {
            editor.remove("sw_lap_time_" + lapNumber);
        }
        editor.remove("sw_lap_num").apply();
    }

    private List<Lap> getMutableLaps() {
        if (laps == null) {
            laps = readLaps();
        }
        return laps;
    }

    /**
     * Reads the saved stopwatch. A stopwatch that ran across a restart of the device gets its
     * start moved onto the new elapsed-realtime base through the wall-clock time of its start.
     */
    private Stopwatch2 readStopwatch() {
        StopwatchState state = StopwatchState.values()[
                prefs.getInt("sw_state", StopwatchState.RESET.ordinal())];
        int bootCount = prefs.getInt("sw_boot_count", -1);
        long lastStartTime = prefs.getLong("sw_start_time", Long.MIN_VALUE);
        long lastStartWallClockTime = prefs.getLong("sw_wall_clock_time", Long.MIN_VALUE);
        long accumulatedTime = prefs.getLong("sw_accum_time", 0L);
        IndexingMode notificationState = IndexingMode.values()[
                prefs.getInt("sw_notification_state", IndexingMode.GENERATE.ordinal())];
        Stopwatch2 saved = new Stopwatch2(clock, state, bootCount, lastStartTime,
                lastStartWallClockTime, accumulatedTime, notificationState);
        int currentBootCount = currentBootCount();
        if (saved.isRunning() && bootCount != currentBootCount) {
            // Elapsed realtime restarted with the device; the wall clock did not.
            long sinceStart = Math.max(0L, clock.currentTimeMillis() - lastStartWallClockTime);
            saved = new Stopwatch2(clock, state, currentBootCount,
                    clock.elapsedRealtime() - sinceStart, lastStartWallClockTime, accumulatedTime,
                    notificationState);
            saveStopwatch(saved);
        }
        return saved;
    }

    private List<Lap> readLaps() {
        int lapCount = prefs.getInt("sw_lap_num", 0);
        List<Lap> result = new ArrayList<>(Math.max(lapCount, 0));
        long previousTotal = 0L;
        for (int lapNumber = 1; lapNumber <= lapCount; lapNumber++) {
            long total = prefs.getLong("sw_lap_time_" + lapNumber, 0L);
            result.add(0, new Lap(lapNumber, total - previousTotal, total));
            previousTotal = total;
        }
        return result;
    }

    private int currentBootCount() {
        return Settings.Global.getInt(notificationBuilder.context.getContentResolver(),
                Settings.Global.BOOT_COUNT, 0);
    }
}

/*
 * Helpers for timer screens: showing the keyboard, tagging views, spelling out durations with
 * plural unit strings, turning timers into key-value indexable records, and reading flag overrides
 * from a file on development builds. Duration text rounds partial seconds up, then picks a format
 * resource by which units are non-zero. The indexable builders read the ringtone, vibrate setting
 * and timers from AppController.instance, so it must be set before they are called. The override
 * loader parses one user, flag and value per line into nested maps.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.android.deskclock.indexing.indexers.ParcelableIndexable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimerUtils {

    static void showKeyboard(Window window) {
        window.getDecorView().getWindowInsetsController().show(WindowInsets.Type.ime());
    }

    /**
     * Stores vt under a fixed resource id key, so it stays apart from the view's plain tag.
     */
    public static void setViewTag(View view, ViewTag vt){
        view.setTag(R.id.place_autocomplete_separator, vt);
    }

    /**
     * style names a string resource used as the format; it is filled with the formatDuration text
     * with seconds shown.
     */
    public static String formatDurationString(Context context, int style, long durationMillis) {
        return String.format(context.getString(style),
                formatDuration(context, durationMillis, true));
    }

    /**
     * Splits the duration into whole hours, minutes and seconds; hours are not capped at 24.
     */
    public static String formatDuration(Context context, long durationMillis, boolean showSeconds) {
        int hours = (int) (durationMillis / 3600000);
        int minutes = (int) ((durationMillis / 60000) % 60);
        int seconds = (int) ((durationMillis / 1000) % 60);
        // With seconds shown, any leftover milliseconds round the seconds up and carry: 59,500 ms
        // gives 59 s, bumped to 60, which becomes 0 s and 1 min.
        if ((durationMillis % 1000 != 0) && showSeconds) {
            seconds++;
            if (seconds == 60) {
                seconds = 0;
                minutes++;
                if (minutes == 60) {
                    minutes = 0;
                    hours++;
                }
            }
        }
        // Build the string from the specified values
        String minuteString = ClockUtils.getQuantityText(
                context, R.plurals.minutes, minutes);
        String hourString = ClockUtils.getQuantityText(
                context, R.plurals.hours, hours);
        String secondString = ClockUtils.getQuantityText(
                context, R.plurals.seconds, seconds);
        // The singular unit word is chosen only when every unit is at most 1.
        String unitString = context.getString(
                (hours <= 1 && minutes <= 1 && seconds <= 1)
                        ? R.string.timer_unit_singular
                        : R.string.timer_unit_plural);
        int stringResId;
        // Seconds count only when non-zero and shown. The nested branches pick the format naming
        // just the non-zero units. With seconds shown but every unit zero, the method returns
        // null.
        boolean secsToShow = seconds > 0 && showSeconds;
        if (hours > 0) {
            if (minutes > 0) {
                if (secsToShow) {
                    stringResId = R.string.hours_minutes_seconds_stopwatch;
                } else {
                    stringResId = R.string.hours_minutes_stopwatch;
                }
            } else if (secsToShow) {
                stringResId = R.string.hours_seconds_stopwatch;
            } else {
                stringResId = R.string.hours_stopwatch;
            }
        } else if (minutes > 0) {
            if (secsToShow) {
                stringResId = R.string.minutes_seconds_stopwatch;
            } else {
                stringResId = R.string.minutes_stopwatch;
            }
        } else if (secsToShow) {
            stringResId = R.string.seconds_stopwatch;
        } else if (showSeconds) {
            return null;
        } else {
            // no hours or minutes and seconds are not shown
            stringResId = 2131886946;
        }

        // Arguments go in hours, minutes, unit word, seconds order for every chosen format.
        return String.format(
                context.getString(stringResId),
                hourString,
                minuteString,
                unitString,
                secondString);
    }

    /**
     * Reads the default ringtone and vibrate setting once and applies them to every timer's
     * record, in the order getTimers returns.
     */
    public static ArrayList<ParcelableIndexable> getAllTimerIndexables() {
        final AppController mApp = AppController.instance;
        final Uri defaultRingtone = mApp.getTimerRingtone();
        final boolean isVibrate = mApp.isVibrateEnabled();
        final List<Timer> timers = mApp.getTimers();
        final ArrayList<ParcelableIndexable> indexables = new ArrayList<>(timers.size());
        for (Timer timer : timers) {
            indexables.add(buildTimerIndexable(timer, defaultRingtone, isVibrate));
        }
        return indexables;
    }

    /**
     * Same as getAllTimerIndexables but for one timer, returned as a one-item list.
     */
    public static ArrayList<ParcelableIndexable> getTimerIndexables(Timer timer) {
        final AppController mApp = AppController.instance;
        final Uri defaultRingtone = mApp.getTimerRingtone();
        final boolean isVibrate = mApp.isVibrateEnabled();
        final ArrayList<ParcelableIndexable> indexables = new ArrayList<>(1);
        indexables.add(buildTimerIndexable(timer, defaultRingtone, isVibrate));
        return indexables;
    }

    /**
     * Builds a Timer record keyed by the timer's id. A ringtone equal to ClockUtils.emptyUri is
     * stored as silent, and expireTime is added only while the timer runs.
     */
    private static ParcelableIndexable buildTimerIndexable(Timer timer, Uri defaultRingtone,
                                                    boolean isVibrate) {
        final String ringtoneString = ClockUtils.emptyUri.equals(defaultRingtone) ?
                "silent" : String.valueOf(defaultRingtone);

        final ParcelableIndexable indexable = new ParcelableIndexable(
                "Timer",
                "Timer",
                IdUtils.getTimerId(timer));

        indexable.put("length",
                TimeFormats.formatDuration(timer.length));
        indexable.put("message",
                timer.message);
        indexable.put("ringtone",
                ringtoneString);
        indexable.put("vibrate",
                String.valueOf(isVibrate));
        indexable.put("remainingTime",
                TimeFormats.formatDuration(timer.remaining));
        indexable.put("timerStatus",
                timer.state.statusName);

        if (timer.isRunning()) {
            indexable.put("expireTime",
                    TimeFormats.formatDate(new Date(timer.getExpireTime())));
        }

        return indexable;
    }

    /**
     * Looks for overrides.txt in the private phenotype_hermetic directory only on eng or userdebug
     * builds whose tags include dev-keys or test-keys. Otherwise, or when the file is absent, it
     * returns ead.a. Disk reads and writes are allowed for the calling thread during the lookup,
     * and the finally block restores the old policy even on exceptions.
     */
    public static Optional2<FlagOverrides> getHermeticFileOverrides(Context ctx) {
        final String type = Build.TYPE;
        final String tags = Build.TAGS;
        if ((type.equals("eng") || type.equals("userdebug"))
                && (tags.contains("dev-keys") || tags.contains("test-keys"))) {
            ctx = ContextUtils.getStorageContext(ctx);
            final StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
            try {
                StrictMode.allowThreadDiskWrites();
                Optional2 hermeticFileOptional = ead.a;
                File f = null;
                // A RuntimeException from getDir is logged and treated as no file.
                try {
                    File dir = ctx.getDir("phenotype_hermetic", Context.MODE_PRIVATE);
                    f = new File(dir, "overrides.txt");
                } catch (RuntimeException e) {
                    Log.e("HermeticFileOverrides", "no data dir", e);
                }
                if (f != null && f.exists()) {
                    hermeticFileOptional = Optional2.of(f);
                }

                if (hermeticFileOptional.isPresent()) {
                    FlagOverrides overrides;
                    File hermeticFile = (File) hermeticFileOptional.get();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(hermeticFile)))) {
                        Map<String, Map<String, String>> flagMap = new HashMap<>();
                        Map<String, String> valueCache = new HashMap<>();
                        String line;
                        // Each line splits into at most three parts: user, URI-encoded flag name
                        // and URI-encoded value, which keeps any further spaces. Lines with fewer
                        // parts are logged and skipped. A repeated user and flag keeps the last
                        // value.
                        while ((line = reader.readLine()) != null) {
                            String[] parts = line.split(" ", 3);
                            if (parts.length != 3) {
                                Log.e("HermeticFileOverrides", line.length() != 0 ? "Invalid: ".concat(line) : new String("Invalid: "));
                                continue;
                            }

                            String user = copyOf(parts[0]);
                            String flagName = Uri.decode(copyOf(parts[1]));
                            // Decoded values are cached by their raw text, so a repeated raw value
                            // is decoded once; long decoded values are cached only when the
                            // identity check holds.
                            String value = valueCache.get(parts[2]);
                            if (value == null) {
                                String inputValue = copyOf(parts[2]);
                                value = Uri.decode(inputValue);
                                if (value.length() < 1024 || value == inputValue) {
                                    valueCache.put(inputValue, value);
                                }
                            }

                            if (!flagMap.containsKey(user)) {
                                flagMap.put(user, new HashMap<>());
                            }

                            flagMap.get(user).put(flagName, value);
                        }

                        String hermeticFileString = String.valueOf(hermeticFile);
                        int length = 7 + String.valueOf(hermeticFileString).length();
                        StringBuilder stringBuilder = new StringBuilder(length);
                        stringBuilder.append("Parsed ").append(hermeticFileString);
                        Log.i("HermeticFileOverrides", stringBuilder.toString());
                        overrides = new FlagOverrides(flagMap);
                    } catch (IOException e) {
                        // Read failures are rethrown unchecked, and the finally block still
                        // restores the thread policy.
                        throw new RuntimeException(e);
                    }
                    return Optional2.of(overrides);
                }
                return (Optional2<FlagOverrides>) (Optional2) ead.a;
            } finally {
                StrictMode.setThreadPolicy(originalPolicy);
            }
        } else {
            return (Optional2<FlagOverrides>) (Optional2) ead.a;
        }
    }

    // Returns a distinct String instance, so the identity check on cached values compares copies
    private static String copyOf(String s){
        return new String(s);
    }
}

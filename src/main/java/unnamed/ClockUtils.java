package unnamed;

import com.android.deskclock.R;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.ArraySet;
import android.util.Size;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import com.android.deskclock.widget.AnalogClock;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.MoreExecutors;
import com.android.deskclock.widget.AutoSizingTextClock;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static android.appwidget.AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY;
import static android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT;
import static android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH;
import static android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT;
import static android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH;
import static android.appwidget.AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD;
import static android.content.ContentResolver.SCHEME_ANDROID_RESOURCE;
import static android.content.Context.CONNECTIVITY_SERVICE;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static android.graphics.PorterDuff.Mode.MULTIPLY;
import static android.net.Uri.EMPTY;
import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.N;
import static android.os.Build.VERSION_CODES.N_MR1;
import static android.os.Build.VERSION_CODES.O;
import static android.os.Build.VERSION_CODES.P;
import static android.os.Build.VERSION_CODES.Q;
import static android.os.Looper.getMainLooper;
import static android.os.Looper.myLooper;
import static android.text.TextUtils.getLayoutDirectionFromLocale;
import static android.text.format.DateFormat.getBestDateTimePattern;
import static android.text.format.DateFormat.is24HourFormat;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.lang.Math.abs;
import static java.util.Calendar.getInstance;
import static java.util.Locale.getDefault;

/**
 * Various utilities dealing with Clock UI.
 */
public final class ClockUtils {

    // Shared pool of background threads
    public static final Executor executor = Executors.newCachedThreadPool();

    // Empty Uri
    public static final Uri emptyUri = EMPTY;

    /**
     * Runs the runnable on a background thread.
     */
    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Executes task to run on pooled background thread.
     */
    public static <Params, Progress, Result> void
            executeAsyncTask(AsyncTask<Params, Progress, Result> task, Params... args) {
        // Running on the shared pool lets tasks run in parallel instead of in AsyncTask's serial
        // queue.
        task.executeOnExecutor(executor, args);
    }

    /**
     * Shows the formatted time of {@code alarm} in the time zone views, or hides them if there is
     * nothing to show.
     */
    public static void bindTimeZoneText(Context context, View root, AlarmInstance alarm) {
        TextView timeZoneLabel = root.findViewById(R.id.timezone_label);
        TextView timeZoneTextView = root.findViewById(R.id.timezone_textview);
        if (timeZoneTextView == null) {
            return;
        }

        // Show the text and its label, or hide both when there is no text
        String text = alarm == null ? null : DisplayUtils.formatTime(context, alarm.toCalendar(), true);
        if (!TextUtils.isEmpty(text)) {
            String description = context.getString(R.string.clock_selection_description, text);
            timeZoneTextView.setText(text);
            timeZoneTextView.setContentDescription(description);
            timeZoneTextView.setVisibility(VISIBLE);
            timeZoneLabel.setVisibility(VISIBLE);
        } else {
            timeZoneTextView.setVisibility(GONE);
            timeZoneLabel.setVisibility(GONE);
        }
    }

    /**
     * Applies the shared typeface to the time zone label.
     */
    public static void applyClockFont(View root) {
        final TextView timeZoneLabel = root.findViewById(R.id.timezone_label);
        // The label must be present in root, because it is not checked for null.
        final Typeface tf = ClockRegistry.INSTANCE.getClockTypeface();
        timeZoneLabel.setTypeface(tf);
    }

    /**
     * Updates the different clock faces.
     */
    public static void updateClockStyle(AutoSizingTextClock digitalTime, AnalogClock analogTime) {
        boolean showSeconds = ClockFacade.INSTANCE.isSoundEnabled();
        ClockStyle clockStyle = ClockFacade.INSTANCE.getAlarmSettings();
        switch (clockStyle) {
            case ANALOG:
                // Seconds are shown on the face in use and turned off on the other one. Any
                // unknown style throws.
                ClockUtils.updateClock(digitalTime, false);
                analogTime.setTicking(showSeconds);
                break;
            case DIGITAL:
                analogTime.setTicking(false);
                ClockUtils.updateClock(digitalTime, showSeconds);
                break;
            default:
                throw new IllegalStateException("unexpected clock style: " + clockStyle);
        }
    }

    /**
     * Sets whether seconds should show on clock displays.
     *
     * @param clock the text view of this clock
     * @param show  {@code true} makes seconds visible; {@code false} makes seconds hidden
     */
    public static void updateClock(AutoSizingTextClock clock, boolean show) {
        if (clock == null) {
            return;
        }
        // The 12-hour format gets the styled AM/PM text, and the 24-hour format gets a plain
        // pattern.
        clock.setFormat12Hour(buildAmPmText(show));
        clock.setFormat24Hour(getTimePattern(show));
        // Ticking is only touched on a real change, so repeated calls with the same value add no
        // extra runs of the tick runnable.
        if (show != clock.ticking) {
            clock.ticking = show;
            if (show) {
                // Runs the tick at once instead of waiting for the next one.
                clock.tickTask.run();
            } else {
                clock.removeCallbacks(clock.tickTask);
            }
        }
    }

    public static void updateDateText(String skeleton, String description, View view) {
        TextView dateDisplay = (TextView) view.findViewById(R.id.date);
        if (dateDisplay == null) {
            return;
        }

        final Locale loc = getDefault();
        // Both skeletons are localised first, and both are formatted from the same instant, so the
        // text and its description always agree.
        skeleton = getBestDateTimePattern(loc, skeleton);
        description = getBestDateTimePattern(loc, description);

        final Date now = new Date();
        dateDisplay.setText(new SimpleDateFormat(skeleton, loc).format(now));

        // Show the date and set its content description
        dateDisplay.setVisibility(View.VISIBLE);
        dateDisplay.setContentDescription(new SimpleDateFormat(description, loc).format(now));
    }

    /**
     * @return {@code true} iff {@code candidate} and {@code against} share a scheme, authority, and
     * path segment count in common.
     */
    public static boolean isSameUriShape(Uri candidate, Uri against) {
        // Only segment counts are compared, not segment values. Two null schemes or two null
        // authorities count as equal.
        return Objects.equals(against.getScheme(), candidate.getScheme()) &&
                Objects.equals(against.getAuthority(), candidate.getAuthority()) &&
                against.getPathSegments().size() == candidate.getPathSegments().size();
    }

    /**
     * @return {@code true} iff the device is currently in landscape orientation
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE;
    }

    /**
     * @return {code true} iff the device is currently in  portrait orientation
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT;
    }

    /**
     * The offset of a city's zone from the device's, as shown under the city ("2 hr 30 min
     * ahead") or, with {@code spoken}, as read aloud. Hours and minutes both show only for a
     * partial-hour offset of at least an hour; otherwise minutes show for a partial hour and hours
     * for whole ones.
     */
    public static String formatOffset(Context context, boolean partialHour, boolean ahead, int hours, int minutes, boolean spoken) {
        final String hoursText = getQuantityText(context, spoken ? R.plurals.world_offset_hours : R.plurals.world_offset_hours_short, abs(hours));
        final String minutesText = getQuantityText(context, spoken ? R.plurals.world_offset_minutes : R.plurals.world_offset_minutes_short, abs(minutes));
        if (partialHour && hours != 0) {
            final int resId = spoken
                    ? (ahead ? R.string.world_offset_ahead_hours_minutes_description : R.string.world_offset_behind_hours_minutes_description)
                    : (ahead ? R.string.world_offset_ahead_hours_minutes : R.string.world_offset_behind_hours_minutes);
            return context.getString(resId, hoursText, minutesText);
        }
        final int resId = spoken
                ? (ahead ? R.string.world_offset_ahead_description : R.string.world_offset_behind_description)
                : (ahead ? R.string.world_offset_ahead : R.string.world_offset_behind);
        return context.getString(resId, partialHour ? minutesText : hoursText);
    }

    /**
     * @return {@code true} iff the screen's smaller side is at least 600dp (a tablet-sized layout)
     */
    public static boolean isLargeLayout(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether the platform is Android R or later, the level the bedtime and home time zone settings need. */
    public static boolean isSupported() {
        return SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Whether the system's home time zone settings can be opened here (the settings screen's
     * home time zone row): the platform checks SettingsActivity.launchSystemHomeTimeZoneSettings
     * makes, and an activity that answers the action. It asks the package manager, so callers run
     * it off the main thread.
     */
    public static boolean isFeatureAvailable(Context context) {
        return isSupported() && RingtoneUtils.isAvailable()
                && new Intent("android.settings.HOME_TIME_ZONE_SETTINGS")
                        .resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isAtTop(View view) {
        // -1 checks upward scrolling, so true means the view cannot scroll up any further.
        return !view.canScrollVertically(-1);
    }

    public static boolean isNotKeyguardWidget(AppWidgetManager appWidgetManager, int appWidgetId) {
        final Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // Null options count as a keyguard widget. A missing category reads as -1, which counts as
        // not keyguard.
        return options != null && options.getInt(OPTION_APPWIDGET_HOST_CATEGORY, -1)
                != WIDGET_CATEGORY_KEYGUARD;
    }

    /**
     * Blocks until {@code result} completes. Must not be called on the main thread.
     */
    public static <ResultT> void awaitCompletion(Task<ResultT> result)
            throws InterruptedException, ExecutionException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        // A result that is already complete skips the latch entirely.
        if (result.isComplete()) {
            Tasks.await(result);
            return;
        }
        LatchListener listener = new LatchListener();
        // All three outcomes count down the latch. Without any one of them, the await below would
        // never end for that outcome.
        result.addOnSuccessListener(MoreExecutors.directExecutor(), listener);
        result.addOnFailureListener(MoreExecutors.directExecutor(), listener);
        result.addOnCanceledListener(MoreExecutors.directExecutor(), listener);
        listener.latch.await();
        Tasks.await(result);
    }

    public static CharSequence buildAmPmText(boolean showSeconds) {
        String skeleton = showSeconds ? "hmsa" : "hma";
        String pattern = getBestDateTimePattern(getDefault(), skeleton);
        // Replace the spaces with hair spaces.
        pattern = pattern.replaceAll(" ", "\u200A"); // HAIR_SPACE
        // Find the location of the 'a' marker of the AM/PM; -1 implies no AM/PM in the text.
        int amPm = pattern.indexOf('a');
        // Patterns without an AM/PM marker, such as in locales that omit it, come back unstyled as
        // plain text.
        if (amPm == -1) {
            return pattern; // No amPm marker; do nothing.
        }

        // Make the AM/PM smaller and set its style and font
        Spannable sp = new SpannableString(pattern);
        // One third size. The span sits on the single 'a' pattern letter, which the clock expands
        // into the AM/PM text when it formats.
        sp.setSpan(new RelativeSizeSpan(.3333f), amPm, amPm + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.NORMAL), amPm, amPm + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TypefaceSpan("@font/google_sans_medium_compat"), amPm, amPm + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Toggles the visibility of the analog and digital clocks.
     */
    public static void toggleClockViews(View digitalTime, View analogTime) {
        ClockStyle clockStyle = ClockFacade.INSTANCE.getAlarmSettings();
        switch (clockStyle) {
            case ANALOG:
                digitalTime.setVisibility(View.GONE);
                analogTime.setVisibility(View.VISIBLE);
                break;
            case DIGITAL:
                digitalTime.setVisibility(View.VISIBLE);
                analogTime.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalStateException("unexpected clock style: " + clockStyle);
        }

    }

    /**
     * Toggles the visibility of the analog and digital clocks using the other clock style of the
     * settings, the screensaver's.
     */
    public static void toggleAlternateClockViews(View digitalTime, View analogTime) {
        ClockStyle clockStyle = ClockFacade.INSTANCE.getScreensaverClockStyle();
        switch (clockStyle) {
            case ANALOG:
                digitalTime.setVisibility(View.GONE);
                analogTime.setVisibility(View.VISIBLE);
                break;
            case DIGITAL:
                digitalTime.setVisibility(View.VISIBLE);
                analogTime.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalStateException("unexpected clock style: " + clockStyle);
        }

    }

    public static float max3(float a, float b, float c) {
        return Math.max(a, Math.max(b, c));
    }

    public static int indexOf(Object[] items, Object item) {
        for (int i = 0; i < items.length; i++) {
            // Elements must be non-null because equals is called on each one. A null item simply
            // returns -1.
            if (items[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /** The trigger time of the next alarm clock set on the device, or 0 when none is set. */
    public static long getNextAlarmTime() {
        AlarmManager.AlarmClockInfo next = ClockFacade.INSTANCE.context.getSystemService(AlarmManager.class).getNextAlarmClock();
        return next == null ? 0L : next.getTriggerTime();
    }

    /** The latest time before now at which an enabled alarm was due, or 0 when no alarm is on. */
    public static long getLastAlarmTime() {
        final Calendar now = Calendar.getInstance();
        long last = 0L;
        for (Alarm alarm : ClockFacade.INSTANCE.listWorkflows()) {
            if (alarm.enabled) {
                last = Math.max(last, alarm.computePreviousTrigger(now).getTimeInMillis());
            }
        }
        return last;
    }

    /**
     * Create a bitmap displaying the contents of the received view.
     */
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * @return information about the active network, or {@code null} if it cannot be queried
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Logger2.warn("Unable to query network status", e);
            return null;
        }
    }

    /**
     * @return the Uri that, when queried, returns what is specified by the {@code resourceId}
     */
    public static Uri getResourceUri(Context context, int resourceId) {
        return new Uri.Builder()
                .scheme(SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .path(String.valueOf(resourceId))
                .build();
    }

    /**
     * @return the size in pixels of the widget described by {@code options}; {@code minimum} picks
     * the minimum width and maximum height, otherwise the maximum width and minimum height
     */
    public static Size getWidgetSize(Context c, Bundle options, boolean minimum) {
        // Options hold sizes in dp, and multiplying by density gives pixels. The cast truncates,
        // so 110 dp at density 2.625 gives 288, not 289. Missing keys read as 0.
        final String wKey = minimum ? OPTION_APPWIDGET_MIN_WIDTH : OPTION_APPWIDGET_MAX_WIDTH;
        // The heights are swapped relative to the widths, so minimum pairs the narrowest width
        // with the tallest height.
        final String hKey = minimum ? OPTION_APPWIDGET_MAX_HEIGHT : OPTION_APPWIDGET_MIN_HEIGHT;
        final float density = c.getResources().getDisplayMetrics().density;
        return new Size((int) (options.getInt(wKey) * density), (int) (options.getInt(hKey) * density));
    }

    public static CharSequence getTimePattern(boolean showSeconds) {
        final String skeleton = showSeconds ? "Hms" : "Hm";
        return DateFormat.getBestDateTimePattern(getDefault(), skeleton);
    }

    public static CharSequence formatClockText(TextClock clock) {
        final CharSequence format = clock.is24HourModeEnabled() ? clock.getFormat24Hour() : clock.getFormat12Hour();
        final Calendar reference = getInstance();
        // At 23:59 the hour has two digits in both 12-hour and 24-hour form and is PM, so the
        // result is the widest time text. Only the time of day matters here.
        reference.set(0, 0, 0, /* hour */ 23, /* minute */ 59);
        return DateFormat.format(format, reference);
    }

    /**
     * Executes the given {@code Callable} on the alarm thread and returns its result.
     */
    public static <T> T callOnBackground(Callable<T> callable) {
        return (T) AlarmThread.callOnAlarmThread(callable);
    }

    public static String getDurationText(Context context, boolean includeZeroMinutes, boolean showTextWhenZeroMin, int hours, int minutes, boolean includeSeconds) {
        String result;
        if (includeZeroMinutes && hours != 0) {
            // Singular or plural string for hours
            result = getQuantityText(context, includeSeconds ? R.plurals.hours : R.plurals.hours_no_seconds, abs(hours));

            // Singular or plural string for minutes
            final String minutesString = getQuantityText(context, includeSeconds ? R.plurals.minutes : R.plurals.minutes_no_seconds, abs(minutes));

            // Combine the hour and minute strings
            result = context.getString(showTextWhenZeroMin ? R.string.hours_minutes : R.string.time_measurement, result, minutesString);
        } else {
            final String hoursString = getQuantityText(context, R.plurals.hours, abs(hours));
            final String minutesString = getQuantityText(context, R.plurals.minutes, abs(minutes));

            // Without hours, or when includeZeroMinutes is false, only one unit is shown: minutes
            // when includeZeroMinutes is set, otherwise hours.
            result = context.getString(showTextWhenZeroMin ? R.string.single_time_unit : R.string.hours_only, includeZeroMinutes ? minutesString : hoursString);
        }

        return result;
    }

    public static String getTimeFormat(Context c) {
        final Locale locale = getDefault();
        String hm = getBestDateTimePattern(locale, "Hm");
        String hma = getBestDateTimePattern(locale, "hma");
        if (getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
            // Use two-digit hours for right-to-left locales.
            hma = hma.replaceAll("h", "hh");
        }
        // Follows the device's 12/24-hour setting, not the locale's.
        return is24HourFormat(c) ? hm : hma;
    }

    /**
     * Formats the ICU message pattern of resId with one named argument, e.g. the pattern
     * "{hours, plural, one {# hour} other {# hours}}" with name "hours" and value 2 gives "2 hours".
     */
    public static String getFormattedString(Context context, int resId, String argumentName, Object value) {
        Map<String, Object> arguments = new java.util.HashMap<>();
        arguments.put(argumentName, value);
        return new android.icu.text.MessageFormat(context.getString(resId)).format(arguments);
    }

    /**
     * Describes the whole entered duration on the view that shows it, e.g. "1 hour, 5 minutes,
     * 0 seconds", so accessibility services read the duration and not the bare digits.
     */
    public static void updateDurationViews(View view, int hours, int minutes, int seconds) {
        Context context = view.getContext();
        view.setContentDescription(context.getString(R.string.timer_entry_description,
                getFormattedString(context, R.string.timer_entry_hours, "hours", hours),
                getFormattedString(context, R.string.timer_entry_minutes, "minutes", minutes),
                getFormattedString(context, R.string.timer_entry_seconds, "seconds", seconds)));
    }

    public static String getQuantityText(Context context, int resId, int quantity) {
        // The number is formatted in the locale's digits, while the raw quantity selects the
        // plural form.
        final String string = NumberFormat.getInstance().format(quantity);
        return context.getResources().getQuantityString(resId, quantity, string);
    }

    public static String formatDuration(Context context, boolean wrapInParentheses, int hours, int minutes, int seconds) {
        String result;
        if (hours != 0) {
            result = context.getString(R.string.hours_minutes_seconds_digits, hours, minutes, seconds);
        } else if (minutes != 0) {
            result = context.getString(R.string.minutes_seconds_digits, minutes, seconds);
        } else {
            result = String.format(Locale.getDefault(), "%d", seconds);
        }

        // An all-zero duration is never wrapped in parentheses.
        return wrapInParentheses && (hours != 0 || minutes != 0 || seconds != 0) ?
                context.getString(R.string.parenthetical_expression, result) : result;
    }

    public static Calendar getNextMidnight(Date reference, Collection<TimeZone> checkpoints) {
        // Each time of day is tried in each zone, and the earliest absolute instant wins. Both
        // collections are checked non-empty above, so the result is never null.
        return getNextOccurrence(reference, checkpoints, com.google.common.collect.ImmutableList.of(LocalTime.MIDNIGHT));
    }

    public static Calendar getNextOccurrence(Date reference, Collection<TimeZone> timeZones, Collection<LocalTime> recurrence) {
        Checks.checkArgument(!timeZones.isEmpty(), "timezones may not be empty");
        Checks.checkArgument(!recurrence.isEmpty(), "times of day may not be empty");

        final Calendar candidate = Calendar.getInstance();
        final Calendar answer = Calendar.getInstance();
        answer.setTime(reference);

        Calendar earliest = null;
        for (LocalTime localTime : recurrence) {

            for (TimeZone timeZone : timeZones) {
                candidate.setTimeZone(timeZone);
                candidate.setTime(reference);
                candidate.set(Calendar.HOUR_OF_DAY, localTime.getHour());
                candidate.set(Calendar.MINUTE, localTime.getMinute());
                candidate.set(Calendar.SECOND, localTime.getSecond());
                // Nanoseconds are truncated to whole milliseconds, so 1,500,000 ns becomes 1 ms.
                candidate.set(Calendar.MILLISECOND, (int) TimeUnit.MILLISECONDS.convert(localTime.getNano(), TimeUnit.NANOSECONDS));

                // A candidate exactly equal to the reference is kept, not pushed a day. Example:
                // reference 23:30 and midnight give today's 00:00, which is earlier, so it becomes
                // tomorrow's 00:00, 30 minutes ahead.
                if (candidate.compareTo(answer) < 0) {
                    candidate.add(Calendar.DAY_OF_YEAR, 1);
                }

                // Clone, because candidate is reused on every pass and would otherwise overwrite
                // the stored answer.
                if (earliest == null) {
                    earliest = (Calendar) candidate.clone();
                    continue;
                }

                // On ties the first candidate found is kept.
                if (candidate.compareTo(earliest) >= 0) {
                    continue;
                }

                // Set the zone before the instant so that earliest reports its fields in the zone
                // of the candidate that won.
                earliest.setTimeZone(timeZone);
                earliest.setTimeInMillis(candidate.getTimeInMillis());
            }
        }
        return earliest;
    }

    /**
     * @return the {@link City}s in {@code cities} that share their {@link City#name} with another
     * one, plus {@code city} and its match if its name is already taken
     */
    public static Set<City> findConflicts(List<City> cities, City city) {
        // Only the first city with each name is stored. Every later duplicate is reported along
        // with that first one.
        final Map<String, City> names = new android.util.ArrayMap<>(cities.size());
        final Set<City> conflicts = new ArraySet<>();

        for (City candidate : cities) {
            final String name = candidate.name;
            final City stored = names.get(name);
            if (stored != null) {
                conflicts.add(candidate);
                conflicts.add(stored);
            } else {
                names.put(name, candidate);
            }
        }

        // If city is itself in cities, it matches its own entry and is always reported.
        final City conflict = names.get(city.name);
        if (conflict != null) {
            conflicts.add(city);
            conflicts.add(conflict);
        }

        return conflicts;
    }

    public static UUID parseUuid(String uuid) {
        // The literal text "null" is treated like a null reference. Any other text that is not a
        // UUID makes UUID.fromString throw IllegalArgumentException.
        return uuid == null || "null".equals(uuid) ? null : UUID.fromString(uuid);
    }

    public static void applyDimmingLayer(boolean dimmingEnabled, View view) {
        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // MULTIPLY scales the layer's alpha too. The view draws at about 25% opacity (0x40 of 255)
        // when dimming is enabled and about 75% (0xC0) otherwise.
        int color = dimmingEnabled ? 0x40FFFFFF : 0xC0FFFFFF;
        paint.setColorFilter(new PorterDuffColorFilter(color, MULTIPLY));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Dismisses the dialog unless its state no longer allows it.
     */
    public static void dismissFragment(androidx.fragment.app.DialogFragment dialog) {
        // A dialog that is not added has no fragment manager to dismiss it through.
        if (!dialog.isAdded() || dialog.isStateSaved()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Asserts that the alarm thread is the currently executing thread. If it is not an
     * `IllegalAccessError` is thrown.
     */
    public static void assertAlarmThread() {
        if (AlarmThread.getLooper() != myLooper()) {
            throw new IllegalAccessError("May only call from alarm thread.");
        }
    }

    /**
     * Asserts that the currently executing thread is neither the main thread nor the alarm thread.
     */
    public static void assertNotMainOrAlarmThread() {
        // Both checks compare against the calling thread's looper. A thread with no looper passes
        // both.
        if (getMainLooper() == myLooper()) {
            throw new IllegalAccessError("May not call from main thread.");
        }
        if (AlarmThread.getLooper() == myLooper()) {
            throw new IllegalAccessError("May not call from alarm thread.");
        }
    }

    /**
     * Asserts that the main thread is the currently executing thread. If it is not an
     * `IllegalAccessError` is thrown to prevent unintended execution on a background thread.
     */
    public static void assertMainThread() {
        if (getMainLooper() != myLooper()) {
            throw new IllegalAccessError("May only call from main thread.");
        }
    }

    /**
     * Runs the runnable on the alarm thread.
     */
    public static void runOnAlarmThread(Runnable runnable) {
        AlarmThread.executor.execute(runnable);
    }

    /**
     * Executes task to run on shared alarm thread.
     */
    public static <Params, Progress, Result> void
            executeOnAlarmThread(AsyncTask<Params, Progress, Result> task, Params... args) {
        task.executeOnExecutor(AlarmThread.executor, args);
    }

    public static boolean isAtLeastNMR1() {
        return SDK_INT >= N_MR1;
    }

    public static boolean isAtLeastNougat() {
        return SDK_INT >= N;
    }

    public static boolean isAtLeastOreo() {
        return SDK_INT >= O;
    }

    public static boolean isAtLeastPie() {
        return SDK_INT >= P;
    }

    public static boolean isAtLeastQ() {
        return SDK_INT >= Q;
    }

    /**
     * Whether the alarm volume is raised by IncreaseAlarmVolumeService (started through
     * PendingIntent.getForegroundService, which needs O); before O a broadcast does it.
     */
    public static boolean isVolumeIncreaseServiceEnabled() {
        return isAtLeastOreo();
    }

    /**
     * Checks to see if android-{@code R} or later is running on this device
     * @return whether it is android-{@code R} (30th release), or any later release
     */
    public static boolean isAtLeastR() {
        return SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The link's query parameter, or defaultValue when it has none. */
    public static String getStringQueryParam(Uri uri, String name, String defaultValue) {
        String value = uri.getQueryParameter(name);
        return value == null ? defaultValue : value;
    }

    /** The link's query parameter as an int; defaultValue when absent or not a number. */
    public static int getIntQueryParam(Uri uri, String name, int defaultValue) {
        String value = uri.getQueryParameter(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A timer or alarm label as stored: a missing or blank label is the empty label. */
    public static String normalizeLabel(String label) {
        return label == null || label.trim().isEmpty() ? "" : label;
    }

    /**
     * An accessibility delegate that names the view's click action with {@code clickLabel}
     * ("Double-tap to ..."), leaving everything else to the view.
     */
    public static View.AccessibilityDelegate clickLabelDelegate(final String clickLabel) {
        return new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction(
                        android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, clickLabel));
            }
        };
    }

    /**
     * Opens the weather app, where the weather brief is turned on (the weather promos' clicks); the
     * promo that asks goes along as the referrer.
     */
    public static Intent buildWeatherOptInIntent(String source) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.google.android.apps.weather")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Intent.EXTRA_REFERRER_NAME, source);
    }

    /**
     * The setup UI a bound timer-setup controller supplies (the timers tab and the setup sheet ask
     * for it only when AppGraph.timerSetupUiControllerProvider() holds one). No controller is bound
     * in this app, and the keypad setup fragment it would supply (TimerSetupFragment2.kt) stays out
     * of the build, so there is none: callers fall back to TimerLabelFragment.
     */
    public static TimerSetupUi createTimerSetupUi() {
        return null;
    }

    /** The hash of a double as Double.hashCode gives it (the data classes' hashCode, e.g. LaunchOptions). */
    public static int hashDouble(double value) {
        return Double.hashCode(value);
    }

    /**
     * The name of a weather launch's location type as LaunchOptions prints it: 1 a city given by its
     * coordinates and zone, 2 the device's current location; another type prints as its number.
     */
    public static String locationTypeName(int locationType) {
        switch (locationType) {
            case 1:
                return "CITY";
            case 2:
                return "CURRENT_LOCATION";
            default:
                return Integer.toString(locationType);
        }
    }
}

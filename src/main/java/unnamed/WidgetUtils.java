/*
 * Static helpers for app widgets. Sizes go from the widget option bundle in dp to pixels, then
 * into view measurement or into layoutWidget, which builds RemoteViews for each reported size and
 * merges them. The day-change helpers compute the earliest upcoming time of day across time zones,
 * then set or cancel an exact RTC alarm whose PendingIntent broadcasts to the widget class. Other
 * helpers render a view into a bitmap and send update broadcasts.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.time.LocalTime;
import java.util.Optional;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;

public final class WidgetUtils {

    private static final Logger2 LOG = Logger2.create("com/android/deskclock/util/WidgetUtils");
    /**
     * Default time of day used by scheduleOrCancelDayChange, so widgets are refreshed at local
     * midnight.
     */
    public static final LocalTime midnight = LocalTime.MIDNIGHT;

    public WidgetUtils() {
    }

    /**
     * Returns the largest value in [low, high] that passes, assuming the predicate holds up to
     * some point and fails after it. If low fails, low is still returned. Inside the loop low
     * passes and high fails. Example with 10, 20 and x <= 14: midpoints 15, 12, 13 and 14 narrow
     * the range to 14 and 15, then the midpoint equals low and 14 is returned.
     */
    public static int binarySearch(int low, int high, Predicate predicate) {
        if (predicate.test(high)) {
            return high;
        } else if (!predicate.test(low)) {
            return low;
        } else {
            while (low != high) {
                int middle = (low + high) / 2;
                if (middle == low) {
                    return low;
                }

                boolean passes = predicate.test(middle);
                if (!passes) {
                    high = middle;
                }

                if (passes) {
                    low = middle;
                }
            }

            return low;
        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap, so the view must already be
     * laid out; Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Text size is set in pixels (unit 0) with wrap-content params. The view is measured against
     * the square but laid out at exactly size by size, so the bitmap is square whatever the text
     * measures.
     */
    public static Bitmap createPreviewBitmap(Context context, int size) {
        context = new ContextThemeWrapper(context, 2132084172);
        View root = LayoutInflater.from(context).inflate(2131624049, (ViewGroup) null);
        TextView textView = (TextView) root.findViewById(2131428555);
        textView.setTextSize(0, (float) size);
        Typeface typeface = ClockRegistry.INSTANCE.getClockTypeface();
        textView.setTypeface(typeface);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        Size bounds = new Size(size, size);
        measureView(textView, bounds);
        int left = 0;
        int top = 0;
        int right = bounds.getWidth();
        int bottom = bounds.getHeight();
        textView.layout(left, top, right, bottom);
        return captureView(textView);
    }

    private static AlarmManager getAlarmManager(Context context)
    {
        return context.getSystemService(AlarmManager.class);
    }

    /**
     * Multiplies dp by display density and truncates: 110 by 40 dp at density 2.625 gives 288.75
     * and 105, so the result is 288 by 105 pixels.
     */
    public static Size toPixelSize(Resources resources, SizeF sizeInDp) {
        float density = resources.getDisplayMetrics().density;
        return new Size((int) (sizeInDp.getWidth() * density), (int) (sizeInDp.getHeight() * density));
    }

    public static Size getWidgetSizeInPixels(Context context, Bundle options, boolean portrait) {
        return toPixelSize(context.getResources(), getWidgetSize(options, portrait));
    }

    /**
     * Cancel and update both build the intent this way, with the same class, action and request
     * code 0, so they address the same pending broadcast.
     */
    private static PendingIntent createDayChangePendingIntent(Context context, Class widgetClass, int flags) {
        Intent intent = new Intent(context, widgetClass).setAction("com.android.deskclock.ACTION_DAY_CHANGE_UPDATE");
        return PendingIntents.getBroadcast(context, 0, intent, flags);
    }

    /**
     * With UNSPECIFIED the size is only a hint that the view may exceed, which is what lets
     * fitsWithin detect overflow.
     */
    public static Size measureView(View view, Size size) {
        int width = android.view.View.MeasureSpec.getSize(size.getWidth());
        int height = android.view.View.MeasureSpec.getSize(size.getHeight());
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Both sides are computed from the original size: 300 by 100 at ratio 2 gives min(300, 200) =
     * 200 and min(100, 150) = 100, so the result is 200 by 100.
     */
    public static Size constrainAspect(Size size, float aspectRatio) {
        int width = Math.min(size.getWidth(), (int) ((float) size.getHeight() * aspectRatio));
        size = new Size(width, Math.min(size.getHeight(), (int) ((float) size.getWidth() / aspectRatio)));
        return size;
    }

    /**
     * Portrait pairs minimum width with maximum height, and landscape pairs maximum width with
     * minimum height; missing keys read as 0.
     */
    public static SizeF getWidgetSize(Bundle options, boolean portrait) {
        return new SizeF(options.getInt(true != portrait ? "appWidgetMaxWidth" : "appWidgetMinWidth"), options.getInt(true != portrait ? "appWidgetMinHeight" : "appWidgetMaxHeight"));
    }

    /**
     * timesOfDay must be an ImmutableList because of the cast below. For each time and zone, the
     * candidate is that time on the given date in that zone, moved a day ahead if it is before
     * now, and the earliest instant wins. Example: at 23:30 with midnight in one zone, today's
     * 00:00 has passed, so tomorrow's 00:00 is returned.
     */
    public static Calendar computeNextDayChange(Date date, Collection timeZones, Collection timesOfDay) {
        Checks.checkArgument(!timeZones.isEmpty(), "timezones may not be empty");
        Checks.checkArgument(!timesOfDay.isEmpty(), "times of day may not be empty");
        Calendar candidate = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        Iterator times = ((ImmutableList) timesOfDay).listIterator(0);
        Calendar earliest = null;

        while (times.hasNext()) {
            LocalTime time = (LocalTime) times.next();
            Iterator zones = timeZones.iterator();

            while (zones.hasNext()) {
                TimeZone zone = (TimeZone) zones.next();
                candidate.setTimeZone(zone);
                candidate.setTime(date);
                CommonUtils.setCalendarTime(candidate, time);
                if (candidate.compareTo(now) < 0) {
                    candidate.add(Calendar.DAY_OF_YEAR, 1);
                }

                if (earliest == null) {
                    // Cloned because candidate is reused for every pair; later winners copy their
                    // zone and instant into earliest instead of sharing the object.
                    earliest = (Calendar) candidate.clone();
                } else if (candidate.compareTo(earliest) < 0) {
                    earliest.setTimeZone(zone);
                    earliest.setTimeInMillis(candidate.getTimeInMillis());
                }
            }
        }

        return earliest;
    }

    public static void cancelDayChangeCallback(Context context, Class widgetClass) {
        // Ensures the PendingIntents helper is initialized
        ClipData clipData = PendingIntents.EMPTY_CLIP;
        // FLAG_NO_CREATE yields null when no matching pending intent exists, so there is nothing
        // to cancel. Cancelling the PendingIntent itself, not just the alarm, makes later
        // NO_CREATE lookups return null.
        PendingIntent intent = createDayChangePendingIntent(context, widgetClass, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (intent != null) {
            AlarmManager alarmManager = getAlarmManager(context);
            alarmManager.cancel(intent);
            intent.cancel();
        }
    }


    public static void scheduleOrCancelDayChange(Context context, Clock clock, Class widgetClass, int widgetCount) {
        TimeZone zone = TimeZone.getDefault();
        applyDayChangeCallback(context, clock, widgetClass, widgetCount, ImmutableSet.of(zone), ImmutableList.of(midnight));
    }

    public static void applyDayChangeCallback(Context context, Clock clock, Class widgetClass, int widgetCount, ImmutableSet timeZones, ImmutableList timesOfDay) {
        // Only a count of exactly zero cancels; any other count, including a negative one,
        // reschedules.
        if (widgetCount == 0) {
            cancelDayChangeCallback(context, widgetClass);
        } else {
            updateDayChangeCallback(context, clock, widgetClass, timeZones, timesOfDay);
        }
    }

    public static void markRestoreCompleted(Context context, int... widgetIds) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager != null) {
            Bundle options = new Bundle();
            options.putBoolean("appWidgetRestoreCompleted", true);
            for (int widgetId : widgetIds) {
                manager.updateAppWidgetOptions(widgetId, options);
            }
        }

    }

    public static void updateDayChangeCallback(Context context, Clock clock, Class widgetClass, ImmutableSet timeZones, ImmutableList timesOfDay) {
        Date now = DateWindowUtils.toCalendar(clock).getTime();
        Calendar next = computeNextDayChange(now, timeZones, timesOfDay);
        ClipData clipData = PendingIntents.EMPTY_CLIP;
        // FLAG_UPDATE_CURRENT reuses any existing pending intent for this class, so rescheduling
        // replaces the earlier alarm instead of adding a second one.
        PendingIntent intent = createDayChangePendingIntent(context, widgetClass, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.US).format(next.getTime());
        try {
            // RTC takes wall-clock milliseconds and does not wake the device; a SecurityException
            // is logged, not thrown, so the caller continues.
            getAlarmManager(context).setExactAndAllowWhileIdle(AlarmManager.RTC, next.getTimeInMillis(), intent);
        } catch (SecurityException e) {
            LOG.atError().withCause(e)
                    .withInjectedLogSite("com/android/deskclock/util/WidgetUtils", "updateDayChangeCallback", 241, "WidgetUtils.java")
                    .log("Couldn't schedule day change callback for %s", widgetClass);
        }

    }

    public static boolean fitsWithin(View view, Size size) {
        Size measured = measureView(view, size);
        return measured.getWidth() <= size.getWidth() && measured.getHeight() <= size.getHeight();
    }

    /**
     * Sizes come from the portrait and landscape option pairs plus, from S, the appWidgetSizes
     * list, and the ImmutableSet drops duplicates. function receives each size in pixels, while
     * the map is keyed by the dp size.
     */
    public static Optional layoutWidget(Context context, AppWidgetManager manager, int widgetId, Function function, ClearcutEventTrackerImpl eventTracker, int eventCode) {
        Bundle b = manager.getAppWidgetOptions(widgetId);
        android.util.SizeF portraitSize = getWidgetSize(b, true);
        android.util.SizeF landscapeSize = getWidgetSize(b, false);
        ImmutableSet.Builder builder = ImmutableSet.builder();
        builder.add(new android.util.SizeF[]{portraitSize, landscapeSize});
        // ensure Android S dependencies only used in S builds
        if (CommonUtils.isAtLeastS()) {
            ArrayList sizes = b.getParcelableArrayList("appWidgetSizes");
            if (sizes != null) {
                builder.addAll(sizes);
            }
        }

        ImmutableSet sizeSet = builder.build();
        Locale.getDefault().getLanguage();
        Locale.getDefault().getCountry();
        Map map = Maps.newHashMapWithExpectedSize(sizeSet.size());

        Iterator iterator = sizeSet.iterator();
        while (iterator.hasNext()) {
            android.util.SizeF size = (android.util.SizeF) iterator.next();
            // A failure for one size is logged and reported to eventTracker, and that size is left
            // out so the other layouts still build.
            try {
                map.put(size, (RemoteViews) function.apply(toPixelSize(context.getResources(), size)));
            } catch (Throwable e) {
                LOG.atError().withCause(e)
                        .withInjectedLogSite("com/android/deskclock/util/WidgetUtils", "layoutWidget", 376, "WidgetUtils.java")
                        .log("Crash for %s widget", size);
                eventTracker.logRingtoneDuration(eventCode, 9, null);
            }
        }

        if (!map.isEmpty()) {
            if (CommonUtils.isAtLeastS()) {
                return Optional.of(new RemoteViews(map));
            }

            // Before S only the landscape and portrait layouts exist; if one of them failed, the
            // other is returned alone.
            RemoteViews landscapeViews = (RemoteViews) map.get(landscapeSize);
            RemoteViews portraitViews = (RemoteViews) map.get(portraitSize);
            if (landscapeViews == null || portraitViews == null) {
                return Optional.of(landscapeViews != null ? landscapeViews : portraitViews);
            }
            return Optional.of(new RemoteViews(landscapeViews, portraitViews));
        } else {
            return Optional.empty();
        }
    }

    public static void sendWidgetUpdateBroadcast(Context context, Class widgetClass) {
        // Sends only when the store reports at least one widget of this class;
        // FLAG_RECEIVER_FOREGROUND runs the explicit broadcast at foreground priority.
        if (WidgetStateStore.from(context).getWidgetCount(widgetClass) > 0) {
            Intent intent = new Intent("com.android.deskclock.UPDATE_APP_WIDGET", null, context, widgetClass).addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            try {
                context.sendBroadcast(intent);
            } catch (SecurityException e) {
                LOG.atError().withCause(e)
                        .withInjectedLogSite("com/android/deskclock/util/WidgetUtils", "sendWidgetUpdateBroadcast", 107, "WidgetUtils.java")
                        .log("Couldn't send widget update broadcast for %s", widgetClass);
            }
        }

    }
}

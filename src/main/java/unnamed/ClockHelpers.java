/*
 * Stateless static helpers for several jobs. Matched put, get and parse methods store an enum
 * constant's name as a string Intent extra and rebuild the constant, falling back to a default
 * value. Other helpers persist stopwatch state and clear laps in SharedPreferences, convert
 * locales between Configuration and LocaleListCompat, read a nullable Parcelable, map int codes to
 * names, and apply a visibility state to a view. A writer and its reader agree only through the
 * private key constants. A value read with a get method is meant for the parse method of the same
 * enum type.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ClockHelpers {
    /**
     * Each key is written by one put method and read by one get method; changing a key makes the
     * getter miss values written under the old one.
     */
    private static final String EXTRA_ALARM_INSTANCE_EVENT_SOURCE = "com.android.deskclock.extra.ALARM_INSTANCE_EVENT_SOURCE";
    private static final String EXTRA_ALARM_EVENT_SOURCE = "com.android.deskclock.extra.ALARM_EVENT_SOURCE";
    private static final String EXTRA_BEDTIME_EVENT_SOURCE = "com.android.deskclock.extra.BEDTIME_EVENT_SOURCE";
    private static final String EXTRA_SCREEN_SAVER_EVENT_SOURCE = "com.android.deskclock.extra.SCREEN_SAVER_EVENT_SOURCE";
    private static final String EXTRA_TAB_EVENT_SOURCE = "com.android.deskclock.extra.TAB_EVENT_SOURCE";
    private static final String EXTRA_SHOW_APP_EVENT_SOURCE = "com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE";
    private static final String EXTRA_TIMER_EVENT_SOURCE = "com.android.deskclock.extra.TIMER_EVENT_SOURCE";
    private static final String EXTRA_STOPWATCH_EVENT_SOURCE = "com.android.deskclock.extra.STOPWATCH_EVENT_SOURCE";

    public ClockHelpers() {
    }

    /**
     * Stores name() so the parse method can rebuild the constant with valueOf; putExtra returns
     * the same Intent, which allows chained calls. Only the intent is null-checked, so a null
     * eventSource throws NullPointerException at name().
     */
    public static final Intent putTabEventSource(Intent intent, InteractionType eventSource) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intent putExtra = intent.putExtra(EXTRA_TAB_EVENT_SOURCE, eventSource.name());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    /**
     * A null name returns the fallback directly. A string that matches no constant makes valueOf
     * throw IllegalArgumentException, which is caught and also yields the fallback; for example
     * "X" returns infoLevel. The fallback itself must be non-null.
     */
    public static final InteractionType parseTabEventSource(String name, InteractionType infoLevel) {
        Intrinsics.checkNotNullParameter(infoLevel, "default");
        try {
            return name != null ? InteractionType.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    /**
     * Same pattern as the tab writer, with eventSource not null-checked.
     */
    public static final Intent putStopwatchEventSource(Intent intent, EventOrigin eventSource) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intent putExtra = intent.putExtra(EXTRA_STOPWATCH_EVENT_SOURCE, eventSource.name());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    public static final EventOrigin parseStopwatchEventSource(String name, EventOrigin infoLevel) {
        Intrinsics.checkNotNullParameter(infoLevel, "default");
        try {
            return name != null ? EventOrigin.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    /**
     * Unlike the tab and stopwatch writers, eventSource is checked first, so a null fails before
     * the intent is touched.
     */
    public static final Intent putTimerEventSource(Intent intent, ActionSource eventSource) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        Intent putExtra = intent.putExtra(EXTRA_TIMER_EVENT_SOURCE, eventSource.name());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    /**
     * timerEventSourceFromName calls this with UNKNOWN_SOURCE as the fallback.
     */
    public static final ActionSource parseTimerEventSource(String name, ActionSource infoLevel) {
        Intrinsics.checkNotNullParameter(infoLevel, "default");
        try {
            return name != null ? ActionSource.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    /**
     * Checks both arguments before writing, as the timer writer does.
     */
    public static final Intent putShowAppEventSource(Intent intent, WidgetKind eventSource) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        Intent putExtra = intent.putExtra(EXTRA_SHOW_APP_EVENT_SOURCE, eventSource.name());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    /**
     * showAppEventSourceFromName supplies UNSPECIFIED as the fallback.
     */
    public static final WidgetKind parseShowAppEventSource(String name, WidgetKind infoLevel) {
        Intrinsics.checkNotNullParameter(infoLevel, "default");
        try {
            return name != null ? WidgetKind.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    /**
     * Returns null both for a null intent and for an intent without this extra; the parse method
     * turns either case into its fallback.
     */
    public static final String getTabEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_TAB_EVENT_SOURCE);
        }
        return null;
    }

    public static final String getStopwatchEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_STOPWATCH_EVENT_SOURCE);
        }
        return null;
    }

    public static final String getTimerEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_TIMER_EVENT_SOURCE);
        }
        return null;
    }

    public static final String getShowAppEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_SHOW_APP_EVENT_SOURCE);
        }
        return null;
    }

    /**
     * A null eventSource throws NullPointerException at name().
     */
    public static final Intent putAlarmInstanceEventSource(Intent intent, NotificationActionType eventSource) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intent putExtra = intent.putExtra(EXTRA_ALARM_INSTANCE_EVENT_SOURCE, eventSource.name());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    public static final String getAlarmInstanceEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_ALARM_INSTANCE_EVENT_SOURCE);
        }
        return null;
    }

    public static final NotificationActionType parseAlarmInstanceEventSource(String name, NotificationActionType infoLevel) {
        Intrinsics.checkNotNullParameter(infoLevel, "default");
        try {
            return name != null ? NotificationActionType.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    public static final String getAlarmEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_ALARM_EVENT_SOURCE);
        }
        return null;
    }

    /**
     * The only parse method that does not check its fallback, so with a null infoLevel a null or
     * unknown name returns null.
     */
    public static final AlarmEventSource parseAlarmEventSource(String name, AlarmEventSource infoLevel) {
        try {
            return name != null ? AlarmEventSource.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    public static final Intent putScreenSaverEventSource(Intent intent, EventSource eventSource) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intent putExtra = intent.putExtra(EXTRA_SCREEN_SAVER_EVENT_SOURCE, eventSource.name());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    /**
     * The string read here is what parseBedtimeEventSource maps to a NotificationSourceType.
     */
    public static final String getBedtimeEventSource(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_BEDTIME_EVENT_SOURCE);
        }
        return null;
    }

    public static final NotificationSourceType parseBedtimeEventSource(String name, NotificationSourceType infoLevel) {
        Intrinsics.checkNotNullParameter(infoLevel, "default");
        try {
            return name != null ? NotificationSourceType.valueOf(name) : infoLevel;
        } catch (IllegalArgumentException e) {
            return infoLevel;
        }
    }

    /**
     * Returns UNSPECIFIED when the name is null or matches no constant.
     */
    public static final AlarmEventSource alarmEventSourceFromName(String name) {
        return parseAlarmEventSource(name, AlarmEventSource.UNSPECIFIED);
    }

    public static final WidgetKind showAppEventSourceFromName(String name) {
        return parseShowAppEventSource(name, WidgetKind.UNSPECIFIED);
    }

    public static final ActionSource timerEventSourceFromName(String name) {
        return parseTimerEventSource(name, ActionSource.UNKNOWN_SOURCE);
    }

    /**
     * A reset stopwatch has its six keys removed rather than written as zeros, so readers find the
     * keys absent. Otherwise all six are overwritten together in one editor. Lap keys are left
     * untouched; clearStopwatchLaps handles them.
     */
    public static final void saveStopwatchState(SharedPreferences preferences, Stopwatch2 stopwatch) {
        SharedPreferences.Editor editor = preferences.edit();
        if (stopwatch.isReset()) {
            editor.remove("sw_state").remove("sw_boot_count").remove("sw_start_time").remove("sw_wall_clock_time").remove("sw_accum_time").remove("sw_notification_state");
        } else {
            // state and notificationState are saved as ordinals, so reordering either enum changes
            // what previously saved ints decode to.
            editor.putInt("sw_state", stopwatch.state.ordinal()).putInt("sw_boot_count", stopwatch.bootCount).putLong("sw_start_time", stopwatch.lastStartTime).putLong("sw_wall_clock_time", stopwatch.lastStartWallClockTime).putLong("sw_accum_time", stopwatch.accumulatedTime).putInt("sw_notification_state", stopwatch.notificationState.ordinal());
        }
        // apply() queues the write asynchronously and reports no failure.
        editor.apply();
    }

    /**
     * Reads the lap count from the stored preferences and removes the 1-based keys sw_lap_time_1
     * through sw_lap_time_N. For example, a count of 3 removes _1, _2 and _3 and then the count
     * key.
     */
    public static final void clearStopwatchLaps(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        int lapNum = preferences.getInt("sw_lap_num", 0);
        int i = 1;
        // A count of 0 or less skips the loop, so only the count key is removed.
        if (lapNum >= 1) {
            while (true) {
                editor.remove("sw_lap_time_" + i);
                if (i == lapNum) {
                    break;
                }
                i++;
            }
        }
        editor.remove("sw_lap_num");
        editor.apply();
    }

    /**
     * Converts by round-tripping through a comma-separated language tag string, which keeps the
     * locale order.
     */
    public static final LocaleListCompat getLocale(Configuration configuration) {
        LocaleListCompat appLocale = LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
        return appLocale;
    }

    /**
     * Inverse of getLocale: the tags are parsed into a platform LocaleList that replaces the
     * configuration's locales in place.
     */
    public static final void setLocale(Configuration configuration, LocaleListCompat locale) {
        configuration.setLocales(LocaleList.forLanguageTags(locale.toLanguageTags()));
    }

    /**
     * Expects the writer to have written an int flag just before the object: 0 means null, and any
     * other value means the creator reads the object next. Reads must follow the write order
     * exactly, or later fields shift.
     */
    public static final Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        Object result;
        if (parcel.readInt() != 0) {
            result = creator.createFromParcel(parcel);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * True for 4 and 6, which pluralTypeName maps to PLURAL and SELECTORDINAL.
     */
    public static final boolean isPluralOrOrdinalType(int type) {
        return type == 4 || type == 6;
    }

    /**
     * Maps 1 to NONE, 2 to SIMPLE, 3 to CHOICE, 4 to PLURAL, 5 to SELECT and 6 to SELECTORDINAL;
     * any other value yields the string "null", not a null reference.
     */
    public static final String pluralTypeName(int type) {
        return type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 6 ? "null" : "SELECTORDINAL" : "SELECT" : "PLURAL" : "CHOICE" : "SIMPLE" : "NONE";
    }

    /**
     * Uses the same numbering as applySpecialEffectState: 1 REMOVED, 2 VISIBLE, 3 GONE, 4
     * INVISIBLE; other values give the string "null".
     */
    public static final String visibilityName(int visibility) {
        return visibility != 1 ? visibility != 2 ? visibility != 3 ? visibility != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    /**
     * Logs only when the FragmentManager tag is loggable at level 2, which is Log.VERBOSE. Only
     * the visible case touches the container; the removed case detaches the view from whichever
     * ViewGroup currently holds it.
     */
    public static final void applySpecialEffectState(int vizState, View view, ViewGroup container) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(container, "container");
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state");
        }
        // 1 = removed, 2 = visible, 3 = gone, anything else = invisible
        switch (vizState) {
            case 2:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                // The view is added only when it has no ViewGroup parent, because addView on a
                // view that already has a parent throws IllegalStateException.
                if (!(view.getParent() instanceof ViewGroup)) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container);
                    }
                    container.addView(view);
                }
                view.setVisibility(View.VISIBLE);
                return;
            case 3:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            case 1:
                // A parent that is not a ViewGroup is treated like no parent, and then nothing
                // happens.
                ViewParent viewParent = view.getParent();
                if (!(viewParent instanceof ViewGroup)) {
                    viewParent = null;
                }
                ViewGroup parentGroup = (ViewGroup) viewParent;
                if (parentGroup != null) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parentGroup);
                    }
                    parentGroup.removeView(view);
                    return;
                }
                return;
            // Covers 4 and any value not listed, so unknown codes hide the view but keep its
            // layout space.
            default:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                return;
        }
    }

    /**
     * 1 gives UNKNOWN and 2 gives FREE; every other value, 0 and negatives included, gives
     * PREMIUM.
     */
    public static final String subscriptionTierName(int type) {
        return type != 1 ? type != 2 ? "PREMIUM" : "FREE" : "UNKNOWN";
    }

    /**
     * 1 gives NONE and 2 gives PATTERN; every other value gives RINGTONE.
     */
    public static final String alarmSoundTypeName(int type) {
        return type != 1 ? type != 2 ? "RINGTONE" : "PATTERN" : "NONE";
    }

    public static final Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }


    /**
     * 1 gives DISCONNECTED and 2 gives CONNECTING; every other value gives CONNECTED.
     */
    public static final String connectionStateName(int type) {
        return type != 1 ? type != 2 ? "CONNECTED" : "CONNECTING" : "DISCONNECTED";
    }

    /**
     * Codes 1 to 9 each name an offline reason; 0, negatives and anything above 9 fall to ONLINE.
     */
    public static final String offlineReasonName(int type) {
        switch (type) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "UNINSTALLED";
            case 3:
                return "UNUSABLE_VERSION";
            case 4:
                return "NO_NETWORK";
            case 5:
                return "UNREACHABLE";
            case 6:
                return "NOT_LOGGED_IN";
            case 7:
                return "UNAUTHORIZED";
            case 8:
                return "REQUIRES_PREMIUM";
            case 9:
                return "OFFLINE";
            default:
                return "ONLINE";
        }
    }

    public void onFragmentTransition(FragmentManager fragmentManager, Fragment baseFragment) {
    }

    public void onFragmentTransitionView(FragmentManager fragmentManager, Fragment baseFragment, View view) {
    }

    public ClockHelpers(byte[] bs) {
    }

    public ClockHelpers(int i) {
    }
}

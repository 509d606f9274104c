/*
 * Acts as a multi-purpose function object whose kind, fixed at construction, picks one case of the
 * switch in apply. Kinds 0 to 7 derive key fields from clock items, an ID string or a URI for
 * laps, alarms, timers and alarm instances, and AppSearchMetadataUtils pairs them per document
 * kind. Kinds 8 to 10 trigger timer-starter widget updates, 11 and 12 pick a pair element, and 13
 * and 14 test or read a date.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.net.Uri;

import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider;

import java.time.LocalDate;
import java.util.Objects;

import java.text.DateFormat;

public final class DocumentFieldMapper implements Filter {
    /**
     * Chooses the case in apply; a value outside 0 to 14 fails only when apply is first called,
     * not at construction.
     */
    private final int kind;

    public DocumentFieldMapper(int kind) {
        this.kind = kind;
    }

    /**
     * The input is cast to the type its kind expects, so a mismatched input throws
     * ClassCastException, and a null input fails the not-null checks in kinds 0 to 10.
     */
    @Override
    public final Object apply(Object input) {
        Uri uri;
        switch (this.kind) {
            case 0:
                Lap lap = (Lap) input;
                Logger2 logger = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(lap, "lap");
                // URIs come from UriUtils, and a null result from it throws rather than being
                // returned.
                uri = UriUtils.getStopwatchLapUri(lap);
                Intrinsics.checkNotNullExpressionValue(uri, "getStopwatchLapUri(...)");
                return uri;
            case 1:
                Lap lap2 = (Lap) input;
                Logger2 logger1 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(lap2, "lap");
                // For example a lap with lapNumber 3 maps to the string "3"; kinds 2, 4 and 6 do
                // the same for alarm, timer and instance IDs.
                return String.valueOf(lap2.lapNumber);
            case 2:
                Alarm2 alarm2 = (Alarm2) input;
                Logger2 logger2 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(alarm2, "alarm");
                return String.valueOf(alarm2.alarmId);
            case 3:
                Alarm2 alarm = (Alarm2) input;
                Logger2 logger3 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(alarm, "alarm");
                Uri uri2 = UriUtils.getAlarmUri(alarm);
                Intrinsics.checkNotNullExpressionValue(uri2, "getAlarmUri(...)");
                return uri2;
            case 4:
                Timer2 timer2 = (Timer2) input;
                Logger2 logger4 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(timer2, "timer");
                return String.valueOf(timer2.id);
            case 5:
                Timer2 timer = (Timer2) input;
                Logger2 logger5 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(timer, "timer");
                Uri uri3 = UriUtils.getTimerUri(timer);
                Intrinsics.checkNotNullExpressionValue(uri3, "getTimerUri(...)");
                return uri3;
            case 6:
                AlarmInstance2 alarmInstance2 = (AlarmInstance2) input;
                Logger2 logger6 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(alarmInstance2, "instance");
                return String.valueOf(alarmInstance2.instanceId);
            case 7:
                AlarmInstance2 alarmInstance = (AlarmInstance2) input;
                Logger2 logger7 = AppSearchMetadataUtils.logger;
                Intrinsics.checkNotNullParameter(alarmInstance, "instance");
                Uri uri4 = UriUtils.getAlarmInstanceUri(alarmInstance);
                Intrinsics.checkNotNullExpressionValue(uri4, "getAlarmInstanceUri(...)");
                return uri4;
            case 8:
                TimerStarterWidgetHandler handler = (TimerStarterWidgetHandler) input;
                int initialValue = TimerStarterAppWidgetProvider.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(handler, "it");
                // Kinds 8 to 10 act for their side effect and return Unit, so the caller gets no
                // data back.
                handler.updateTimerStarterWidgets();
                return Unit.INSTANCE;
            case 9:
                TimerStarterWidgetHandler handler2 = (TimerStarterWidgetHandler) input;
                int initialValue2 = TimerStarterAppWidgetProvider.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(handler2, "it");
                handler2.refreshWidgets();
                return Unit.INSTANCE;
            case 10:
                TimerStarterWidgetHandler handler3 = (TimerStarterWidgetHandler) input;
                int initialValue3 = TimerStarterAppWidgetProvider.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(handler3, "it");
                handler3.clearWidgets();
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 and 12 return the pair's first or second element unchanged.
                return ((ValuePair) input).first;
            case 12:
                return ((ValuePair) input).second;
            case 13:
                LocalDate localDate = (LocalDate) input;
                DateFormat dateFormat = AlarmDateFormats.isoDateFormat;
                // Unlike the other kinds, 13 accepts null: a null date yields false, any date
                // true.
                return Boolean.valueOf(Objects.nonNull(localDate));
            case 14:
                LocalDate localDate2 = (LocalDate) input;
                DateFormat dateFormat2 = AlarmDateFormats.isoDateFormat;
                if (localDate2 != null) {
                    // Kind 14 also tolerates null, returning null instead of a year.
                    return Integer.valueOf(localDate2.getYear());
                }
                return null;
            default:
                // Kinds 15 and up (the silent-setting labels) are SilentSettingLabelProvider's.
                throw new IllegalArgumentException("Unknown field mapper kind: " + this.kind);
        }
    }
}

package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Objects;
import java.util.Optional;

import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Turns each preference change into listener callbacks and, for most keys, one analytics event.
 * Keys without a case fall to the default branch and are ignored.
 */
final class ClockSettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final ClockSettingsRepository clockSettings;

    /**
     * The repository must be non-null. It supplies the listeners, the current values and the event
     * tracker for every key.
     */
    public ClockSettingsChangeListener(ClockSettingsRepository clockSettings) {
        Objects.requireNonNull(clockSettings);
        this.clockSettings = clockSettings;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        ClockStyle clockStyle;
        kms weekDay;
        int volumeButtonValue;
        int resolveModeFourth;
        int resolveModeFourth2;
        // Most cases read the new value once, notify listeners, then log that same value. A
        // listener that writes the preference again therefore does not alter what this change
        // records.
        switch (str) {
            // Alarm sync, paired-on, default ringtone and rings-on changes only notify listeners;
            // nothing is logged for them.
            case "alarm_sync_enabled":
                ClockSettingsRepository clockSettingsRepository = this.clockSettings;
                // getAllListeners returns a fresh list, so a listener added or removed during a
                // callback takes effect from the next change only.
                Iterator<ClockEventListener> it = clockSettingsRepository.getAllListeners().iterator();
                while (it.hasNext()) {
                    it.next().onAlarmSyncEnabledChanged();
                }
                return;
            case "alarms_paired_on":
                ClockSettingsRepository clockSettingsRepository2 = this.clockSettings;
                Iterator<ClockEventListener> it2 = clockSettingsRepository2.getAllListeners().iterator();
                while (it2.hasNext()) {
                    it2.next().onAlarmsPairedOnChanged();
                }
                return;
            case "alarm_crescendo_duration":
                ClockSettingsRepository clockSettingsRepository3 = this.clockSettings;
                // Stored as whole seconds and returned in milliseconds: a stored "30" arrives here
                // as 30000.
                long alarmCrescendoDuration = clockSettingsRepository3.getAlarmCrescendoDuration();
                for (ClockEventListener clockEventListener : (List<ClockEventListener>) clockSettingsRepository3.getAllListeners()) {
                    clockEventListener.onAlarmCrescendoDurationChanged();
                }
                // Every direct write into a builder's message follows that builder's p() call, and
                // the inner message is built before it is set on the outer one. Keep that order
                // when adding fields.
                ClearcutEventTrackerImpl clearcutEventTrackerImpl = clockSettingsRepository3.dataStore;
                khy eventBuilder = EventLog.DEFAULT_INSTANCE.k();
                khy settingBuilder = SuggestionInfo.DEFAULT_INSTANCE.k();
                kho duration = kkv.b(alarmCrescendoDuration);
                settingBuilder.p();
                SuggestionInfo suggestionInfo = (SuggestionInfo) settingBuilder.b;
                Objects.requireNonNull(duration);
                suggestionInfo.c = duration;
                suggestionInfo.b |= 1;
                SuggestionInfo suggestionInfo2 = (SuggestionInfo) settingBuilder.m();
                eventBuilder.p();
                EventLog eventLog = (EventLog) eventBuilder.b;
                Objects.requireNonNull(suggestionInfo2);
                eventLog.c = suggestionInfo2;
                // EventLog numbers used in this switch: 1 alarm crescendo, 2 snooze, 3 auto
                // silence, 4 volume button. Each key needs its own number.
                eventLog.b = 1;
                clearcutEventTrackerImpl.logAlarmSetting((EventLog) eventBuilder.m());
                return;
            case "auto_silence":
                ClockSettingsRepository clockSettingsRepository4 = this.clockSettings;
                int autoSilence = clockSettingsRepository4.getAutoSilence();
                for (ClockEventListener clockEventListener2 : (List<ClockEventListener>) clockSettingsRepository4.getAllListeners()) {
                    clockEventListener2.onAutoSilenceChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl2 = clockSettingsRepository4.dataStore;
                khy eventBuilder2 = EventLog.DEFAULT_INSTANCE.k();
                khy settingBuilder2 = ActivityInfo.DEFAULT_INSTANCE.k();
                kho duration2 = kkv.c(autoSilence);
                settingBuilder2.p();
                ActivityInfo activityInfo = (ActivityInfo) settingBuilder2.b;
                Objects.requireNonNull(duration2);
                activityInfo.c = duration2;
                activityInfo.b |= 1;
                ActivityInfo activityInfo2 = (ActivityInfo) settingBuilder2.m();
                eventBuilder2.p();
                EventLog eventLog2 = (EventLog) eventBuilder2.b;
                Objects.requireNonNull(activityInfo2);
                eventLog2.c = activityInfo2;
                eventLog2.b = 3;
                clearcutEventTrackerImpl2.logAlarmSetting((EventLog) eventBuilder2.m());
                return;
            case "automatic_home_clock":
                ClockSettingsRepository clockSettingsRepository5 = this.clockSettings;
                clockSettingsRepository5.isHomeTimeZoneDifferent();
                Iterator<ClockEventListener> it3 = clockSettingsRepository5.getAllListeners().iterator();
                while (it3.hasNext()) {
                    it3.next().onAutomaticHomeClockChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl3 = clockSettingsRepository5.dataStore;
                khy eventBuilder3 = GeneralSettingEvent.DEFAULT_INSTANCE.k();
                khy settingBuilder3 = AutomaticHomeClockSetting.DEFAULT_INSTANCE.k();
                // Unlike most cases, this value is read after listeners run, so it reflects any
                // write they made.
                boolean isAutomaticHomeClock = clockSettingsRepository5.isAutomaticHomeClock();
                settingBuilder3.p();
                AutomaticHomeClockSetting automaticHomeClockSetting = (AutomaticHomeClockSetting) settingBuilder3.b;
                automaticHomeClockSetting.b = isAutomaticHomeClock;
                AutomaticHomeClockSetting automaticHomeClockSetting2 = (AutomaticHomeClockSetting) settingBuilder3.m();
                eventBuilder3.p();
                GeneralSettingEvent generalSettingEvent = (GeneralSettingEvent) eventBuilder3.b;
                Objects.requireNonNull(automaticHomeClockSetting2);
                generalSettingEvent.c = automaticHomeClockSetting2;
                // GeneralSettingEvent numbers used here: 1 time picker mode, 2 clock style, 3
                // clock seconds, 4 home time zone, 5 automatic home clock, 6 week start.
                generalSettingEvent.b = 5;
                clearcutEventTrackerImpl3.logGeneralSetting((GeneralSettingEvent) eventBuilder3.m());
                return;
            case "clock_style":
                ClockSettingsRepository clockSettingsRepository6 = this.clockSettings;
                // The same style object goes to the listeners and to the log.
                ClockStyle clockStyle4 = clockSettingsRepository6.getClockStyle();
                for (ClockEventListener clockEventListener3 : (List<ClockEventListener>) clockSettingsRepository6.getAllListeners()) {
                    clockEventListener3.onClockStyleChanged(clockStyle4);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl4 = clockSettingsRepository6.dataStore;
                khy eventBuilder4 = GeneralSettingEvent.DEFAULT_INSTANCE.k();
                khy settingBuilder4 = ClockStyleSetting.DEFAULT_INSTANCE.k();
                Intrinsics.checkNotNullParameter(clockStyle4, "<this>");
                // Only ordinals 0 and 1 are mapped, to 3 and 4. Any further ClockStyle constant
                // throws here and in the screensaver style case, after listeners were already
                // notified.
                switch (clockStyle4.ordinal()) {
                    case 0:
                        resolveModeFourth2 = 3;
                        break;
                    case 1:
                        resolveModeFourth2 = 4;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingBuilder4.p();
                ClockStyleSetting clockStyleSetting = (ClockStyleSetting) settingBuilder4.b;
                clockStyleSetting.b = CommonUtils.resolveModeFourth(resolveModeFourth2);
                ClockStyleSetting clockStyleSetting2 = (ClockStyleSetting) settingBuilder4.m();
                eventBuilder4.p();
                GeneralSettingEvent generalSettingEvent2 = (GeneralSettingEvent) eventBuilder4.b;
                Objects.requireNonNull(clockStyleSetting2);
                generalSettingEvent2.c = clockStyleSetting2;
                generalSettingEvent2.b = 2;
                clearcutEventTrackerImpl4.logGeneralSetting((GeneralSettingEvent) eventBuilder4.m());
                return;
            case "default_alarm_ringtone_uri":
                ClockSettingsRepository clockSettingsRepository7 = this.clockSettings;
                // The URI is only passed to listeners; no event is logged for this key.
                Uri alarmRingtoneUri = clockSettingsRepository7.ringtoneProvider.getDefaultAlarmRingtoneUri();
                Iterator<ClockEventListener> it4 = clockSettingsRepository7.getAllListeners().iterator();
                while (it4.hasNext()) {
                    it4.next().onDefaultAlarmRingtoneChanged(alarmRingtoneUri);
                }
                return;
            case "display_clock_seconds":
                ClockSettingsRepository clockSettingsRepository8 = this.clockSettings;
                // When the key has never been set, this falls back to the clock style, so an
                // analog clock reports true.
                boolean isDisplayClockSeconds = clockSettingsRepository8.isDisplayClockSeconds();
                for (ClockEventListener clockEventListener4 : (List<ClockEventListener>) clockSettingsRepository8.getAllListeners()) {
                    clockEventListener4.onDisplayClockSecondsChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl5 = clockSettingsRepository8.dataStore;
                khy eventBuilder5 = GeneralSettingEvent.DEFAULT_INSTANCE.k();
                khy settingBuilder5 = DisplayClockSecondsSetting.DEFAULT_INSTANCE.k();
                settingBuilder5.p();
                DisplayClockSecondsSetting displayClockSecondsSetting = (DisplayClockSecondsSetting) settingBuilder5.b;
                displayClockSecondsSetting.b = isDisplayClockSeconds;
                DisplayClockSecondsSetting displayClockSecondsSetting2 = (DisplayClockSecondsSetting) settingBuilder5.m();
                eventBuilder5.p();
                GeneralSettingEvent generalSettingEvent3 = (GeneralSettingEvent) eventBuilder5.b;
                Objects.requireNonNull(displayClockSecondsSetting2);
                generalSettingEvent3.c = displayClockSecondsSetting2;
                generalSettingEvent3.b = 3;
                clearcutEventTrackerImpl5.logGeneralSetting((GeneralSettingEvent) eventBuilder5.m());
                return;
            case "home_time_zone":
                ClockSettingsRepository clockSettingsRepository9 = this.clockSettings;
                // When the provider can read a home time zone, a change to the stored key is
                // ignored entirely: no callbacks and no event.
                if (clockSettingsRepository9.timeZoneProvider.canReadHomeTimeZone()) {
                    return;
                }
                // Prefers the provider's zone and only otherwise consults the stored setting, with
                // the device zone as its default.
                TimeZone homeTimeZone = clockSettingsRepository9.getHomeTimeZone();
                Iterator<ClockEventListener> it5 = clockSettingsRepository9.getAllListeners().iterator();
                while (it5.hasNext()) {
                    it5.next().onHomeTimeZoneChanged(homeTimeZone);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl6 = clockSettingsRepository9.dataStore;
                khy eventBuilder6 = GeneralSettingEvent.DEFAULT_INSTANCE.k();
                khy settingBuilder6 = HomeTimeZoneSetting.DEFAULT_INSTANCE.k();
                String id = homeTimeZone.getID();
                settingBuilder6.p();
                HomeTimeZoneSetting homeTimeZoneSetting = (HomeTimeZoneSetting) settingBuilder6.b;
                Objects.requireNonNull(id);
                homeTimeZoneSetting.b = id;
                HomeTimeZoneSetting homeTimeZoneSetting2 = (HomeTimeZoneSetting) settingBuilder6.m();
                eventBuilder6.p();
                GeneralSettingEvent generalSettingEvent4 = (GeneralSettingEvent) eventBuilder6.b;
                Objects.requireNonNull(homeTimeZoneSetting2);
                generalSettingEvent4.c = homeTimeZoneSetting2;
                generalSettingEvent4.b = 4;
                clearcutEventTrackerImpl6.logGeneralSetting((GeneralSettingEvent) eventBuilder6.m());
                return;
            case "screensaver_clock_style":
                ClockSettingsRepository clockSettingsRepository10 = this.clockSettings;
                // Without a screensaver host the style is reported as DIGITAL, both to listeners
                // and in the log.
                Optional optional2 = clockSettingsRepository10.screensaverHost;
                if (optional2.isPresent()) {
                    clockStyle = ((StateHolder) ((SharedHolder) optional2.get()).value).getScreensaverClockStyle();
                } else {
                    clockStyle = ClockStyle.DIGITAL;
                }
                for (ClockEventListener clockEventListener5 : (List<ClockEventListener>) clockSettingsRepository10.getAllListeners()) {
                    clockEventListener5.onScreensaverClockStyleChanged(clockStyle);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl7 = clockSettingsRepository10.dataStore;
                khy eventBuilder7 = ScreensaverEventBatch.DEFAULT_INSTANCE.k();
                khy settingBuilder7 = ShortcutEvent.DEFAULT_INSTANCE.k();
                Intrinsics.checkNotNullParameter(clockStyle, "<this>");
                // Same two-ordinal mapping as the clock style case; keep both in step.
                switch (clockStyle.ordinal()) {
                    case 0:
                        resolveModeFourth = 3;
                        break;
                    case 1:
                        resolveModeFourth = 4;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingBuilder7.p();
                ShortcutEvent shortcutEvent = (ShortcutEvent) settingBuilder7.b;
                shortcutEvent.b = CommonUtils.resolveModeFourth(resolveModeFourth);
                ShortcutEvent shortcutEvent2 = (ShortcutEvent) settingBuilder7.m();
                eventBuilder7.p();
                ScreensaverEventBatch eventBatch = (ScreensaverEventBatch) eventBuilder7.b;
                Objects.requireNonNull(shortcutEvent2);
                eventBatch.c = shortcutEvent2;
                // ScreensaverEventBatch numbers: 1 clock style, 2 night mode.
                eventBatch.b = 1;
                clearcutEventTrackerImpl7.logScreensaverSettings((ScreensaverEventBatch) eventBuilder7.m());
                return;
            case "screensaver_night_mode":
                ClockSettingsRepository clockSettingsRepository11 = this.clockSettings;
                Optional optional = clockSettingsRepository11.screensaverHost;
                // Night mode counts as off when no screensaver host is present.
                boolean nightMode = false;
                if (optional.isPresent() && ((StateHolder) ((SharedHolder) optional.get()).value).isScreensaverNightMode()) {
                    nightMode = true;
                }
                for (ClockEventListener clockEventListener6 : (List<ClockEventListener>) clockSettingsRepository11.getAllListeners()) {
                    clockEventListener6.onScreensaverNightModeChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl8 = clockSettingsRepository11.dataStore;
                khy eventBuilder8 = ScreensaverEventBatch.DEFAULT_INSTANCE.k();
                khy settingBuilder8 = MenuEvent.DEFAULT_INSTANCE.k();
                settingBuilder8.p();
                MenuEvent menuEvent = (MenuEvent) settingBuilder8.b;
                menuEvent.b = nightMode;
                MenuEvent menuEvent2 = (MenuEvent) settingBuilder8.m();
                eventBuilder8.p();
                ScreensaverEventBatch eventBatch2 = (ScreensaverEventBatch) eventBuilder8.b;
                Objects.requireNonNull(menuEvent2);
                eventBatch2.c = menuEvent2;
                eventBatch2.b = 2;
                clearcutEventTrackerImpl8.logScreensaverSettings((ScreensaverEventBatch) eventBuilder8.m());
                return;
            case "snooze_duration":
                ClockSettingsRepository clockSettingsRepository12 = this.clockSettings;
                int snoozeDuration = clockSettingsRepository12.getSnoozeDuration();
                for (ClockEventListener clockEventListener7 : (List<ClockEventListener>) clockSettingsRepository12.getAllListeners()) {
                    clockEventListener7.onSnoozeDurationChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl9 = clockSettingsRepository12.dataStore;
                khy eventBuilder9 = EventLog.DEFAULT_INSTANCE.k();
                khy settingBuilder9 = ScheduleInfo.DEFAULT_INSTANCE.k();
                kho duration3 = kkv.b(snoozeDuration);
                settingBuilder9.p();
                ScheduleInfo scheduleInfo = (ScheduleInfo) settingBuilder9.b;
                Objects.requireNonNull(duration3);
                scheduleInfo.c = duration3;
                scheduleInfo.b |= 1;
                ScheduleInfo scheduleInfo2 = (ScheduleInfo) settingBuilder9.m();
                eventBuilder9.p();
                EventLog eventLog3 = (EventLog) eventBuilder9.b;
                Objects.requireNonNull(scheduleInfo2);
                eventLog3.c = scheduleInfo2;
                eventLog3.b = 2;
                clearcutEventTrackerImpl9.logAlarmSetting((EventLog) eventBuilder9.m());
                return;
            case "time_picker_mode":
                ClockSettingsRepository clockSettingsRepository13 = this.clockSettings;
                int timePickerMode = clockSettingsRepository13.getTimePickerMode();
                for (ClockEventListener clockEventListener8 : (List<ClockEventListener>) clockSettingsRepository13.getAllListeners()) {
                    clockEventListener8.onTimePickerModeChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl10 = clockSettingsRepository13.dataStore;
                khy eventBuilder10 = GeneralSettingEvent.DEFAULT_INSTANCE.k();
                khy settingBuilder10 = TimePickerModeSetting.DEFAULT_INSTANCE.k();
                settingBuilder10.p();
                TimePickerModeSetting timePickerModeSetting = (TimePickerModeSetting) settingBuilder10.b;
                // The stored picker mode number is logged as is.
                timePickerModeSetting.b = timePickerMode;
                TimePickerModeSetting timePickerModeSetting2 = (TimePickerModeSetting) settingBuilder10.m();
                eventBuilder10.p();
                GeneralSettingEvent generalSettingEvent5 = (GeneralSettingEvent) eventBuilder10.b;
                Objects.requireNonNull(timePickerModeSetting2);
                generalSettingEvent5.c = timePickerModeSetting2;
                generalSettingEvent5.b = 1;
                clearcutEventTrackerImpl10.logGeneralSetting((GeneralSettingEvent) eventBuilder10.m());
                return;
            case "timer_crescendo_duration":
                ClockSettingsRepository clockSettingsRepository14 = this.clockSettings;
                // In milliseconds, scaled from stored seconds as for the alarm crescendo.
                long timerCrescendoDuration = clockSettingsRepository14.getTimerCrescendoDuration();
                for (ClockEventListener clockEventListener9 : (List<ClockEventListener>) clockSettingsRepository14.getAllListeners()) {
                    clockEventListener9.onTimerCrescendoDurationChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl11 = clockSettingsRepository14.dataStore;
                khy eventBuilder11 = ActionBatch.DEFAULT_INSTANCE.k();
                khy settingBuilder11 = CitiesDetails.DEFAULT_INSTANCE.k();
                kho duration4 = kkv.b(timerCrescendoDuration);
                settingBuilder11.p();
                CitiesDetails citiesDetails = (CitiesDetails) settingBuilder11.b;
                Objects.requireNonNull(duration4);
                citiesDetails.c = duration4;
                citiesDetails.b |= 1;
                CitiesDetails citiesDetails2 = (CitiesDetails) settingBuilder11.m();
                eventBuilder11.p();
                ActionBatch actionBatch = (ActionBatch) eventBuilder11.b;
                Objects.requireNonNull(citiesDetails2);
                actionBatch.c = citiesDetails2;
                // ActionBatch numbers: 1 timer vibrate, 2 timer crescendo, 3 timer ringtone.
                actionBatch.b = 2;
                clearcutEventTrackerImpl11.logTimerSetting((ActionBatch) eventBuilder11.m());
                return;
            case "timer_ringtone":
                ClockSettingsRepository clockSettingsRepository15 = this.clockSettings;
                Uri timerRingtoneUri = clockSettingsRepository15.ringtoneProvider.getTimerRingtoneUri();
                for (ClockEventListener clockEventListener10 : (List<ClockEventListener>) clockSettingsRepository15.getAllListeners()) {
                    clockEventListener10.onTimerRingtoneChanged(timerRingtoneUri);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl12 = clockSettingsRepository15.dataStore;
                khy eventBuilder12 = ActionBatch.DEFAULT_INSTANCE.k();
                // Only the fact of a ringtone change is logged. The URI goes to listeners but not
                // into the event.
                EmptyEvent emptyEvent = EmptyEvent.DEFAULT_INSTANCE;
                eventBuilder12.p();
                ActionBatch actionBatch2 = (ActionBatch) eventBuilder12.b;
                Objects.requireNonNull(emptyEvent);
                actionBatch2.c = emptyEvent;
                actionBatch2.b = 3;
                clearcutEventTrackerImpl12.logTimerSetting((ActionBatch) eventBuilder12.m());
                return;
            case "timer_vibrate":
                ClockSettingsRepository clockSettingsRepository16 = this.clockSettings;
                boolean isTimerVibrate = clockSettingsRepository16.isTimerVibrate();
                for (ClockEventListener clockEventListener11 : (List<ClockEventListener>) clockSettingsRepository16.getAllListeners()) {
                    clockEventListener11.onTimerVibrateChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl13 = clockSettingsRepository16.dataStore;
                khy eventBuilder13 = ActionBatch.DEFAULT_INSTANCE.k();
                khy settingBuilder13 = DismissEvent.DEFAULT_INSTANCE.k();
                settingBuilder13.p();
                DismissEvent dismissEvent = (DismissEvent) settingBuilder13.b;
                dismissEvent.b = isTimerVibrate;
                DismissEvent dismissEvent2 = (DismissEvent) settingBuilder13.m();
                eventBuilder13.p();
                ActionBatch actionBatch3 = (ActionBatch) eventBuilder13.b;
                Objects.requireNonNull(dismissEvent2);
                actionBatch3.c = dismissEvent2;
                actionBatch3.b = 1;
                clearcutEventTrackerImpl13.logTimerSetting((ActionBatch) eventBuilder13.m());
                return;
            case "volume_button_setting":
                ClockSettingsRepository clockSettingsRepository17 = this.clockSettings;
                AlarmButtonAction volumeButtonBehavior = clockSettingsRepository17.getVolumeButtonBehavior();
                for (ClockEventListener clockEventListener12 : (List<ClockEventListener>) clockSettingsRepository17.getAllListeners()) {
                    clockEventListener12.onVolumeButtonBehaviorChanged(volumeButtonBehavior);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl14 = clockSettingsRepository17.dataStore;
                khy eventBuilder14 = EventLog.DEFAULT_INSTANCE.k();
                khy settingBuilder14 = WearableInfo.DEFAULT_INSTANCE.k();
                Intrinsics.checkNotNullParameter(volumeButtonBehavior, "<this>");
                AlarmButtonAction alarmButtonAction = AlarmButtonAction.CONTROL_VOLUME;
                // Ordinals 0 to 3 map to 3 to 6. A fifth AlarmButtonAction constant throws here
                // after listeners were notified.
                switch (volumeButtonBehavior.ordinal()) {
                    case 0:
                        volumeButtonValue = 3;
                        break;
                    case 1:
                        volumeButtonValue = 4;
                        break;
                    case 2:
                        volumeButtonValue = 5;
                        break;
                    case 3:
                        volumeButtonValue = 6;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingBuilder14.p();
                ((WearableInfo) settingBuilder14.b).b = CommonUtils.resolveModeThird(volumeButtonValue);
                WearableInfo wearableInfo = (WearableInfo) settingBuilder14.m();
                eventBuilder14.p();
                EventLog eventLog4 = (EventLog) eventBuilder14.b;
                Objects.requireNonNull(wearableInfo);
                eventLog4.c = wearableInfo;
                eventLog4.b = 4;
                clearcutEventTrackerImpl14.logAlarmSetting((EventLog) eventBuilder14.m());
                return;
            case "week_start":
                ClockSettingsRepository clockSettingsRepository18 = this.clockSettings;
                AlarmOrder weekStart = clockSettingsRepository18.getWeekStart();
                for (ClockEventListener clockEventListener13 : (List<ClockEventListener>) clockSettingsRepository18.getAllListeners()) {
                    clockEventListener13.onWeekStartChanged(weekStart);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl15 = clockSettingsRepository18.dataStore;
                khy eventBuilder15 = GeneralSettingEvent.DEFAULT_INSTANCE.k();
                khy settingBuilder15 = WeekStartSetting.DEFAULT_INSTANCE.k();
                Intrinsics.checkNotNullParameter(weekStart, "<this>");
                AlarmOrder alarmOrder = AlarmOrder.FRI_TO_THU;
                // Ordinal 0 is logged as FRIDAY, 1 as SATURDAY, 2 as SUNDAY and 3 as MONDAY, so
                // reordering AlarmOrder changes what is recorded.
                switch (weekStart.ordinal()) {
                    case 0:
                        weekDay = kms.FRIDAY;
                        break;
                    case 1:
                        weekDay = kms.SATURDAY;
                        break;
                    case 2:
                        weekDay = kms.SUNDAY;
                        break;
                    case 3:
                        weekDay = kms.MONDAY;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingBuilder15.p();
                WeekStartSetting weekStartSetting = (WeekStartSetting) settingBuilder15.b;
                weekStartSetting.b = weekDay.a();
                WeekStartSetting weekStartSetting2 = (WeekStartSetting) settingBuilder15.m();
                eventBuilder15.p();
                GeneralSettingEvent generalSettingEvent6 = (GeneralSettingEvent) eventBuilder15.b;
                Objects.requireNonNull(weekStartSetting2);
                generalSettingEvent6.c = weekStartSetting2;
                generalSettingEvent6.b = 6;
                clearcutEventTrackerImpl15.logGeneralSetting((GeneralSettingEvent) eventBuilder15.m());
                return;
            case "alarm_rings_on":
                ClockSettingsRepository clockSettingsRepository19 = this.clockSettings;
                // The value comes from timerSettings, not from the preference store.
                boolean isAlarmRingingOn = clockSettingsRepository19.timerSettings.isAlarmRingingOn();
                for (ClockEventListener clockEventListener14 : (List<ClockEventListener>) clockSettingsRepository19.getAllListeners()) {
                    clockEventListener14.onAlarmRingsOnChanged(isAlarmRingingOn);
                }
                return;
            default:
                return;
        }
    }
}

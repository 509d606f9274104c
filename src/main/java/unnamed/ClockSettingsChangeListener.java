/*
 * Reacts to each change in the clock preference store by reading the new value back through
 * ClockSettingsRepository, passing it to every listener that repository lists, and, for most keys,
 * recording the change as a nested message sent to the repository's tracker. The cases share one
 * order: read the value, notify listeners, build the inner setting message, wrap it in an outer
 * event with a payload case number, then hand it to one of four log methods. The alarm sync,
 * paired-alarms, default alarm ringtone and alarm rings-on keys only notify, and unrecognised keys
 * do nothing. The repository creates and registers this listener itself, so both work on one
 * shared repository instance.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.protobuf.Duration;

import java.util.Objects;
import java.util.Optional;

import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

final class ClockSettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Source of every value read in the callback, and of the listener list and tracker; it is set
     * once in the constructor and never reassigned.
     */
    final ClockSettingsRepository clockSettings;

    public ClockSettingsChangeListener(ClockSettingsRepository clockSettings) {
        // A null repository is rejected at construction, so the callback can dereference
        // clockSettings without its own check.
        Objects.requireNonNull(clockSettings);
        this.clockSettings = clockSettings;
    }

    /**
     * The new value is not taken from sharedPreferences but re-read through the repository
     * getters, so listeners and logs get the same defaults and parsing as those getters. A null
     * key makes the string switch throw NullPointerException before any case runs.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        ClockStyle clockStyle;
        WeekDay weekDay;
        int volumeButtonValue;
        int resolveModeFourth;
        int resolveModeFourth2;
        switch (str) {
            case "alarm_sync_enabled":
                ClockSettingsRepository clockSettingsRepository = this.clockSettings;
                // getAllListeners builds a new list on each call, so a listener added or removed
                // while this loop runs is not seen until the next change.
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
                // Read before notifying, so the logged value is the one in effect when the change
                // fired even if a listener writes the preference again. The getter returns
                // milliseconds: a stored "30" becomes 30000.
                long alarmCrescendoDuration = clockSettingsRepository3.getAlarmCrescendoDuration();
                for (ClockEventListener clockEventListener : (List<ClockEventListener>) clockSettingsRepository3.getAllListeners()) {
                    clockEventListener.onAlarmCrescendoDurationChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl = clockSettingsRepository3.dataStore;
                MessageBuilder eventBuilder = EventLog.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder = SuggestionInfo.DEFAULT_INSTANCE.toBuilder();
                // Converts the millisecond count into a protobuf Duration, so the 30000 from the
                // example above is logged as 30 seconds.
                Duration duration = ProtoDurations.fromMillis(alarmCrescendoDuration);
                settingBuilder.editInstance();
                SuggestionInfo suggestionInfo = (SuggestionInfo) settingBuilder.editInstance();
                Objects.requireNonNull(duration);
                // Each duration case here (alarm crescendo, auto silence, snooze, timer crescendo)
                // sets the duration and ORs 1 into the companion int field as a pair; a new
                // duration setting should make both writes.
                suggestionInfo.payload = duration;
                suggestionInfo.type |= 1;
                SuggestionInfo suggestionInfo2 = (SuggestionInfo) settingBuilder.build();
                eventBuilder.editInstance();
                EventLog eventLog = (EventLog) eventBuilder.editInstance();
                Objects.requireNonNull(suggestionInfo2);
                eventLog.payload = suggestionInfo2;
                // Within EventLog this class pairs case 1 with the crescendo message, 2 with
                // snooze, 3 with auto silence and 4 with the volume button, so each number
                // identifies which inner message the event carries.
                eventLog.payloadCase_ = 1;
                // EventLog events go through logAlarmSetting; general, screensaver and timer
                // settings each use their own log method further down.
                clearcutEventTrackerImpl.logAlarmSetting((EventLog) eventBuilder.build());
                return;
            case "auto_silence":
                ClockSettingsRepository clockSettingsRepository4 = this.clockSettings;
                // Minutes as an int with a default of 10, so an unset preference is logged as a
                // 10-minute Duration via fromMinutes. A non-numeric stored string throws
                // NumberFormatException out of this callback.
                int autoSilence = clockSettingsRepository4.getAutoSilence();
                for (ClockEventListener clockEventListener2 : (List<ClockEventListener>) clockSettingsRepository4.getAllListeners()) {
                    clockEventListener2.onAutoSilenceChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl2 = clockSettingsRepository4.dataStore;
                MessageBuilder eventBuilder2 = EventLog.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder2 = ActivityInfo.DEFAULT_INSTANCE.toBuilder();
                Duration duration2 = ProtoDurations.fromMinutes(autoSilence);
                settingBuilder2.editInstance();
                ActivityInfo activityInfo = (ActivityInfo) settingBuilder2.editInstance();
                Objects.requireNonNull(duration2);
                activityInfo.payload = duration2;
                activityInfo.type |= 1;
                ActivityInfo activityInfo2 = (ActivityInfo) settingBuilder2.build();
                eventBuilder2.editInstance();
                EventLog eventLog2 = (EventLog) eventBuilder2.editInstance();
                Objects.requireNonNull(activityInfo2);
                eventLog2.payload = activityInfo2;
                eventLog2.payloadCase_ = 3;
                clearcutEventTrackerImpl2.logAlarmSetting((EventLog) eventBuilder2.build());
                return;
            case "automatic_home_clock":
                ClockSettingsRepository clockSettingsRepository5 = this.clockSettings;
                clockSettingsRepository5.isHomeTimeZoneDifferent();
                Iterator<ClockEventListener> it3 = clockSettingsRepository5.getAllListeners().iterator();
                while (it3.hasNext()) {
                    it3.next().onAutomaticHomeClockChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl3 = clockSettingsRepository5.dataStore;
                MessageBuilder eventBuilder3 = GeneralSettingEvent.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder3 = AutomaticHomeClockSetting.DEFAULT_INSTANCE.toBuilder();
                // Unlike most cases, the value is read after listeners have run; it defaults to
                // true when the key is absent.
                boolean isAutomaticHomeClock = clockSettingsRepository5.isAutomaticHomeClock();
                settingBuilder3.editInstance();
                AutomaticHomeClockSetting automaticHomeClockSetting = (AutomaticHomeClockSetting) settingBuilder3.editInstance();
                automaticHomeClockSetting.enabled = isAutomaticHomeClock;
                AutomaticHomeClockSetting automaticHomeClockSetting2 = (AutomaticHomeClockSetting) settingBuilder3.build();
                eventBuilder3.editInstance();
                GeneralSettingEvent generalSettingEvent = (GeneralSettingEvent) eventBuilder3.editInstance();
                Objects.requireNonNull(automaticHomeClockSetting2);
                generalSettingEvent.payload = automaticHomeClockSetting2;
                // GeneralSettingEvent cases in this class run 1 time picker, 2 clock style, 3
                // display seconds, 4 home time zone, 5 automatic home clock and 6 week start; a
                // new general setting needs its own number.
                generalSettingEvent.payloadCase_ = 5;
                clearcutEventTrackerImpl3.logGeneralSetting((GeneralSettingEvent) eventBuilder3.build());
                return;
            case "clock_style":
                ClockSettingsRepository clockSettingsRepository6 = this.clockSettings;
                // The style is handed to each listener directly, so listeners need not read it
                // back themselves.
                ClockStyle clockStyle4 = clockSettingsRepository6.getClockStyle();
                for (ClockEventListener clockEventListener3 : (List<ClockEventListener>) clockSettingsRepository6.getAllListeners()) {
                    clockEventListener3.onClockStyleChanged(clockStyle4);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl4 = clockSettingsRepository6.dataStore;
                MessageBuilder eventBuilder4 = GeneralSettingEvent.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder4 = ClockStyleSetting.DEFAULT_INSTANCE.toBuilder();
                // A null style throws here, after listeners were notified but before any message
                // is built or logged.
                Intrinsics.checkNotNullParameter(clockStyle4, "<this>");
                // Ordinal 0 becomes 3 and ordinal 1 becomes 4 before resolveModeFourth; any other
                // ordinal, such as a newly added style, throws NoWhenBranchMatchedException after
                // listeners have already run. Adding a ClockStyle constant needs a branch here and
                // in the screensaver style case.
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
                settingBuilder4.editInstance();
                ClockStyleSetting clockStyleSetting = (ClockStyleSetting) settingBuilder4.editInstance();
                clockStyleSetting.style = CommonUtils.resolveModeFourth(resolveModeFourth2);
                ClockStyleSetting clockStyleSetting2 = (ClockStyleSetting) settingBuilder4.build();
                eventBuilder4.editInstance();
                GeneralSettingEvent generalSettingEvent2 = (GeneralSettingEvent) eventBuilder4.editInstance();
                Objects.requireNonNull(clockStyleSetting2);
                generalSettingEvent2.payload = clockStyleSetting2;
                generalSettingEvent2.payloadCase_ = 2;
                clearcutEventTrackerImpl4.logGeneralSetting((GeneralSettingEvent) eventBuilder4.build());
                return;
            case "default_alarm_ringtone_uri":
                ClockSettingsRepository clockSettingsRepository7 = this.clockSettings;
                // The default alarm ringtone URI is passed to listeners and nothing is logged for
                // this key.
                Uri alarmRingtoneUri = clockSettingsRepository7.ringtoneProvider.getDefaultUri();
                Iterator<ClockEventListener> it4 = clockSettingsRepository7.getAllListeners().iterator();
                while (it4.hasNext()) {
                    it4.next().onDefaultAlarmRingtoneChanged(alarmRingtoneUri);
                }
                return;
            case "display_clock_seconds":
                ClockSettingsRepository clockSettingsRepository8 = this.clockSettings;
                // When the seconds key has never been written, the getter reports true only for
                // the analog clock style, so the logged flag can follow the clock style rather
                // than a stored choice.
                boolean isDisplayClockSeconds = clockSettingsRepository8.isDisplayClockSeconds();
                for (ClockEventListener clockEventListener4 : (List<ClockEventListener>) clockSettingsRepository8.getAllListeners()) {
                    clockEventListener4.onDisplayClockSecondsChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl5 = clockSettingsRepository8.dataStore;
                MessageBuilder eventBuilder5 = GeneralSettingEvent.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder5 = DisplayClockSecondsSetting.DEFAULT_INSTANCE.toBuilder();
                settingBuilder5.editInstance();
                DisplayClockSecondsSetting displayClockSecondsSetting = (DisplayClockSecondsSetting) settingBuilder5.editInstance();
                displayClockSecondsSetting.displaySeconds = isDisplayClockSeconds;
                DisplayClockSecondsSetting displayClockSecondsSetting2 = (DisplayClockSecondsSetting) settingBuilder5.build();
                eventBuilder5.editInstance();
                GeneralSettingEvent generalSettingEvent3 = (GeneralSettingEvent) eventBuilder5.editInstance();
                Objects.requireNonNull(displayClockSecondsSetting2);
                generalSettingEvent3.payload = displayClockSecondsSetting2;
                generalSettingEvent3.payloadCase_ = 3;
                clearcutEventTrackerImpl5.logGeneralSetting((GeneralSettingEvent) eventBuilder5.build());
                return;
            case "home_time_zone":
                ClockSettingsRepository clockSettingsRepository9 = this.clockSettings;
                // When the time zone provider reports it can read the home time zone, this change
                // is dropped entirely: no listener call and no log.
                if (clockSettingsRepository9.timeZoneProvider.canReadHomeTimeZone()) {
                    return;
                }
                // Comes from the provider when it returns a zone, otherwise from the stored
                // setting with the device default as its fallback.
                TimeZone homeTimeZone = clockSettingsRepository9.getHomeTimeZone();
                Iterator<ClockEventListener> it5 = clockSettingsRepository9.getAllListeners().iterator();
                while (it5.hasNext()) {
                    it5.next().onHomeTimeZoneChanged(homeTimeZone);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl6 = clockSettingsRepository9.dataStore;
                MessageBuilder eventBuilder6 = GeneralSettingEvent.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder6 = HomeTimeZoneSetting.DEFAULT_INSTANCE.toBuilder();
                // Only the zone ID string is logged, not its offset; requireNonNull stops a null
                // ID from reaching the message.
                String id = homeTimeZone.getID();
                settingBuilder6.editInstance();
                HomeTimeZoneSetting homeTimeZoneSetting = (HomeTimeZoneSetting) settingBuilder6.editInstance();
                Objects.requireNonNull(id);
                homeTimeZoneSetting.timeZoneId = id;
                HomeTimeZoneSetting homeTimeZoneSetting2 = (HomeTimeZoneSetting) settingBuilder6.build();
                eventBuilder6.editInstance();
                GeneralSettingEvent generalSettingEvent4 = (GeneralSettingEvent) eventBuilder6.editInstance();
                Objects.requireNonNull(homeTimeZoneSetting2);
                generalSettingEvent4.payload = homeTimeZoneSetting2;
                generalSettingEvent4.payloadCase_ = 4;
                clearcutEventTrackerImpl6.logGeneralSetting((GeneralSettingEvent) eventBuilder6.build());
                return;
            case "screensaver_clock_style":
                ClockSettingsRepository clockSettingsRepository10 = this.clockSettings;
                // The screensaver host may be absent; in that case DIGITAL is passed to listeners
                // and logged.
                Optional optional2 = clockSettingsRepository10.screensaverHost;
                if (optional2.isPresent()) {
                    // The Optional is raw, so its content is cast to SharedHolder and that
                    // holder's value to PreferencesHolder; any other type there throws
                    // ClassCastException.
                    clockStyle = ((PreferencesHolder) ((SharedHolder) optional2.get()).value).getScreensaverClockStyle();
                } else {
                    clockStyle = ClockStyle.DIGITAL;
                }
                for (ClockEventListener clockEventListener5 : (List<ClockEventListener>) clockSettingsRepository10.getAllListeners()) {
                    clockEventListener5.onScreensaverClockStyleChanged(clockStyle);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl7 = clockSettingsRepository10.dataStore;
                MessageBuilder eventBuilder7 = EventBatch.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder7 = ShortcutEvent.DEFAULT_INSTANCE.toBuilder();
                Intrinsics.checkNotNullParameter(clockStyle, "<this>");
                // Same mapping as the clock style case: ordinal 0 gives 3, ordinal 1 gives 4, and
                // any other ordinal throws.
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
                settingBuilder7.editInstance();
                ShortcutEvent shortcutEvent = (ShortcutEvent) settingBuilder7.editInstance();
                // The resolved style value is stored in the shortcutId field of the inner message.
                shortcutEvent.shortcutId = CommonUtils.resolveModeFourth(resolveModeFourth);
                ShortcutEvent shortcutEvent2 = (ShortcutEvent) settingBuilder7.build();
                eventBuilder7.editInstance();
                EventBatch eventBatch = (EventBatch) eventBuilder7.editInstance();
                Objects.requireNonNull(shortcutEvent2);
                eventBatch.entries = shortcutEvent2;
                // EventBatch numbers: 1 clock style, 2 night mode.
                eventBatch.entryCount = 1;
                clearcutEventTrackerImpl7.logScreensaverSetting((EventBatch) eventBuilder7.build());
                return;
            case "screensaver_night_mode":
                ClockSettingsRepository clockSettingsRepository11 = this.clockSettings;
                Optional optional = clockSettingsRepository11.screensaverHost;
                boolean nightMode = false;
                // Night mode counts as on only when the host exists and reports it; an absent host
                // logs false.
                if (optional.isPresent() && ((PreferencesHolder) ((SharedHolder) optional.get()).value).isScreensaverNightMode()) {
                    nightMode = true;
                }
                for (ClockEventListener clockEventListener6 : (List<ClockEventListener>) clockSettingsRepository11.getAllListeners()) {
                    clockEventListener6.onScreensaverNightModeChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl8 = clockSettingsRepository11.dataStore;
                MessageBuilder eventBuilder8 = EventBatch.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder8 = MenuEvent.DEFAULT_INSTANCE.toBuilder();
                settingBuilder8.editInstance();
                MenuEvent menuEvent = (MenuEvent) settingBuilder8.editInstance();
                // The menuOpened field carries the night-mode flag in this event.
                menuEvent.menuOpened = nightMode;
                MenuEvent menuEvent2 = (MenuEvent) settingBuilder8.build();
                eventBuilder8.editInstance();
                EventBatch eventBatch2 = (EventBatch) eventBuilder8.editInstance();
                Objects.requireNonNull(menuEvent2);
                eventBatch2.entries = menuEvent2;
                eventBatch2.entryCount = 2;
                clearcutEventTrackerImpl8.logScreensaverSetting((EventBatch) eventBuilder8.build());
                return;
            case "snooze_duration":
                ClockSettingsRepository clockSettingsRepository12 = this.clockSettings;
                // Minutes with a default of 10; a stored "5" is logged below as a 5-minute
                // Duration.
                int snoozeDuration = clockSettingsRepository12.getSnoozeDuration();
                for (ClockEventListener clockEventListener7 : (List<ClockEventListener>) clockSettingsRepository12.getAllListeners()) {
                    clockEventListener7.onSnoozeDurationChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl9 = clockSettingsRepository12.dataStore;
                MessageBuilder eventBuilder9 = EventLog.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder9 = ScheduleInfo.DEFAULT_INSTANCE.toBuilder();
                Duration duration3 = ProtoDurations.fromMinutes(snoozeDuration);
                settingBuilder9.editInstance();
                ScheduleInfo scheduleInfo = (ScheduleInfo) settingBuilder9.editInstance();
                Objects.requireNonNull(duration3);
                scheduleInfo.payload = duration3;
                scheduleInfo.type |= 1;
                ScheduleInfo scheduleInfo2 = (ScheduleInfo) settingBuilder9.build();
                eventBuilder9.editInstance();
                EventLog eventLog3 = (EventLog) eventBuilder9.editInstance();
                Objects.requireNonNull(scheduleInfo2);
                eventLog3.payload = scheduleInfo2;
                eventLog3.payloadCase_ = 2;
                clearcutEventTrackerImpl9.logAlarmSetting((EventLog) eventBuilder9.build());
                return;
            case "time_picker_mode":
                ClockSettingsRepository clockSettingsRepository13 = this.clockSettings;
                // Parsed int with a default of 0, copied into the mode field unchanged with no
                // mapping.
                int timePickerMode = clockSettingsRepository13.getTimePickerMode();
                for (ClockEventListener clockEventListener8 : (List<ClockEventListener>) clockSettingsRepository13.getAllListeners()) {
                    clockEventListener8.onTimePickerModeChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl10 = clockSettingsRepository13.dataStore;
                MessageBuilder eventBuilder10 = GeneralSettingEvent.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder10 = TimePickerModeSetting.DEFAULT_INSTANCE.toBuilder();
                settingBuilder10.editInstance();
                TimePickerModeSetting timePickerModeSetting = (TimePickerModeSetting) settingBuilder10.editInstance();
                timePickerModeSetting.mode = timePickerMode;
                TimePickerModeSetting timePickerModeSetting2 = (TimePickerModeSetting) settingBuilder10.build();
                eventBuilder10.editInstance();
                GeneralSettingEvent generalSettingEvent5 = (GeneralSettingEvent) eventBuilder10.editInstance();
                Objects.requireNonNull(timePickerModeSetting2);
                generalSettingEvent5.payload = timePickerModeSetting2;
                generalSettingEvent5.payloadCase_ = 1;
                clearcutEventTrackerImpl10.logGeneralSetting((GeneralSettingEvent) eventBuilder10.build());
                return;
            case "timer_crescendo_duration":
                ClockSettingsRepository clockSettingsRepository14 = this.clockSettings;
                // Stored seconds times 1000, as with the alarm crescendo; the Duration goes into
                // cityLocation with 1 ORed into cityPosition.
                long timerCrescendoDuration = clockSettingsRepository14.getTimerCrescendoDuration();
                for (ClockEventListener clockEventListener9 : (List<ClockEventListener>) clockSettingsRepository14.getAllListeners()) {
                    clockEventListener9.onTimerCrescendoDurationChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl11 = clockSettingsRepository14.dataStore;
                MessageBuilder eventBuilder11 = ActionBatch.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder11 = CitiesDetails.DEFAULT_INSTANCE.toBuilder();
                Duration duration4 = ProtoDurations.fromMillis(timerCrescendoDuration);
                settingBuilder11.editInstance();
                CitiesDetails citiesDetails = (CitiesDetails) settingBuilder11.editInstance();
                Objects.requireNonNull(duration4);
                citiesDetails.cityLocation = duration4;
                citiesDetails.cityPosition |= 1;
                CitiesDetails citiesDetails2 = (CitiesDetails) settingBuilder11.build();
                eventBuilder11.editInstance();
                ActionBatch actionBatch = (ActionBatch) eventBuilder11.editInstance();
                Objects.requireNonNull(citiesDetails2);
                actionBatch.entries = citiesDetails2;
                // ActionBatch entry counts here pair 1 with vibrate, 2 with timer crescendo and 3
                // with the timer ringtone, all sent through logTimerSetting.
                actionBatch.entryCount = 2;
                clearcutEventTrackerImpl11.logTimerSetting((ActionBatch) eventBuilder11.build());
                return;
            case "timer_ringtone":
                ClockSettingsRepository clockSettingsRepository15 = this.clockSettings;
                // Listeners receive the URI, but the logged event holds only the empty default
                // message, so the URI itself is never recorded.
                Uri timerRingtoneUri = clockSettingsRepository15.ringtoneProvider.getUri();
                for (ClockEventListener clockEventListener10 : (List<ClockEventListener>) clockSettingsRepository15.getAllListeners()) {
                    clockEventListener10.onTimerRingtoneChanged(timerRingtoneUri);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl12 = clockSettingsRepository15.dataStore;
                MessageBuilder eventBuilder12 = ActionBatch.DEFAULT_INSTANCE.toBuilder();
                EmptyEvent emptyEvent = EmptyEvent.DEFAULT_INSTANCE;
                eventBuilder12.editInstance();
                ActionBatch actionBatch2 = (ActionBatch) eventBuilder12.editInstance();
                Objects.requireNonNull(emptyEvent);
                actionBatch2.entries = emptyEvent;
                actionBatch2.entryCount = 3;
                clearcutEventTrackerImpl12.logTimerSetting((ActionBatch) eventBuilder12.build());
                return;
            case "timer_vibrate":
                ClockSettingsRepository clockSettingsRepository16 = this.clockSettings;
                // Defaults to false when unset; the flag is stored in the dismissed field of the
                // inner message.
                boolean isTimerVibrate = clockSettingsRepository16.isTimerVibrate();
                for (ClockEventListener clockEventListener11 : (List<ClockEventListener>) clockSettingsRepository16.getAllListeners()) {
                    clockEventListener11.onTimerVibrateChanged();
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl13 = clockSettingsRepository16.dataStore;
                MessageBuilder eventBuilder13 = ActionBatch.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder13 = DismissEvent.DEFAULT_INSTANCE.toBuilder();
                settingBuilder13.editInstance();
                DismissEvent dismissEvent = (DismissEvent) settingBuilder13.editInstance();
                dismissEvent.dismissed = isTimerVibrate;
                DismissEvent dismissEvent2 = (DismissEvent) settingBuilder13.build();
                eventBuilder13.editInstance();
                ActionBatch actionBatch3 = (ActionBatch) eventBuilder13.editInstance();
                Objects.requireNonNull(dismissEvent2);
                actionBatch3.entries = dismissEvent2;
                actionBatch3.entryCount = 1;
                clearcutEventTrackerImpl13.logTimerSetting((ActionBatch) eventBuilder13.build());
                return;
            case "volume_button_setting":
                ClockSettingsRepository clockSettingsRepository17 = this.clockSettings;
                // Stored values outside the enum have already fallen back to CONTROL_VOLUME in the
                // getter, so a constant always arrives here.
                AlarmButtonAction volumeButtonBehavior = clockSettingsRepository17.getVolumeButtonBehavior();
                for (ClockEventListener clockEventListener12 : (List<ClockEventListener>) clockSettingsRepository17.getAllListeners()) {
                    clockEventListener12.onVolumeButtonBehaviorChanged(volumeButtonBehavior);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl14 = clockSettingsRepository17.dataStore;
                MessageBuilder eventBuilder14 = EventLog.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder14 = WearableInfo.DEFAULT_INSTANCE.toBuilder();
                Intrinsics.checkNotNullParameter(volumeButtonBehavior, "<this>");
                AlarmButtonAction alarmButtonAction = AlarmButtonAction.CONTROL_VOLUME;
                // Ordinals 0 to 3 map to 3 to 6 before resolveModeThird; for example ordinal 2
                // logs resolveModeThird(5). A fifth AlarmButtonAction constant would throw
                // NoWhenBranchMatchedException.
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
                settingBuilder14.editInstance();
                ((WearableInfo) settingBuilder14.editInstance()).index = CommonUtils.resolveModeThird(volumeButtonValue);
                WearableInfo wearableInfo = (WearableInfo) settingBuilder14.build();
                eventBuilder14.editInstance();
                EventLog eventLog4 = (EventLog) eventBuilder14.editInstance();
                Objects.requireNonNull(wearableInfo);
                eventLog4.payload = wearableInfo;
                eventLog4.payloadCase_ = 4;
                clearcutEventTrackerImpl14.logAlarmSetting((EventLog) eventBuilder14.build());
                return;
            case "week_start":
                ClockSettingsRepository clockSettingsRepository18 = this.clockSettings;
                // The stored week start is honoured only if it was changed in the app; otherwise
                // the value follows the locale's first day of the week.
                AlarmOrder weekStart = clockSettingsRepository18.getWeekStart();
                for (ClockEventListener clockEventListener13 : (List<ClockEventListener>) clockSettingsRepository18.getAllListeners()) {
                    clockEventListener13.onWeekStartChanged(weekStart);
                }
                ClearcutEventTrackerImpl clearcutEventTrackerImpl15 = clockSettingsRepository18.dataStore;
                MessageBuilder eventBuilder15 = GeneralSettingEvent.DEFAULT_INSTANCE.toBuilder();
                MessageBuilder settingBuilder15 = WeekStartSetting.DEFAULT_INSTANCE.toBuilder();
                Intrinsics.checkNotNullParameter(weekStart, "<this>");
                AlarmOrder alarmOrder = AlarmOrder.FRI_TO_THU;
                // Ordinal 0 maps to FRIDAY, 1 to SATURDAY, 2 to SUNDAY and 3 to MONDAY, and the
                // logged value is that day's getNumber result; any other ordinal throws.
                switch (weekStart.ordinal()) {
                    case 0:
                        weekDay = WeekDay.FRIDAY;
                        break;
                    case 1:
                        weekDay = WeekDay.SATURDAY;
                        break;
                    case 2:
                        weekDay = WeekDay.SUNDAY;
                        break;
                    case 3:
                        weekDay = WeekDay.MONDAY;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                settingBuilder15.editInstance();
                WeekStartSetting weekStartSetting = (WeekStartSetting) settingBuilder15.editInstance();
                weekStartSetting.weekStart = weekDay.getNumber();
                WeekStartSetting weekStartSetting2 = (WeekStartSetting) settingBuilder15.build();
                eventBuilder15.editInstance();
                GeneralSettingEvent generalSettingEvent6 = (GeneralSettingEvent) eventBuilder15.editInstance();
                Objects.requireNonNull(weekStartSetting2);
                generalSettingEvent6.payload = weekStartSetting2;
                generalSettingEvent6.payloadCase_ = 6;
                clearcutEventTrackerImpl15.logGeneralSetting((GeneralSettingEvent) eventBuilder15.build());
                return;
            case "alarm_rings_on":
                ClockSettingsRepository clockSettingsRepository19 = this.clockSettings;
                // Comes from timerSettings rather than the preference store, and is only passed to
                // listeners, never logged.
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

/*
 * Serves slices for new alarms, existing alarms and new timers. It matches the bound uri first
 * against this class's matcher and then against the alarm or timer helper's own matcher. The first
 * bind of a new-alarm or new-timer uri without a uuid as its last segment registers a fresh uuid
 * in the slice model and stores any pending time or length from the query. That bind returns an
 * empty slice whose extras carry the uri with the uuid appended. Binds of that longer uri read the
 * pending values back and add actions that ClockSliceReceiver handles; the receiver updates those
 * values and notifies the uri so it is bound again.
 */
package com.android.deskclock.slices;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.PersistableBundle;
import androidx.core.graphics.drawable.IconCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;

import androidx.slice.Slice;

import com.android.deskclock.HandleUris;
import com.android.deskclock.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.Alarm2;
import unnamed.AlarmComparators;
import unnamed.AlarmLoaders;
import unnamed.AlarmSliceHelper;
import unnamed.AppController;
import unnamed.BaseSliceProvider;
import unnamed.ClockUtils;
import unnamed.CollectionUtils;
import unnamed.DataModel;
import unnamed.ListFactory;
import unnamed.Logger;
import unnamed.SliceActionItem;
import unnamed.SliceHeader;
import unnamed.SliceListBuilder;
import unnamed.SliceRow;
import unnamed.TimerSliceHelper;
import unnamed.UriUtils;

/**
 * Provides the slices used to set up new alarms and timers.
 */
public final class ClockSliceProvider extends BaseSliceProvider {

    private static final Logger LOGGER = new Logger(ClockSliceProvider.class.getSimpleName());
    /**
     * All slice uris share this content authority. grantSlicePermissions grants read access on
     * this base uri to the listed packages.
     */
    private static final Uri BASE_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("com.google.android.deskclock.slices")
            .build();
    public static final Uri ASSISTANT_ALARM_URI = BASE_URI.buildUpon()
            .appendPath("assistant")
            .appendPath("alarm")
            .build();
    public static final Uri ASSISTANT_TIMER_URI = BASE_URI.buildUpon()
            .appendPath("assistant")
            .appendPath("timer")
            .build();
    /**
     * Decides only the family, alarm or timer. The helpers' own URI_MATCHERs then pick the
     * concrete slice inside onBindSlice.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // Matches ASSISTANT_ALARM_URI followed by one or two path segments
    private static final int ALARM_SLICE_CODE = 100;
    // Matches ASSISTANT_TIMER_URI followed by one or two path segments
    private static final int TIMER_SLICE_CODE = 200;

    static {
        // Each family gets a one-segment and a two-segment pattern so a uri still matches after
        // the redirect in onBindSlice appends a uuid, e.g. both .../assistant/alarm/x and
        // .../assistant/alarm/x/<uuid>. The authority string must stay equal to BASE_URI's, or no
        // uri matches.
        uriMatcher.addURI(
                "com.google.android.deskclock.slices", String.valueOf(ASSISTANT_ALARM_URI.getPath()) + "/*",
                ALARM_SLICE_CODE);
        uriMatcher.addURI(
                "com.google.android.deskclock.slices",
                String.valueOf(ASSISTANT_ALARM_URI.getPath()) + "/*/*",
                ALARM_SLICE_CODE);
        uriMatcher.addURI(
                "com.google.android.deskclock.slices",
                String.valueOf(ASSISTANT_TIMER_URI.getPath()) + "/*",
                TIMER_SLICE_CODE);
        uriMatcher.addURI(
                "com.google.android.deskclock.slices",
                String.valueOf(ASSISTANT_TIMER_URI.getPath()) + "/*/*",
                TIMER_SLICE_CODE);
    }

    /**
     * Both helpers are null until first used and are then kept for the provider's lifetime.
     */
    private AlarmSliceHelper alarmSlices;
    private TimerSliceHelper timerSlices;

    /**
     * Synchronized so concurrent binds share a single helper. The helper is built on the
     * application context rather than the provider's.
     */
    private synchronized AlarmSliceHelper getAlarmSlices() {
        if (alarmSlices == null) {
            alarmSlices = new AlarmSliceHelper(getContext().getApplicationContext());
        }
        return alarmSlices;
    }

    private synchronized TimerSliceHelper getTimerSlices() {
        if (timerSlices == null) {
            timerSlices = new TimerSliceHelper(getContext().getApplicationContext());
        }
        return timerSlices;
    }

    /**
     * Must run on the main thread. Each of the three listed packages gets read permission on
     * BASE_URI, so it can bind every slice under that authority.
     */
    @Override
    public final void grantSlicePermissions() {
        ClockUtils.assertMainThread();

        LOGGER.info("Creating slice provider. Granting read permissions to packages.");
        List<String> packages =
                ListFactory.of("com.example.android.sliceviewer",
                        "com.example.androidx.slice.demos",
                        "com.google.android.apps.gsa");

        final Context context = getContext();
        for (int i = 0, n = packages.size(); i < n; i++) {
            context.grantUriPermission(packages.get(i), BASE_URI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    @Override
    public final Slice onBindSlice(Uri sliceUri) {
        // Binding must not happen on the main or alarm thread. Calls below such as
        // callOnBackground return their results directly, so this thread waits for them.
        ClockUtils.assertNotMainOrAlarmThread();
        LOGGER.info("Binding slice for uri %s", sliceUri);

        // NO_MATCH is -1, so a uri outside the patterns falls to the last case and binds to null.
        final int code = uriMatcher.match(sliceUri);
        switch (code) {
            case ALARM_SLICE_CODE: {
                final AlarmSliceHelper alarmHelper = getAlarmSlices();
                List<Alarm2> alarms;
                switch (AlarmSliceHelper.URI_MATCHER.match(sliceUri)) {
                    case 101: {
                        // Slice for setting up a new alarm, unless one already exists at the given time.
                        final int hour = ClockUtils.getIntQueryParam(sliceUri, "hour", -1);
                        final int minute = ClockUtils.getIntQueryParam(sliceUri, "minute", -1);
                        // If an alarm already exists at the requested time, the first match is
                        // shown through the generic alarm slice at the end of this case instead of
                        // a new-alarm form.
                        final List<Alarm2> matchingAlarms = AlarmSliceHelper.findAlarms(hour, minute);
                        if (!matchingAlarms.isEmpty()) {
                            alarms = ListFactory.singleton(matchingAlarms.get(0));
                            break;
                        }

                        final UUID uuid;
                        // A uri without a uuid as its last segment makes fromString throw, which
                        // starts the redirect path. A uri that went through the redirect parses
                        // and continues below.
                        try {
                            uuid = UUID.fromString(sliceUri.getLastPathSegment());
                        } catch (IllegalArgumentException e) {
                            // No uuid yet: register one and redirect to the slice uri carrying it.
                            final UUID newUuid = UUID.randomUUID();
                            // For example .../assistant/alarm/new?hour=7&minute=30 becomes
                            // .../assistant/alarm/new/<uuid>?hour=7&minute=30, since appendPath
                            // keeps the query. Later binds of that uri therefore still see hour
                            // and minute.
                            final Uri redirectUri =
                                    sliceUri.buildUpon().appendPath(newUuid.toString()).build();
                            ClockUtils.assertNotMainOrAlarmThread();
                            // The uuid is registered before returning, so later binds and receiver
                            // actions for it find the same pending state.
                            AppController.INSTANCE.dataModel.sliceModel.addAlarmSlice(newUuid, redirectUri);
                            // A pending time is stored only for a valid hour and minute. With the
                            // -1 defaults nothing is stored, and the form later shows placeholder
                            // dashes and suggestions.
                            if (AlarmSliceHelper.isValidTime(hour, minute)) {
                                // Today's date at the requested time with seconds cleared: hour 7
                                // and minute 30 give today 07:30:00.000.
                                final Calendar calendar = AppController.INSTANCE.getCalendar();
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minute);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                AppController.INSTANCE.setPendingAlarmTime(newUuid, calendar.getTimeInMillis());
                            }
                            final PersistableBundle extras = new PersistableBundle();
                            extras.putString("assistantSliceRedirectionUri", redirectUri.toString());
                            // The returned slice has no header or rows; its only content is the
                            // extras holding the redirect uri.
                            final SliceListBuilder builder =
                                    new SliceListBuilder(alarmHelper.context, sliceUri);
                            builder.setExtras(extras);
                            return builder.build();
                        }

                        // Once the create action has saved an alarm under this uuid, the same uri
                        // shows that alarm through the generic alarm slice instead of the form.
                        final Alarm2 existingAlarm =
                                ClockUtils.callOnBackground(() -> DataModel.INSTANCE.getAlarmByUuid(uuid));
                        if (existingAlarm != null) {
                            alarms = ListFactory.singleton(existingAlarm);
                            break;
                        }

                        // Built here but added only when a pending time exists; see the actions
                        // row below.
                        final SliceActionItem createAction = SliceActionItem.create(
                                ClockSliceReceiver.getCreateAlarmIntent(alarmHelper.context, sliceUri, uuid),
                                IconCompat.createWithResource(alarmHelper.context, 2131231363), 6,
                                alarmHelper.context.getString(R.string.slice_create_alarm));
                        ClockUtils.assertNotMainOrAlarmThread();
                        // alarmCalendar is set from this value whether or not a time is pending.
                        // The time row's action always takes its label and value from it.
                        final long alarmTime =
                                AppController.INSTANCE.dataModel.sliceModel.getPendingAlarmTime(uuid);
                        final Calendar alarmCalendar = AppController.INSTANCE.getCalendar();
                        alarmCalendar.setTimeInMillis(alarmTime);

                        final SliceListBuilder builder = new SliceListBuilder(alarmHelper.context, sliceUri);
                        final SliceHeader header = new SliceHeader();
                        header.title = alarmHelper.context.getString(R.string.slice_new_alarm_title);
                        builder.setHeader(header);

                        final SliceRow timeRow = new SliceRow();
                        final String subtitle;
                        if (AppController.INSTANCE.hasPendingAlarmTime(uuid)) {
                            subtitle = alarmHelper.formatTime(alarmCalendar);
                        } else {
                            // Show dashes in place of the digits until a time is picked.
                            final String skeleton =
                                    DateFormat.is24HourFormat(alarmHelper.context) ? "Hm" : "hma";
                            // Each hour and minute letter becomes an en dash, which DateFormat
                            // prints literally. "HH:mm" yields "––:––", and "h:mm a" yields "––:––
                            // a". Formatting with midnight therefore fills only the am/pm marker,
                            // showing AM.
                            final String placeholderPattern =
                                    DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)
                                            .replace("h", "hh").replace("H", "\u2013")
                                            .replace("h", "\u2013").replace("m", "\u2013");
                            final Calendar midnight = AppController.INSTANCE.getCalendar();
                            midnight.set(Calendar.HOUR_OF_DAY, 0);
                            midnight.set(Calendar.MINUTE, 0);
                            subtitle = (String) DateFormat.format(placeholderPattern, midnight);
                        }
                        timeRow.subtitle = subtitle;
                        final PendingIntent timePickerIntent =
                                ClockSliceReceiver.getAlarmTimePickerIntent(alarmHelper.context, sliceUri, uuid);
                        // The time row's primary action opens the mutable picker intent and
                        // carries alarmTime as its value.
                        timeRow.primaryAction = new SliceActionItem(timePickerIntent,
                                alarmHelper.formatTime(alarmCalendar), alarmTime);
                        builder.addRow(timeRow);

                        final SliceRow actionsRow = new SliceRow();
                        actionsRow.primaryAction = SliceActionItem.create(
                                HandleUris.getShowAlarmsIntent(alarmHelper.context), null, 1,
                                alarmHelper.context.getString(R.string.slice_show_alarms));
                        // With a pending time the row offers only the create button. Without one
                        // it offers buttons that each set a pending time.
                        if (AppController.INSTANCE.hasPendingAlarmTime(uuid)) {
                            actionsRow.addEndItem(createAction);
                        } else {
                            final List<String> suggestedTimes = sliceUri.getQueryParameters("suggested_time");
                            if (suggestedTimes.isEmpty()) {
                                // Suggest the next three full hours.
                                final Calendar suggestion = AppController.INSTANCE.getCalendar();
                                final int currentHour = suggestion.get(Calendar.HOUR_OF_DAY);
                                final String hourSkeleton =
                                        DateFormat.is24HourFormat(alarmHelper.context) ? "Hm" : "ha";
                                final String hourPattern =
                                        DateFormat.getBestDateTimePattern(Locale.getDefault(), hourSkeleton);
                                for (int i = 0; i < 3; i++) {
                                    // Hours wrap modulo 24 on the same date: at 22:40 the buttons
                                    // are 23:00, 00:00 and 01:00.
                                    suggestion.set(Calendar.HOUR_OF_DAY, (currentHour + i + 1) % 24);
                                    suggestion.set(Calendar.MINUTE, 0);
                                    actionsRow.addEndItem(SliceActionItem.create(
                                            ClockSliceReceiver.getAlarmTimeIntent(alarmHelper.context,
                                                    sliceUri, uuid, suggestion.getTimeInMillis()),
                                            IconCompat.createWithResource(alarmHelper.context, 2131231363), 6,
                                            DateFormat.format(hourPattern, suggestion)));
                                }
                            } else {
                                // Suggested times are given as "hour:minute".
                                for (String suggestedTime : CollectionUtils.copyOf(suggestedTimes)) {
                                    // Split at the first colon, so "7:30" gives hour 7 and minute
                                    // 30.
                                    final int suggestedHour = Integer.parseInt(suggestedTime.split(":", 2)[0]);
                                    final int suggestedMinute = Integer.parseInt(suggestedTime.split(":", 2)[1]);
                                    // A clone, so the pending alarm's calendar is not changed by
                                    // each suggestion.
                                    final Calendar suggestion = (Calendar) alarmCalendar.clone();
                                    suggestion.set(Calendar.HOUR_OF_DAY, suggestedHour);
                                    suggestion.set(Calendar.MINUTE, suggestedMinute);
                                    final String timeSkeleton =
                                            DateFormat.is24HourFormat(alarmHelper.context) ? "Hm" : "hma";
                                    final String timePattern =
                                            DateFormat.getBestDateTimePattern(Locale.getDefault(), timeSkeleton);
                                    // Each suggestion gets its own PendingIntent because its
                                    // trigger time is part of that intent's request code.
                                    actionsRow.addEndItem(SliceActionItem.create(
                                            ClockSliceReceiver.getAlarmTimeIntent(alarmHelper.context,
                                                    sliceUri, uuid, suggestion.getTimeInMillis()),
                                            IconCompat.createWithResource(alarmHelper.context, 2131231363), 6,
                                            DateFormat.format(timePattern, suggestion)));
                                }
                            }
                        }
                        builder.addRow(actionsRow);
                        return builder.build();
                    }

                    case 102: {
                        // Slice for existing alarms.
                        final int hour = ClockUtils.getIntQueryParam(sliceUri, "hour", -1);
                        final int minute = ClockUtils.getIntQueryParam(sliceUri, "minute", -1);
                        // Without a valid time in the query, the slice shows a recently used alarm
                        // instead of alarms at a given time.
                        if (!AlarmSliceHelper.isValidTime(hour, minute)) {
                            AlarmSliceHelper.LOGGER.debug("Querying for recently used alarms");
                            final List<Alarm2> recentAlarms =
                                    ClockUtils.callOnBackground(AlarmLoaders.RECENT_ALARMS);
                            final List<Pair<Calendar, Alarm2>> sortedAlarms = new ArrayList<>();
                            final Calendar now = AppController.INSTANCE.getCalendar();
                            for (Alarm2 alarm : recentAlarms) {
                                // Each alarm is paired with its next occurrence after now, and
                                // sorting uses that first element.
                                final Calendar nextTime = alarm.nextNonBlackoutTime(now, true);
                                sortedAlarms.add(new Pair<>(nextTime, alarm));
                            }
                            Collections.sort(sortedAlarms, AlarmComparators.BY_NEXT_TIME);
                            // Keep only the first alarm.
                            alarms = new ArrayList<>(1);
                            final int size = sortedAlarms.size();
                            // The loop stops after one element, so alarms holds the first sorted
                            // alarm, or nothing when there are no recent alarms.
                            for (int i = 0; i < size; i++) {
                                alarms.add(sortedAlarms.get(i).second);
                                if (alarms.size() == 1) {
                                    break;
                                }
                            }
                        } else {
                            AlarmSliceHelper.LOGGER.debug("Querying for alarms with time: %d:%02d", hour, minute);
                            alarms = AlarmSliceHelper.findAlarms(hour, minute);
                        }
                        AlarmSliceHelper.LOGGER.debug("Found %s matching alarms", alarms.size());
                        break;
                    }

                    default:
                        AlarmSliceHelper.LOGGER.error("Cannot bind illegal slice uri: %s", sliceUri);
                        return null;
                }
                // Both alarm cases reach here by break: an existing alarm found for a new-alarm
                // uri, or the existing-alarm list. A list of size zero, one or more is passed as
                // is.
                return alarmHelper.buildSlice(alarms, sliceUri);
            }

            case TIMER_SLICE_CODE: {
                final TimerSliceHelper timerHelper = getTimerSlices();
                Slice slice = null;
                switch (TimerSliceHelper.URI_MATCHER.match(sliceUri)) {
                    case 201: {
                        // The default -1 marks an absent length. The value is read as an int, not
                        // a long.
                        final int lengthMillis = ClockUtils.getIntQueryParam(sliceUri, "length_millis", -1);
                        final UUID uuid;
                        try {
                            // Same redirect scheme as the alarm case: without a uuid segment, a
                            // uuid is registered and the uri with it appended is returned in the
                            // extras.
                            uuid = UUID.fromString(sliceUri.getLastPathSegment());
                        } catch (IllegalArgumentException e) {
                            // No uuid yet: register one and redirect to the slice uri carrying it.
                            final UUID newUuid = UUID.randomUUID();
                            final Uri redirectUri =
                                    sliceUri.buildUpon().appendPath(newUuid.toString()).build();
                            ClockUtils.assertNotMainOrAlarmThread();
                            AppController.INSTANCE.dataModel.sliceModel.addTimerSlice(newUuid, redirectUri);
                            // Only a non-negative length is stored as pending. Otherwise the form
                            // later offers suggested lengths.
                            if (lengthMillis >= 0) {
                                AppController.INSTANCE.setPendingTimerLength(newUuid, lengthMillis);
                            }
                            final PersistableBundle extras = new PersistableBundle();
                            extras.putString("assistantSliceRedirectionUri", redirectUri.toString());
                            final SliceListBuilder builder =
                                    new SliceListBuilder(timerHelper.context, sliceUri);
                            builder.setExtras(extras);
                            // The redirect slice leaves the switch, and the method returns it
                            // below.
                            slice = builder.build();
                            break;
                        }

                        final PendingIntent lengthInputIntent =
                                ClockSliceReceiver.getTimerLengthInputIntent(timerHelper.context, sliceUri, uuid);
                        ClockUtils.assertNotMainOrAlarmThread();
                        // The input's label is the pending length as text. The length input intent
                        // is mutable, so the entered value can be filled into it when sent.
                        final SliceActionItem lengthInput = SliceActionItem.create(lengthInputIntent, null, 6,
                                String.valueOf(
                                        AppController.INSTANCE.dataModel.sliceModel.getPendingTimerLength(uuid)));
                        // The key identifies this action as the text input item within the slice.
                        lengthInput.item.key = "timer_text_input";
                        final SliceActionItem startAction = SliceActionItem.create(
                                HandleUris.getStartTimerIntent(timerHelper.context, uuid),
                                IconCompat.createWithResource(timerHelper.context, R.drawable.ic_timer_card_play), 6,
                                timerHelper.context.getString(R.string.slice_start_timer));
                        final String title = timerHelper.context.getString(R.string.slice_new_timer_title);

                        final SliceListBuilder builder = new SliceListBuilder(timerHelper.context, sliceUri);
                        final SliceHeader header = new SliceHeader();
                        header.title = title;
                        builder.setHeader(header);

                        final SliceRow lengthRow = new SliceRow();
                        lengthRow.primaryAction = lengthInput;
                        builder.addRow(lengthRow);

                        final SliceRow actionsRow = new SliceRow();
                        actionsRow.primaryAction = SliceActionItem.create(
                                HandleUris.getShowTimersIntent(timerHelper.context), null, 1,
                                timerHelper.context.getString(R.string.slice_show_timers));
                        ClockUtils.assertNotMainOrAlarmThread();
                        // Once a length is pending, only the start button is offered. Before that,
                        // one button per suggested length sets it.
                        if (AppController.INSTANCE.dataModel.sliceModel.hasPendingTimerLength(uuid)) {
                            actionsRow.addEndItem(startAction);
                        } else {
                            final List<String> suggestedLengths =
                                    sliceUri.getQueryParameters("suggested_length_millis");
                            // Query values in suggested_length_millis take precedence.
                            // DEFAULT_LENGTHS is used only when that parameter is absent.
                            for (String suggestedLength : CollectionUtils.copyOf(
                                    suggestedLengths.isEmpty() ? TimerSliceHelper.DEFAULT_LENGTHS
                                            : suggestedLengths)) {
                                final long length = Long.parseLong(suggestedLength);
                                final PendingIntent lengthIntent = ClockSliceReceiver.getTimerLengthIntent(
                                        timerHelper.context, sliceUri, uuid, length);
                                final IconCompat icon =
                                        IconCompat.createWithResource(timerHelper.context, 2131231363);
                                final Duration duration = Duration.ofMillis(length);
                                // Splits the length into whole hours, minutes and seconds. For
                                // 5400000 ms, 5400 s gives hours 1, minutes 30 and seconds 0.
                                final int hours = (int) duration.toHours();
                                final int minutes = (int) (duration.getSeconds() % 3600L) / 60;
                                final int seconds = (int) duration.getSeconds() % 60;

                                // Label as "<hours> <minutes> <seconds>", leaving out zero parts.
                                final CharSequence[] parts = new CharSequence[3];
                                parts[0] = hours > 0
                                        ? hours + " " + timerHelper.context.getString(R.string.slice_unit_hours)
                                        : "";
                                parts[1] = minutes > 0
                                        ? minutes + " " + timerHelper.context.getString(R.string.slice_unit_minutes)
                                        : "";
                                parts[2] = seconds > 0
                                        ? seconds + " " + timerHelper.context.getString(R.string.slice_unit_seconds)
                                        : "";
                                // Zero parts become empty strings and trim removes the outer
                                // spaces. 5400000 ms reads "1 <hours> 30 <minutes>", and 300000 ms
                                // reads just "5 <minutes>".
                                actionsRow.addEndItem(SliceActionItem.create(lengthIntent, icon, 6,
                                        TextUtils.expandTemplate("^1 ^2 ^3", parts).toString().trim()));
                            }
                        }
                        builder.addRow(actionsRow);
                        slice = builder.build();
                        break;
                    }

                    default:
                        TimerSliceHelper.LOGGER.error("Cannot bind illegal slice uri: %s", sliceUri);
                        break;
                }
                // Null when the timer matcher found no known slice.
                return slice;
            }

            case UriMatcher.NO_MATCH:
            default:
                LOGGER.error("Cannot bind illegal slice uri: %s", sliceUri);
                return null;
        }
    }
}

/*
 * Reads and writes the bedtime settings in SharedPreferences and talks to the Wellbeing content
 * provider at one authority. readSettings and writeSettings mirror each other key by key.
 * fetchSleepData sends a serialized interval request and turns the serialized reply into a
 * ScheduleStatus. fetchWindDownData fetches a label string. The remaining methods register an
 * observer or start and stop a screen-effects override. Every provider call catches its own
 * exceptions and logs them, so callers get a fallback value instead of an exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import java.util.List;
import java.util.Map;

final class WellbeingSleepClient {
    /**
     * Every provider call and the observer registration use this one authority URI, so changing it
     * moves all of them together.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://com.google.android.apps.wellbeing.api");

    /**
     * Translates the ErrorCode decoded from a failed response into the PermissionError stored in
     * ScheduleStatus; each of the three codes maps to the same-named error, except
     * UNKNOWN_RESULT_ERROR, which maps to UNKNOWN.
     */
    private static final Map<ErrorCode, PermissionError> sleepErrorMap;

    /**
     * Translates the two GrantState numbers in the reply's usageTotals into PermissionState
     * values; fetchSleepData substitutes UNKNOWN for any number forNumber cannot decode, so the
     * lookup key is one of the four listed here.
     */
    private static final Map<GrantState, PermissionState> grayscaleStateMap;

    static {
        // Each entry is null-checked, then the map is built from alternating keys and values.
        ErrorCode invalidRequest = ErrorCode.INVALID_REQUEST;
        PermissionError invalidRequestError = PermissionError.INVALID_REQUEST;
        ErrorCode featureUnsupported = ErrorCode.FEATURE_UNSUPPORTED;
        PermissionError featureUnsupportedError = PermissionError.FEATURE_UNSUPPORTED;
        ErrorCode unknownResult = ErrorCode.UNKNOWN_RESULT_ERROR;
        PermissionError unknownError = PermissionError.UNKNOWN;
        sleepErrorMap = ImmutableMap.of(
                invalidRequest, invalidRequestError,
                featureUnsupported, featureUnsupportedError,
                unknownResult, unknownError);
        GrantState denied = GrantState.DENIED;
        PermissionState deniedState = PermissionState.DENIED;
        GrantState granted = GrantState.GRANTED;
        PermissionState grantedState = PermissionState.GRANTED;
        GrantState notGranted = GrantState.NOT_GRANTED;
        PermissionState notGrantedState = PermissionState.NOT_GRANTED;
        GrantState unknown = GrantState.UNKNOWN;
        PermissionState unknownState = PermissionState.UNKNOWN;
        grayscaleStateMap = ImmutableMap.of(
                denied, deniedState,
                granted, grantedState,
                notGranted, notGrantedState,
                unknown, unknownState);
    }

    /**
     * Builds a Bedtime from the stored keys, falling back to defaults when a key is absent:
     * bedtime 23:00, wakeup 07:00, all weekdays, reminder 15, sound length 30, no sound URI, and
     * the last boolean true.
     */
    static Bedtime readSettings(SharedPreferences prefs) {
        // Short-circuits, so when Analytics.isSupported() is false the stored flag is not read and
        // the result is false.
        boolean enabled = ClockUtils.isSupported() && prefs.getBoolean("bedtime_enabled", false);

        int state = prefs.getInt("bedtime_state", 0);
        // The stored value is zero-based and the in-memory state is one-based: a stored 2 becomes
        // 3. writeSettings subtracts 1 to undo this. Any stored value outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        state = (new int[] { 1, 2, 3, 4 })[state];

        int bedtimeHour = prefs.getInt("bedtime_hour", 23);
        int bedtimeMinute = prefs.getInt("bedtime_minute", 0);
        int wakeupHour = prefs.getInt("wakeup_hour", 7);
        int wakeupMinute = prefs.getInt("wakeup_minute", 0);
        // The weekday set is stored as its bit mask, and the default is the mask of Weekdays.ALL.
        Weekdays weekdays =
                Weekdays.fromBits(prefs.getInt("wakeup_weekdays", Weekdays.ALL.bits));
        boolean sunrise = prefs.getBoolean("wakeup_sunrise", false);
        int reminderLength = prefs.getInt("bedtime_reminder_length", 15);
        int sleepSoundLength = prefs.getInt("sleep_sound_length", 30);
        String sleepSounds = prefs.getString("sleep_sounds", null);
        // A missing string yields a null Uri; writeSettings stores a null Uri back as a null
        // string, so the round trip keeps null.
        Uri sleepSound = sleepSounds == null ? null : Uri.parse(sleepSounds);
        boolean volumeIncrease = prefs.getBoolean("cross_profile_confirmed", false);
        boolean crescendo = prefs.getBoolean("onboarding_complete", false);
        boolean snoozeEnabled = prefs.getBoolean("sleep_tracking_enabled", true);

        return new Bedtime(new BedtimeBuilder(enabled, state, bedtimeHour, bedtimeMinute,
                wakeupHour, wakeupMinute, weekdays, sunrise, reminderLength, sleepSoundLength,
                sleepSound, volumeIncrease, crescendo, snoozeEnabled));
    }

    /**
     * Writes every key that readSettings reads, in one editor; apply() commits asynchronously, so
     * a readSettings right after sees the in-memory values.
     */
    static void writeSettings(SharedPreferences prefs, Bedtime settings) {
        Uri sleepSound = settings.sleepSound;
        String sleepSounds = sleepSound == null ? null : sleepSound.toString();

        prefs.edit()
                .putBoolean("bedtime_enabled", settings.enabled)
                .putInt("bedtime_state", settings.state - 1)
                .putInt("bedtime_hour", settings.bedtimeHour)
                .putInt("bedtime_minute", settings.bedtimeMinute)
                .putInt("wakeup_hour", settings.wakeupHour)
                .putInt("wakeup_minute", settings.wakeupMinute)
                .putInt("wakeup_weekdays", settings.weekdays.bits)
                .putBoolean("wakeup_sunrise", settings.sunrise)
                .putInt("bedtime_reminder_length", settings.reminderOffset)
                .putInt("sleep_sound_length", settings.volume)
                .putString("sleep_sounds", sleepSounds)
                .putBoolean("cross_profile_confirmed", settings.volumeIncrease)
                .putBoolean("onboarding_complete", settings.crescendo)
                .putBoolean("sleep_tracking_enabled", settings.canSnooze)
                .apply();
    }

    /**
     * Builds an IntervalProto from the two millisecond times, wraps it in a RequestProto, and
     * passes its bytes as the "request" extra. It then parses the "response" bytes and maps them
     * to a ScheduleStatus. On an error result or on any caught exception, the returned status
     * carries a PermissionError and no grant states.
     */
    static ScheduleStatus fetchSleepData(
            Context context,
            long startMillis,
            long endMillis) {
        Timestamp start = toTimestamp(startMillis);
        Timestamp end = toTimestamp(endMillis);
        MessageBuilder<IntervalProto> intervalBuilder = IntervalProto.DEFAULT_INSTANCE.toBuilder();
        // Copy the message before mutating it if the builder was already built.
        IntervalProto intervalFields = intervalBuilder.editInstance();
        // getClass() is used as a null check: a null timestamp throws NullPointerException here,
        // before any field is set.
        start.getClass();
        intervalFields.start_ = start;
        int bits = intervalFields.count_ |= 1;
        end.getClass();
        intervalFields.end_ = end;
        intervalFields.count_ = bits | 2;
        IntervalProto interval = intervalBuilder.build();
        Bundle extras = new Bundle();
        MessageBuilder<RequestProto> requestBuilder = RequestProto.DEFAULT_INSTANCE.toBuilder();
        RequestProto requestFields = requestBuilder.editInstance();
        interval.getClass();
        requestFields.interval_ = interval;
        requestFields.bitField0_ |= 1;
        // The request message is built and serialized into the Bundle; the provider receives only
        // these bytes.
        extras.putByteArray("request", requestBuilder.build().toByteArray());
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle response = resolver.call(
                    CONTENT_URI,
                    "get_app_usage_and_sleep_intervals",
                    null,
                    extras);
            // If the provider returns no Bundle, this throws NullPointerException, which the
            // RuntimeException branch below catches.
            byte[] responseBytes = response.getByteArray("response");
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            ResponseProto tree = ResponseProto.DEFAULT_INSTANCE.getParserForType().parseFrom(responseBytes, registry);
            // Result case 2 carries an error code, case 1 the sleep data.
            if (tree.resultCase_ == 2) {
                // An error number that forNumber cannot decode becomes UNKNOWN_RESULT_ERROR, which
                // sleepErrorMap maps to PermissionError.UNKNOWN.
                ErrorCode reason = ErrorCode.fromNumber(((Integer) tree.result_).intValue());
                if (reason == null) {
                    reason = ErrorCode.UNKNOWN_RESULT_ERROR;
                }
                Logger2.error("Error loading sleep data, reason: " + reason.name());
                return new ScheduleStatus(
                        ImmutableList.of(),
                        null,
                        null,
                        sleepErrorMap.get(reason));
            }
            ImmutableList.Builder<SleepSummary> summaries = ImmutableList.builder();
            SleepData sleep = tree.resultCase_ == 1 ? (SleepData) tree.result_ :
                    SleepData.DEFAULT_INSTANCE;
            List<Timeline> timelines = sleep.timelines_;
            int toIndex = timelines.size();
            // Keeps at most the last seven timelines in list order: with 10 timelines the sublist
            // is 3..10, and with 4 it is 0..4.
            for (Timeline timeline : timelines.subList(Math.max(0, toIndex - 7), toIndex)) {
                summaries.add(new SleepSummary(timeline));
            }
            // A reply with no usageTotals uses the default pair, whose numbers are then decoded
            // like any other.
            PairProto usageTotals = sleep.usageTotals_ != null ? sleep.usageTotals_ :
                    PairProto.DEFAULT_INSTANCE;
            return new ScheduleStatus(
                    summaries.build(),
                    grayscaleStateMap.get(GrantState.forNumber(usageTotals.first_) == null ?
                            GrantState.UNKNOWN : GrantState.forNumber(usageTotals.first_)),
                    grayscaleStateMap.get(GrantState.forNumber(usageTotals.second_) == null ?
                            GrantState.UNKNOWN : GrantState.forNumber(usageTotals.second_)),
                    null);
        } catch (IllegalArgumentException e) {
            // Argument problems are logged with only their message, while other runtime failures
            // and emb are logged with the exception.
            Logger2.warn("Error loading sleep data", e.getMessage());
        } catch (RuntimeException | InvalidProtocolBufferException e) {
            Logger2.error("Error loading sleep data", e);
        }
        // Reached only after a caught exception; the status reports PermissionError.UNKNOWN, so
        // LoadSleepDataTask counts it as a failure.
        return new ScheduleStatus(
                ImmutableList.of(),
                null,
                null,
                PermissionError.UNKNOWN);
    }

    static String fetchWindDownData(Context context) {
        String str = "";
        String wind_down_schedule_label = "Error loading wind down schedule";
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // No arguments or extras are sent; the reply is parsed as a LabeledValue from its
            // "response" bytes.
            Bundle response = contentResolver.call(CONTENT_URI, "get_wind_down_data", null, null);
            byte[] responseBytes = response.getByteArray("response");
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            LabeledValue tree = LabeledValue.DEFAULT_INSTANCE.getParserForType().parseFrom(responseBytes, registry);
            // Bit 4 marks the label as present.
            return (tree.count_ & 4) != 0 ? tree.label_ : str;
        } catch (IllegalArgumentException e) {
            Logger2.warn(wind_down_schedule_label, e.getMessage());
        } catch (RuntimeException | InvalidProtocolBufferException e) {
            Logger2.error(wind_down_schedule_label, e);
        }
        // Every failure path returns the empty string, the same value as a reply without the label
        // bit.
        return "";
    }

    static void registerSettingsObserver(Context context, ContentObserver sleepStateObserver) {
        try {
            // With notifyForDescendants true, the observer also fires for URIs below the
            // authority. Any exception is only logged, so the caller proceeds without change
            // notifications.
            context.getContentResolver().registerContentObserver(CONTENT_URI, true,
                    sleepStateObserver);
        } catch (Exception e) {
            Logger2.error("Unable to register content observer for %s", CONTENT_URI, e);
        }
    }

    static void startScreenEffectsOverride(Context context) {
        try {
            // Fire-and-forget provider call: the returned Bundle is ignored, and failures are
            // logged rather than rethrown.
            context.getContentResolver().call(
                    CONTENT_URI,
                    "start_screen_effects_override",
                    null,
                    null);
        } catch (Exception e) {
            Logger2.error("Failed to override Wellbeing grayscale effect", e);
        }
    }

    static void stopScreenEffectsOverride(Context context) {
        try {
            // Mirror of the start call; a failure here is logged, and the caller cannot tell
            // whether the override ended.
            context.getContentResolver().call(
                    CONTENT_URI,
                    "stop_screen_effects_override",
                    null,
                    null);
        } catch (Exception e) {
            Logger2.error("Failed to stop override of Wellbeing grayscale effect", e);
        }
    }

    /** A protobuf Timestamp of epoch milliseconds. */
    static Timestamp toTimestamp(long millis) {
        return Timestamp.newBuilder()
                .setSeconds(Math.floorDiv(millis, 1000L))
                .setNanos((int) Math.floorMod(millis, 1000L) * 1000000)
                .build();
    }
}

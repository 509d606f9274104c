/*
 * Fetches sleep intervals and permission states for a time window from a content provider on a
 * background thread and stores the outcome in the model's settings. The window is encoded as an
 * interval message inside a request message, serialized into a Bundle and sent with
 * ContentResolver.call; the reply bundle carries a serialized response plus a list of
 * ApplicationInfo objects. An error result, a parse failure or a runtime exception produces a
 * state with an empty schedule list, while success yields up to seven schedules and three
 * permission statuses. The main thread then logs the load time and applies the state.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.Objects;

import java.util.List;
import java.util.Map;

final class SleepDataLoadTask extends AsyncTask<Void, Void, SleepActivityState> {
    private final BedtimeModelImpl model;
    private final Context context;
    private final Clock clock;
    private final long startedAt;
    /**
     * Read once on the constructing thread from the verbose-logging flag; when false the
     * exact-alarms status is reported as UNKNOWN.
     */
    private final boolean wellbeingEnabled;
    private final long startMillis;
    private final long endMillis;
    private final ClearcutEventTrackerImpl logger;

    public SleepDataLoadTask(Context context, BedtimeModelImpl model, Clock clock, long startMillis, long endMillis,
            ClearcutEventTrackerImpl logger) {
        this.context = context;
        this.model = model;
        this.clock = clock;
        // Timing starts at construction, so time spent queued counts toward the logged duration.
        this.startedAt = clock.elapsedRealtime();
        this.wellbeingEnabled = ClientFlagsFacade.isVerboseLogging();
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.logger = logger;
    }

    @Override
    protected SleepActivityState doInBackground(Void... params) {
        Logger2 daoLogger = WellbeingApi.logger;
        Timestamp startTime = WellbeingSleepClient.toTimestamp(startMillis);
        Timestamp endTime = WellbeingSleepClient.toTimestamp(endMillis);
        MessageBuilder<IntervalProto> rangeBuilder = IntervalProto.DEFAULT_INSTANCE.toBuilder();
        // editInstance copies the message before it is changed.
        IntervalProto rangeMessage = rangeBuilder.editInstance();
        Objects.requireNonNull(startTime);
        // Fields are assigned directly, so each presence bit must be set by hand: bit 1 marks
        // start and bit 2 marks end.
        rangeMessage.start_ = startTime;
        rangeMessage.count_ |= 1;
        rangeMessage = rangeBuilder.editInstance();
        Objects.requireNonNull(endTime);
        rangeMessage.end_ = endTime;
        rangeMessage.count_ |= 2;
        final IntervalProto timeRange = rangeBuilder.build();
        Bundle request = new Bundle();
        MessageBuilder<RequestProto> requestBuilder = RequestProto.DEFAULT_INSTANCE.toBuilder();
        RequestProto requestMessage = requestBuilder.editInstance();
        Objects.requireNonNull(timeRange);
        // The request carries only the interval, marked present by bit 1.
        requestMessage.interval_ = timeRange;
        requestMessage.bitField0_ |= 1;
        request.putByteArray(
                "request", requestBuilder.build().toByteArray());
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // call blocks this background thread until the provider replies.
            Bundle bundle = contentResolver.call(
                    WellbeingApi.contentUri, "get_app_usage_and_sleep_intervals", null, request);
            ResponseProto sleepResponse =
                    ResponseProto.DEFAULT_INSTANCE.getParserForType().parseFrom(
                            bundle.getByteArray("response"),
                            ExtensionRegistryLite.getEmptyRegistry());
            // resultCase_ 2 means result_ holds an Integer error code; 1 means it holds SleepData.
            if (sleepResponse.resultCase_ == 2) {
                LogRecord errorLog = WellbeingApi.logger.atSevere().withInjectedLogSite(
                        "com/android/deskclock/bedtime/impl/BedtimeDAO", "loadBedtimeActivity", 216,
                        "BedtimeDAO.java");
                // An unrecognized code becomes UNKNOWN_RESULT_ERROR, so reason.name() is never
                // called on null.
                ErrorCode reason = null;
                if (sleepResponse.resultCase_ == 2) {
                    reason = ErrorCode.fromNumber((Integer) sleepResponse.result_);
                }
                if (reason == null) {
                    reason = ErrorCode.UNKNOWN_RESULT_ERROR;
                }
                errorLog.log("Error loading sleep data, reason: %s", reason.name());
                // The failure value is looked up in a static map keyed by error code.
                final PermissionFailure failure = (PermissionFailure) WellbeingApi.errorCodeMap.get(reason);
                return new SleepActivityState(ImmutableList.of(), null, null, null, failure);
            } else {
                List<ApplicationInfo> appInfoList = bundle.getParcelableArrayList("application_info_list");
                // Sized to the list length, or 0 when the key is absent; null entries are skipped,
                // and buildOrThrow throws IllegalArgumentException on a duplicate package name,
                // which the first catch logs as a warning.
                ImmutableMap.Builder<String, ApplicationInfo> appInfos =
                        ImmutableMap.builderWithExpectedSize(appInfoList != null ? appInfoList.size() : 0);
                if (appInfoList != null) {
                    for (ApplicationInfo appInfo : appInfoList) {
                        if (appInfo != null) {
                            appInfos.put(appInfo.packageName, appInfo);
                        }
                    }
                }
                ImmutableMap<String, ApplicationInfo> appInfoMap = appInfos.buildOrThrow();
                ImmutableList.Builder<BedtimeSchedule> alarmsBuilder = ImmutableList.builderWithExpectedSize(4);
                // A success reply without a SleepData result falls back to the default instance;
                // the builder's expected size of 4 is only a hint, since up to seven schedules are
                // added.
                SleepData sleepData = sleepResponse.resultCase_ == 1
                        ? (SleepData) sleepResponse.result_
                        : SleepData.DEFAULT_INSTANCE;
                List<Timeline> intervalsList = sleepData.timelines_;
                int intervalsSize = intervalsList.size();
                // Only the latest seven intervals are used.
                for (Timeline si : intervalsList.subList(Math.max(0, intervalsSize - 7), intervalsSize)) {
                    alarmsBuilder.add(new BedtimeSchedule(si, appInfoMap));
                }
                Map statusMap = WellbeingApi.permissionStateMap;
                PairProto sleepSources = sleepData.usageTotals_;
                if (sleepSources == null) {
                    sleepSources = PairProto.DEFAULT_INSTANCE;
                }
                // Each number is converted to a GrantState, with unknown numbers becoming
                // GrantState.UNKNOWN, then mapped to a PermissionStatus through the static map.
                GrantState startSource = GrantState.forNumber(sleepSources.first_);
                PermissionStatus startSourceState = (PermissionStatus) statusMap.get(
                        startSource == null ? GrantState.UNKNOWN : startSource);
                GrantState endSource = GrantState.forNumber(sleepSources.second_);
                PermissionStatus endSourceState = (PermissionStatus) statusMap.get(
                        endSource == null ? GrantState.UNKNOWN : endSource);
                GrantState exactAlarmsSource = GrantState.forNumber(sleepData.exactAlarmsSource_);
                PermissionStatus exactAlarmsState = (PermissionStatus) statusMap.get(
                        exactAlarmsSource == null ? GrantState.UNKNOWN : exactAlarmsSource);
                ImmutableList<BedtimeSchedule> alarms = alarmsBuilder.build();
                PermissionStatus exactAlarmsSourceState =
                        wellbeingEnabled
                                ? exactAlarmsState
                                : PermissionStatus.UNKNOWN;
                return new SleepActivityState(
                        alarms, startSourceState, endSourceState, exactAlarmsSourceState, null);
            }
        } catch (IllegalArgumentException ex) {
            LogHelper.logWithCause(
                    WellbeingApi.logger.atWarning(),
                    "Error loading sleep data",
                    "com/android/deskclock/bedtime/impl/BedtimeDAO",
                    "loadBedtimeActivity",
                    '\u0110',
                    "BedtimeDAO.java",
                    ex);
        } catch (RuntimeException | InvalidProtocolBufferException ex) {
            LogHelper.logWithCause(
                    WellbeingApi.logger.atSevere(),
                    "Error loading sleep data",
                    "com/android/deskclock/bedtime/impl/BedtimeDAO",
                    "loadBedtimeActivity",
                    '\u0112',
                    "BedtimeDAO.java",
                    ex);
        }
        // Every caught exception ends here, returning an empty state whose failure is UNKNOWN.
        return new SleepActivityState(
                ImmutableList.of(), null, null, null, PermissionFailure.UNKNOWN);
    }

    @Override
    protected void onPostExecute(SleepActivityState permissionState) {
        PermissionFailure permissionFailure = permissionState.failure;
        long timeToLoadMillis = clock.elapsedRealtime() - startedAt;
        // Event code 30 when no failure is set, 31 otherwise.
        logger.logPlaybackEvent(
                permissionFailure == null ? 30 : 31,
                null,
                timeToLoadMillis);
        // The whole state, including a failed one, replaces the permission state in the settings.
        model.applySettings(model.getSettings().withPermissionState(permissionState));
    }
}

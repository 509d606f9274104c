package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.Objects;

import java.util.List;
import java.util.Map;

/**
 * Loads sleep intervals and sleep-source permission states from the Wellbeing content provider on
 * a background thread, then stores them in the model's settings.
 */
final class SleepDataLoadTask extends AsyncTask<Void, Void, PermissionState> {
    private final BedtimeModelImpl model;
    private final Context context;
    private final Clock clock;
    private final long startedAt;
    private final boolean wellbeingEnabled;
    private final long startMillis;
    private final long endMillis;
    private final ClearcutEventTrackerImpl logger;

    public SleepDataLoadTask(Context context, BedtimeModelImpl model, Clock clock, long startMillis, long endMillis,
            ClearcutEventTrackerImpl logger) {
        this.context = context;
        this.model = model;
        this.clock = clock;
        // This is taken at construction, so the logged load time also covers the wait before
        // doInBackground starts.
        this.startedAt = clock.elapsedRealtime();
        // This flag is read once, here. When it is false, the exact-alarms state is reported as
        // UNKNOWN whatever the provider returns.
        this.wellbeingEnabled = ClientFlagsFacade.isVerboseLogging();
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.logger = logger;
    }

    @Override
    protected PermissionState doInBackground(Void... params) {
        SiteLogger daoLogger = WellbeingApi.LOG;
        TimePoint startTime = TimePoints.fromMillis(startMillis);
        TimePoint endTime = TimePoints.fromMillis(endMillis);
        MessageBuilder rangeBuilder = TimeRange.DEFAULT_INSTANCE.createBuilder();
        rangeBuilder.ensureMutable();
        TimeRange rangeMessage = (TimeRange) rangeBuilder.instance;
        Objects.requireNonNull(startTime);
        rangeMessage.startTime = startTime;
        // Bit 1 records that startTime is set. Bit 2 below does the same for endTime.
        rangeMessage.bitField |= 1;
        rangeBuilder.ensureMutable();
        rangeMessage = (TimeRange) rangeBuilder.instance;
        Objects.requireNonNull(endTime);
        rangeMessage.endTime = endTime;
        rangeMessage.bitField |= 2;
        final TimeRange timeRange = (TimeRange) rangeBuilder.build();
        Bundle request = new Bundle();
        MessageBuilder requestBuilder = SleepRequest.DEFAULT_INSTANCE.createBuilder();
        requestBuilder.ensureMutable();
        SleepRequest requestMessage = (SleepRequest) requestBuilder.instance;
        Objects.requireNonNull(timeRange);
        requestMessage.timeRange = timeRange;
        requestMessage.bitField |= 1;
        request.putByteArray(
                "request", ((SleepRequest) requestBuilder.build()).toByteArray());
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // A null bundle fails on getByteArray with a NullPointerException. The
            // RuntimeException handler catches it and the result is the empty state with
            // PermissionFailure.UNKNOWN.
            Bundle bundle = contentResolver.call(
                    WellbeingApi.CONTENT_URI, "get_app_usage_and_sleep_intervals", null, request);
            SleepResponse sleepResponse =
                    (SleepResponse) ProtoMessage.parseFrom(
                            SleepResponse.DEFAULT_INSTANCE, bundle.getByteArray("response"),
                            ExtensionLookup.empty());
            // resultCase 2 carries an error code instead of SleepData, which is case 1.
            if (sleepResponse.resultCase == 2) {
                LogRecord errorLog = (LogRecord) ((LogRecord) WellbeingApi.LOG.atSevere()).withInjectedLogSite(
                        "com/android/deskclock/bedtime/impl/BedtimeDAO", "loadBedtimeActivity", 216,
                        "BedtimeDAO.java");
                ResultCode reason = null;
                if (sleepResponse.resultCase == 2) {
                    reason = ResultCode.forNumber((Integer) sleepResponse.result);
                }
                // Numbers that forNumber does not recognise fall back to UNKNOWN_RESULT_ERROR.
                if (reason == null) {
                    reason = ResultCode.UNKNOWN_RESULT_ERROR;
                }
                errorLog.log("Error loading sleep data, reason: %s", reason.name());
                final PermissionFailure failure = (PermissionFailure) WellbeingApi.errorCodeMap.get(reason);
                // This error path returns no alarms and no source states, only the mapped failure.
                return new PermissionState(ImmutableList.of(), null, null, null, failure);
            } else {
                // A missing list gives an empty map, and null entries are skipped.
                List<ApplicationInfo> appInfoList = bundle.getParcelableArrayList("application_info_list");
                FrozenMapBuilder appInfos =
                        FrozenMap.builderWithSize(appInfoList != null ? appInfoList.size() : 0);
                if (appInfoList != null) {
                    for (ApplicationInfo appInfo : appInfoList) {
                        if (appInfo != null) {
                            appInfos.put(appInfo.packageName, appInfo);
                        }
                    }
                }
                FrozenMap appInfoMap = appInfos.build(true);
                AlarmInstanceListBuilder alarmsBuilder = new AlarmInstanceListBuilder(4);
                // Any case other than 1 uses the default SleepData. That default has no intervals.
                SleepData sleepData = sleepResponse.resultCase == 1
                        ? (SleepData) sleepResponse.result
                        : SleepData.DEFAULT_INSTANCE;
                List<SleepInterval> intervalsList = sleepData.intervals;
                // For example, 10 intervals give subList(3, 10) and 4 intervals give subList(0,
                // 4).
                int intervalsSize = intervalsList.size();
                // Only the latest seven intervals are used.
                for (SleepInterval si : intervalsList.subList(Math.max(0, intervalsSize - 7), intervalsSize)) {
                    alarmsBuilder.add(new BedtimeSchedule(si, appInfoMap));
                }
                Map statusMap = WellbeingApi.permissionStateMap;
                SleepSources sleepSources = sleepData.sources;
                if (sleepSources == null) {
                    sleepSources = SleepSources.DEFAULT_INSTANCE;
                }
                // Source numbers that are not recognised are looked up as SourceType.UNKNOWN.
                SourceType startSource = SourceType.forNumber(sleepSources.startSource);
                PermissionStatus startSourceState = (PermissionStatus) statusMap.get(
                        startSource == null ? SourceType.UNKNOWN : startSource);
                SourceType endSource = SourceType.forNumber(sleepSources.endSource);
                PermissionStatus endSourceState = (PermissionStatus) statusMap.get(
                        endSource == null ? SourceType.UNKNOWN : endSource);
                SourceType exactAlarmsSource = SourceType.forNumber(sleepData.exactAlarmsSource);
                PermissionStatus exactAlarmsState = (PermissionStatus) statusMap.get(
                        exactAlarmsSource == null ? SourceType.UNKNOWN : exactAlarmsSource);
                ImmutableList alarms = alarmsBuilder.build();
                PermissionStatus exactAlarmsSourceState =
                        wellbeingEnabled
                                ? exactAlarmsState
                                : PermissionStatus.UNKNOWN;
                return new PermissionState(
                        alarms, startSourceState, endSourceState, exactAlarmsSourceState, null);
            }
        } catch (IllegalArgumentException ex) {
            Logs.logFailure(
                    WellbeingApi.LOG.atWarning(),
                    "Error loading sleep data",
                    "com/android/deskclock/bedtime/impl/BedtimeDAO",
                    "loadBedtimeActivity",
                    '\u0110',
                    "BedtimeDAO.java",
                    ex);
        } catch (RuntimeException | ProtoException ex) {
            Logs.logFailure(
                    WellbeingApi.LOG.atSevere(),
                    "Error loading sleep data",
                    "com/android/deskclock/bedtime/impl/BedtimeDAO",
                    "loadBedtimeActivity",
                    '\u0112',
                    "BedtimeDAO.java",
                    ex);
        }
        // This is reached only after one of the handlers above has caught an exception.
        return new PermissionState(
                ImmutableList.of(), null, null, null, PermissionFailure.UNKNOWN);
    }

    @Override
    protected void onPostExecute(PermissionState permissionState) {
        PermissionFailure permissionFailure = permissionState.failure;
        long timeToLoadMillis = clock.elapsedRealtime() - startedAt;
        // Event 30 marks a load without a failure and 31 a load with one.
        logger.logPlaybackEvent(
                permissionFailure == null ? 30 : 31,
                null,
                timeToLoadMillis);
        // This runs on the main thread and replaces only the permission state in the current
        // settings.
        model.applySettings(model.getSettings().withPermissionState(permissionState));
    }
}

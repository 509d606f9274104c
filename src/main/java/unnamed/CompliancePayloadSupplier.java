/*
 * Produces one statistics value on demand, chosen by the integer passed at construction. The
 * message kinds each fill one field of a fresh StatisticsEnvelope from DataModel and return the
 * built message; the other kinds return a raw list, object or count. Kind 3 reuses kind 5 by
 * running it through AlarmThread and storing its integer result in the envelope, so kind 5 must
 * keep returning an Integer. Kind 11 returns Unit and any other number returns null.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Stream;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CompliancePayloadSupplier implements Callable {
    /**
     * Selects the branch taken in call and stays fixed for the life of the instance.
     */
    private final int classId;
    public CompliancePayloadSupplier(int i) {
        this.classId = i;
    }
    @Override
    public final Object call() {
        Logger2 logger = null;

        switch (classId) {
            case 0: {
                logger = PeriodicStatisticsReporter.TAG;

                final MessageBuilder statisticsEnvelope$Builder = StatisticsEnvelope.DEFAULT_INSTANCE.newBuilder();

                final PermissionRequirement displayModeUi1 = DataModel.INSTANCE.getDisplayState().mode;
                final MessageBuilder clockFaceSetting$Builder = ClockFaceSetting.DEFAULT_INSTANCE.newBuilder();

                AlarmButtonAction buttonAction = AlarmButtonAction.CONTROL_VOLUME;
                AlarmTouchType touchType = AlarmTouchType.TAP;
                ClockFaceStyle clockFaceStyle = ClockFaceStyle.SCALLOP;

                // Stays 5 when the display mode has ordinal 2. Ordinal 0 becomes 3, ordinal 1
                // becomes 4, and any further ordinal throws, so a new display mode makes kind 0
                // fail until this chain covers it.
                int mode = 5;
                Intrinsics.checkNotNullParameter(displayModeUi1, "<this>");

                int ordinal = displayModeUi1.ordinal();
                if (ordinal == 0) {
                    mode = 3;
                } else if (ordinal == 1) {
                    mode = 4;
                } else if (ordinal != 2) {
                    throw new UnknownEnumException();
                }

                clockFaceSetting$Builder.ensureMutable();
                ((ClockFaceSetting) clockFaceSetting$Builder.store).mode = CommonUtils.resolveModeSecond(mode);
                ClockFaceSetting clockFaceSetting = (ClockFaceSetting) clockFaceSetting$Builder.build();

                statisticsEnvelope$Builder.ensureMutable();
                StatisticsEnvelope statisticsEnvelope$Builder1 = (StatisticsEnvelope) statisticsEnvelope$Builder.store;
                Objects.requireNonNull(clockFaceSetting);
                statisticsEnvelope$Builder1.clockFaceSetting = clockFaceSetting;
                // ORs 8 into bitField together with storing the nested setting. The count kinds
                // below write plain integer fields and leave bitField untouched.
                statisticsEnvelope$Builder1.bitField |= 8;

                return (StatisticsEnvelope) statisticsEnvelope$Builder.build();
            }
            case 1: {
                // Filters the full alarm list with SwitchPredicate(3) and gathers the remaining
                // alarms through TimerCollectors into an ImmutableList.
                Stream stream = DataModel.INSTANCE.getAlarms().stream().filter(new SwitchPredicate(3));
                TimerCollectors timerCollectors = TimerCollectors.COLLECTOR;
                return (ImmutableList) stream.collect(timerCollectors);
            }
            case 2: {
                logger = PeriodicStatisticsReporter.TAG;

                return DataModel.INSTANCE.getTimeKeeper();
            }
            case 3: {
                logger = PeriodicStatisticsReporter.TAG;
                MessageBuilder statisticDef$Builder = StatisticsEnvelope.DEFAULT_INSTANCE.newBuilder();
                CompliancePayloadSupplier payloadSupplier1 = new CompliancePayloadSupplier(5);
                Executor handler2 = ThreadUtils.executor;
                // Runs kind 5 on the alarm thread and uses its value; the cast unboxes it, so the
                // ringtone count stored here equals the size returned by getAlarms.
                Object futureTask = AlarmThread.callOnAlarmThread(payloadSupplier1);
                int intValue = (Integer) futureTask;

                statisticDef$Builder.ensureMutable();
                StatisticsEnvelope statisticDef1 = (StatisticsEnvelope) statisticDef$Builder.store;
                statisticDef1.ringtoneCount = intValue;

                return (StatisticsEnvelope) statisticDef$Builder.build();
            }
            case 4: {
                logger = PeriodicStatisticsReporter.TAG;

                MessageBuilder builder$2 = StatisticsEnvelope.DEFAULT_INSTANCE.newBuilder();
                // Counts from getAlarmList, a different accessor from the getAlarms used by kinds
                // 1 and 5.
                int size = DataModel.INSTANCE.getAlarmList().size();
                builder$2.ensureMutable();
                StatisticsEnvelope def$Builder1 = (StatisticsEnvelope) builder$2.store;
                def$Builder1.alarmCount = size;
                return (StatisticsEnvelope) builder$2.build();
            }
            case 5: {
                logger = PeriodicStatisticsReporter.TAG;

                return DataModel.INSTANCE.getAlarms().size();
            }
            case 6: {
                logger = PeriodicStatisticsReporter.TAG;
                MessageBuilder timelineCount$Builder = StatisticsEnvelope.DEFAULT_INSTANCE.newBuilder();
                int size = DataModel.INSTANCE.getTimelineList().size();
                timelineCount$Builder.ensureMutable();
                StatisticsEnvelope statisticsTimelineCount = (StatisticsEnvelope) timelineCount$Builder.store;
                statisticsTimelineCount.timelineCount = size;

                return (StatisticsEnvelope) timelineCount$Builder.build();
            }
            // Kinds 7 to 10, the alarm reads, are AlarmsQuery.
            case 11:
                return Unit.INSTANCE;
            default:
                // Kinds with no branch here, including 7 to 10, get null.
                return null;
        }
    }
}

/*
 * Pairs an AlarmIssueReason with a list of arguments, and both must be non-null when it is built.
 * formatTime reads the first two arguments as hour and minute and formats them through the time
 * formatter found on the application context. equals and hashCode use both fields, so two reasons
 * with the same setting but different arguments are not equal.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import android.content.Context;

import java.util.Objects;

import java.io.Serializable;
import java.util.Calendar;

public final class MissedReason implements Serializable {
    public static final Logger2 LOGGER = Logger2.create("com/android/deskclock/data/MissedReason");
    public final AlarmIssueReason setting;
    public final ImmutableList arguments;

    public MissedReason(
            AlarmIssueReason alarmIssueReason, ImmutableList args) {
        Preconditions.checkArgument(alarmIssueReason != null, "silentSetting cannot be null");
        Preconditions.checkArgument(
                args != null,
                "arguments cannot be null. Use empty list if no arguments are needed.");
        this.setting = alarmIssueReason;
        this.arguments = args;
    }

    public static MissedReason forSetting(AlarmIssueReason alarmIssueReason) {
        int unusedSize = ImmutableList.of().size();
        ImmutableList emptyArguments = ImmutableList.of();
        return new MissedReason(alarmIssueReason, emptyArguments);
    }

    public final String formatTime(Context context) {
        // Fewer than two arguments means no time can be built, so the method logs a warning and
        // returns an empty string. For example, an instance from forSetting has an empty list and
        // always takes this branch.
        if (arguments.size() < 2) {
            LOGGER.atWarning()
                            .withInjectedLogSite("com/android/deskclock/data/MissedReason", "formatTimeFromArgs", 169, "MissedReason.java")
                    .log("Alarm time args missing for silent setting: %s", setting.name());
            return "";
        }
        // Starts from the current date and time and replaces only the hour and minute, so seconds
        // and milliseconds keep their current values. Arguments [7, 30] give 07:30 today in the
        // default time zone. Each of the first two arguments must be an Integer, or the cast
        // throws ClassCastException.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, (Integer) arguments.get(0));
        instance.set(Calendar.MINUTE, (Integer) arguments.get(1));
        return AppComponentLookup.entryPoint(
                                context.getApplicationContext(), TimeFormatterProvider.class)
                .getFormatter()
                .formatTimeOfDay(instance);
    }

    final AlarmSuppressionReason getErrorInfo() {
        return setting.suppressionReason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissedReason)) {
            return false;
        }
        MissedReason missedReason = (MissedReason) obj;
        // The setting is compared by reference and the argument lists by their own equals.
        if (setting == missedReason.setting
                && Objects.equals(arguments, missedReason.arguments)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(setting, arguments);
    }

    @Override
    public final String toString() {
        // The "NO_REASON" text would show only for a null setting, and the constructor rejects
        // null.
        return Objects.toString(setting, "NO_REASON");
    }
}

/*
 * Reads DataModel's alarm settings, formats their calendar with repository.formatDayOfWeekAndTime,
 * and hands the resulting String, or null, to mapper.
 */
package unnamed;

import android.content.Context;

import java.util.function.Function;

public final class StringLoaderTask extends BackgroundTask
{
    private final AlarmDateFormats repository;
    private final Function mapper;

    @Override
    protected final void onResult(Object result) {
        this.mapper.apply((String) result);
    }

    @Override
    protected final Object computeInBackground() {
        // Returns null when no alarm is set, and onResult then passes null to mapper.
        AlarmInstance2 nextAlarm = DataModel.INSTANCE.getAlarmSettings();
        if (nextAlarm == null) {
            return null;
        }

        return this.repository.formatDayOfWeekAndTime(nextAlarm.getCalendar());
    }

    public StringLoaderTask(Context context, AlarmDateFormats repository, Function mapper) {
        super(context);
        this.repository = repository;
        this.mapper = mapper;
    }

}

/*
 * Answers every calendar query with a task whose error callback carries a fixed message. Nothing
 * is sent to another profile. Each call builds its own `CalendarTask` and codec and returns the
 * task's result future.
 */
package unnamed;

import java.util.List;

/**
 * {@link CalendarEventSource} implementation that fails every call because cross-profile calls
 * are not supported.
 */
public final class UnsupportedCalendarSource implements CalendarEventSource {
    private final String message = "Cross-profile calls are not supported on this version of Android";


    @Override
    public final ListenableFuture<Boolean> hasEvent(long eventId) {
        // The task is built with the same result type as a real query, so callers see the same
        // future type.
        CalendarTask<Boolean> task = CalendarTask.create(new CalendarEventCodec(),
                ValueType.<Boolean>of(Boolean.class.getName()));
        task.setErrorCallback(new ErrorCallback(message));
        return task.result;
    }

    @Override
    public final ListenableFuture<List<CalendarEvent>> getEvents(long startTime, long endTime) {
        CalendarTask<List<CalendarEvent>> task = CalendarTask.create(new CalendarEventCodec(),
                ValueType.listOf(ValueType.of("com.android.deskclock.data.CalendarEvent")));
        task.setErrorCallback(new ErrorCallback(message));
        return task.result;
    }
}

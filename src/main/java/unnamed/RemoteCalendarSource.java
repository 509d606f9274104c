/*
 * Forwards calendar queries to the other profile through the binder held by `service`, as command
 * 0 for events and command 1 for event existence. These ids select the `CalendarCommandHandler`
 * type on the receiving side. Each call packs its arguments into a `Bundle` under the keys that
 * handler reads. It returns the future of a `CalendarTask` that decodes the reply with
 * `VALUE_CODEC`.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Calendar event source implementation that forwards all of its operations to the managed
 * profile.
 */
public final class RemoteCalendarSource implements CalendarEventSource {
    private final ComponentHolder service;

    public RemoteCalendarSource(ComponentHolder service) {
        this.service = service;
    }

    @Override
    public final ListenableFuture<Boolean> hasEvent(long eventId) {
        CalendarRegistry registry = CalendarRegistry.INSTANCE;
        Bundle bundle = new Bundle(ValueCodec.class.getClassLoader());
        ValueType<Long> type = ValueType.of(Long.TYPE.getName());
        // The key "eventId" must match the key that `CalendarCommandHandler` reads for command 1.
        bundle.putLong("eventId", eventId);
        CalendarTask<Boolean> task = CalendarTask.create(CalendarRegistry.VALUE_CODEC, ValueType.of(Boolean.class.getName()));
        service.getBinder().execute(1, bundle, task, task.result);
        return task.result;
    }

    @Override
    public final ListenableFuture<List<CalendarEvent>> getEvents(long startTime, long endTime) {
        CalendarRegistry registry = CalendarRegistry.INSTANCE;
        Bundle bundle = new Bundle(ValueCodec.class.getClassLoader());
        ValueType<Long> type3 = ValueType.of(Long.TYPE.getName());
        bundle.putLong("startTime", startTime);
        ValueType<Long> type2 = ValueType.of(Long.TYPE.getName());
        bundle.putLong("endTime", endTime);
        ValueType<Integer> type = ValueType.of(Integer.TYPE.getName());
        // The event count is fixed at 2, the same value `DelegatingCalendarSource` uses for local
        // calls.
        bundle.putInt("size", 2);
        CalendarTask<List<CalendarEvent>> task = CalendarTask.create(CalendarRegistry.VALUE_CODEC,
                ValueType.listOf(ValueType.of("com.android.deskclock.data.CalendarEvent")));
        // The task acts as the reply receiver, and its result future is what the caller gets back.
        service.getBinder().execute(0, bundle, task, task.result);
        return task.result;
    }
}

/*
 * Serves the calendar commands that `RemoteCalendarSource` sends, choosing the command by
 * `commandType`. Type 0 reads `startTime`, `endTime` and `size` from the incoming bundle and asks
 * for events. Any other type reads `eventId` and asks whether that event exists. In both cases the
 * answer goes back later through `resultCallback` via `ResultReceiverAdapter`, and the bundle
 * returned right away is empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Handles commands that are sent from the alarm clock process to the calendar process associated
 * with the managed profile.
 */
public final class CalendarCommandHandler implements CommandHandler {
    /**
     * Selects which command this handler serves. `CalendarRegistry` builds one handler with 0 and
     * one with 1.
     */
    private int commandType = 0;

    @Override
    public final Bundle handle(Context context, Bundle bundle, ResultCallback resultCallback) {
        switch (commandType) {
            // getEvents command.
            case 0:
                Bundle bundle3 = new Bundle(ValueCodec.class.getClassLoader());
                // Values are read with the same codec and type names the sender used to write
                // them. A type mismatch would make the codec throw.
                long f2 = (Long) CalendarRegistry.VALUE_CODEC.readFromBundle(bundle, "startTime",
                        ValueType.of(Long.TYPE.getName()));
                long f3 = (Long) CalendarRegistry.VALUE_CODEC.readFromBundle(bundle, "endTime",
                        ValueType.of(Long.TYPE.getName()));
                int f4 = (Integer) CalendarRegistry.VALUE_CODEC.readFromBundle(bundle, "size",
                        ValueType.of(Integer.TYPE.getName()));
                // A fresh `CalendarDataSource` is made for each command, and its future's result
                // is forwarded to the caller as a list of `CalendarEvent`.
                CalendarTask.deliver(
                        CalendarRegistry.createCalendarSource(context).getEvents(f2, f3, f4),
                        new ResultReceiverAdapter<>(resultCallback, CalendarRegistry.VALUE_CODEC,
                                ValueType.listOf(ValueType.of("com.android.deskclock.data.CalendarEvent"))));
                return bundle3;

            // hasEvent command.
            default:
                Bundle bundle2 = new Bundle(ValueCodec.class.getClassLoader());
                long f = (Long) CalendarRegistry.VALUE_CODEC.readFromBundle(bundle, "eventId",
                        ValueType.of(Long.TYPE.getName()));
                // The boolean answer is encoded with the `Boolean` type, which the codec writes as
                // an int 1 or 0.
                CalendarTask.deliver(
                    CalendarRegistry.createCalendarSource(context).hasEvent(f),
                    new ResultReceiverAdapter<>(resultCallback, CalendarRegistry.VALUE_CODEC,
                            ValueType.of(Boolean.class.getName())));
                return bundle2;
        }
    }

    public CalendarCommandHandler() {
    }

    public CalendarCommandHandler(int commandType) {
        this.commandType = commandType;
    }
}

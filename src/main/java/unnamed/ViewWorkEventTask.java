/*
 * Asks the work profile, through the event query's cross-profile connector, to show one event,
 * then blocks the running thread until the call completes.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Future;

public final class ViewWorkEventTask implements Runnable {

    private final CrossProfileHelper helper;
    private final CalendarEvent event;

    public ViewWorkEventTask(CrossProfileHelper helper, CalendarEvent event) {
        this.helper = helper;
        this.event = event;
    }

    @Override
    public final void run() {
        EventQuery workQuery = helper.settings.createProvider();
        long eventId = event.eventId;
        // Ask the work profile to show the event and wait for its answer.
        Bundle bundle = new Bundle();
        BundleType.of("long");
        bundle.putLong("eventId", eventId);
        FutureWrapper result = FutureWrapper.create(RemoteCallRegistry.codec, BundleType.of("java.lang.Boolean"));
        // The provider from settings must be a RemoteEventQuery; any other type throws
        // ClassCastException here.
        RemoteEventQuery query = (RemoteEventQuery) workQuery;
        query.service.getOrCreateSender(query.context).sendRequest(1, bundle, result);
        Future future = result.future;
        try {
            // The Boolean answer is not used; get() only waits. Any failure or interrupt is
            // logged, and the interrupt flag is restored so callers still see it.
            future.get();
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Logger2.error("Unable to view work profile calendar event", e);
        }
    }
}

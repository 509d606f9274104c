/*
 * Loads calendar events for a time range on a background thread and stores the first two, in
 * sorted order, as the controller's bedtime overrides. When bedtime settings are enabled,
 * doInBackground builds one event source per calendar profile and requests events from each. It
 * then blocks on a SettableFuture that is handed to a ResultAggregator along with the number of
 * pending requests. If settings are disabled, or anything on that path throws, it reads the local
 * calendar directly. onPostExecute runs on the main thread, sends a timing metric chosen by the
 * enabled flag captured in the background, and passes the resulting state to the controller's
 * applyState.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;

import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Fetches and processes calendar events in a background thread.
final class BedtimeCalendarEventsTask extends AsyncTask<Void, Void, List<CalendarEvent>>
{
    private final BedtimeController controller;
    /**
     * Elapsed-realtime mark taken at construction; it is the start point of the timing sent in
     * onPostExecute.
     */
    private final long createdAt;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
     * the value is set before it is read.
     */
    private boolean enabled;
    private final long startTime;
    private final long endTime;

    public BedtimeCalendarEventsTask(BedtimeController controller, long startTime, long endTime)
    {
        this.controller = controller;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createdAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected final List<CalendarEvent> doInBackground(Void... params)
    {
        this.enabled = this.controller.getBedtimeSettings().isEnabled();
        BedtimeSettings state = this.controller.getBedtimeSettings();
        long startTime = this.startTime;
        long endTime = this.endTime;
        // Guards the blocking futureResults.get() further down, which must not run on the main or
        // alarm thread.
        ClockUtils.assertNotMainOrAlarmThread();
        List<CalendarEvent> list = new ArrayList<>();
        if (state.isEnabled()) {
            try
            {
                SchedulerFactory schedulerFactory = state.schedulerFactory;
                CalendarClient client = schedulerFactory.client;
                // A missing connection ends up in the fallback to the local calendar below.
                if (Build.VERSION.SDK_INT < 26) {
                    if (((CrossProfileCalendarClient) client).service == null) {
                        throw new NullPointerException();
                    }
                } else if (((CrossProfileCalendarClient) client).service == null) {
                    throw new NullPointerException();
                }
                // The first profile is queried on every API level; the second is added only from
                // API 26 on.
                ProfileId componentKey = CalendarProfiles.FIRST_PROFILE;
                Map<ProfileId, CalendarEventSource> mapOfScheduler;
                if (Build.VERSION.SDK_INT < 26)
                {
                    mapOfScheduler = new HashMap<>();
                    mapOfScheduler.put(componentKey, schedulerFactory.createStore());
                } else {
                    ProfileId[] componentKeys = {componentKey, CalendarProfiles.SECOND_PROFILE};
                    mapOfScheduler = new HashMap<>();
                    for (int i = 0; i < 2; i++) {
                        ProfileId key = componentKeys[i];
                        // This loop only runs at API 26 or above, so a key whose value is 0 gets
                        // the store and any other key gets the scheduler.
                        mapOfScheduler.put(key, Build.VERSION.SDK_INT < 26 ? new UnsupportedCalendarSource()
                                : key.value == 0 ? schedulerFactory.createStore() : schedulerFactory.createScheduler());
                    }
                }
                // Every source is asked for the same startTime to endTime range, and each result
                // is keyed by its profile.
                Map<ProfileId, ListenableFuture<List<CalendarEvent>>> resultFutures = new HashMap<>();
                for (ProfileId calendarKey : mapOfScheduler.keySet()) {
                    resultFutures.put(calendarKey, mapOfScheduler.get(calendarKey).getEvents(startTime, endTime));
                }

                SettableFuture futureResults = SettableFuture.create();
                // The aggregator is given the count of pending profile futures and a
                // ResultCompleter wrapping futureResults, which the loop below blocks on.
                ResultAggregator resultCollector = new ResultAggregator<>(resultFutures.size(), new ResultCompleter(futureResults));
                for (Map.Entry<ProfileId, ListenableFuture<List<CalendarEvent>>> entry : resultFutures.entrySet()) {
                    // Futures.catching hands a ProfileUnavailableException from one profile to
                    // ProfileFallback instead of passing it on; other failures reach
                    // ProfileResultCallback. With the direct executor, both stages run on
                    // whichever thread completes the source future.
                    Futures.addCallback(Futures.catching(FluentFuture.from(entry.getValue()), ProfileUnavailableException.class, new ProfileFallback(resultCollector, entry), MoreExecutors.directExecutor()),
                            new ProfileResultCallback(entry.getKey(), resultCollector), MoreExecutors.directExecutor());
                }

                // Blocks until futureResults is set, then concatenates every profile's list into
                // one.
                for (Map.Entry<ProfileId, List<CalendarEvent>> entry : ((Map<ProfileId, List<CalendarEvent>>) futureResults.get()).entrySet()) {
                    list.addAll(entry.getValue());
                }
            } catch (Exception ex) {
                // get() clears the thread's interrupt flag when it throws InterruptedException, so
                // the flag is set again before falling back like any other failure.
                if (ex instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                Logger2.warn("Unable to load cross-profile calendar events", ex);
                // Fallback: reads events for the same range from the local calendar.
                list.addAll(CalendarEvents.fetch(state.context, startTime, endTime, 2));
            }
        } else {
            list.addAll(CalendarEvents.fetch(state.context, startTime, endTime, 2));
        }
        // Sorts by CalendarEvent's natural order and keeps at most the first two; for example,
        // five events yield the two that sort first, and a single event yields a one-element list.
        // The returned list cannot be modified.
        Collections.sort(list);
        return Collections.unmodifiableList(list.size() > 2 ? list.subList(0, 2) : list);
    }

    @Override
    protected final void onPostExecute(List<CalendarEvent> events)
    {
        TimingVariable timingVariable;
        if (enabled) {
            timingVariable = TimingVariable.CONNECT_API;
        } else {
            timingVariable = TimingVariable.FETCH_SINGLE_PROFILE_CALENDAR;
        }
        // CONNECT_API is reported whenever settings were enabled in the background, even if that
        // run fell back to the local calendar.
        Analytics.sendTiming(createdAt, EventCategory.BEDTIME, timingVariable);
        BedtimeController controller = this.controller;
        Bedtime state = controller.getState();
        // A new Bedtime is built only when the events differ from the stored overrides. applyState
        // is called either way, so the state-change alarm is rescheduled even when nothing
        // changed.
        if (!Objects.equals(state.overrides, events)) {
            BedtimeBuilder builder = state.toBuilder();
            builder.overrides = events;
            state = new Bedtime(builder);
        }
        controller.applyState(state);
    }
}

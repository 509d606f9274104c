/*
 * Loads up to two calendar events between startMillis and endMillis on a background thread. When
 * the cross-profile helper allows it, events from both profiles are loaded in parallel and merged.
 * If that path throws, or the helper does not allow it, the single-profile loader is used with the
 * same limit of two. onPostExecute logs the timing under a metric chosen by the cross-profile
 * flag. It replaces the host's overrides only when the list changed.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

final class LoadCalendarEventsTask extends AsyncTask {
    private final SleepController host;
    private final long startMillis;
    private final long endMillis;
    private final long startedAt;
    private boolean crossProfileEnabled;

    @Override
    protected final Object doInBackground(Object[] voids) {
        Void[] params = (Void[])voids;
        crossProfileEnabled = host.appComponents.crossProfileHelper.canInteractAcrossProfiles2();
        CrossProfileHelper helper = host.appComponents.crossProfileHelper;
        long start = startMillis;
        long end = endMillis;
        ThreadUtils.assertNotMainOrAlarmThread();
        List events = new ArrayList<>();
        if (helper.canInteractAcrossProfiles2()) {
            try {
                RingtoneProviderFactory calendars = helper.settings;
                Context context = calendars.context;
                // Both checks compare against null and never match.
                if (Objects.equals(null, ProfileKind.WORK)) {
                    Objects.requireNonNull(new CalendarProfiles(context).connector);
                } else if (Objects.equals(null, ProfileKind.PERSONAL)) {
                    Objects.requireNonNull(new CalendarProfiles(context).connector);
                }
                new CalendarProfiles(context, null);
                // The profile whose value is 0 reads the calendar directly through CalendarAccess;
                // the other profile gets its source from createProfileSource.
                ProfileId[] profiles = {CalendarProfiles.FIRST_PROFILE, CalendarProfiles.SECOND_PROFILE};
                Map<ProfileId, EventQuery> sourceMap = new HashMap<>();
                for (int i = 0; i < 2; i++) {
                    ProfileId profile = profiles[i];
                    EventQuery source;
                    if (profile.value == 0) {
                        AlarmEventRepository reader = new AlarmEventRepository(calendars.context);
                        source = new ProviderEventQuery(reader);
                    } else {
                        source = calendars.createProvider();
                    }
                    sourceMap.put(profile, source);
                }
                EventSourceMap eventSources = new EventSourceMap(sourceMap);
                Map pending = new HashMap<>();
                for (ProfileId profile : eventSources.eventSources.keySet()) {
                    // Every profile's load is started before any result is awaited, so the two
                    // loads can run at the same time.
                    pending.put(profile, eventSources.eventSources.get(profile).queryEvents(start, end));
                }
                SettableFuture resultFuture = SettableFuture.create();
                int size = pending.size();
                ResultCompleter completer = new ResultCompleter(resultFuture);
                // The aggregator is sized to the number of pending profiles; each profile's result
                // or fallback is reported to it, and it completes resultFuture through the
                // completer.
                ResultAggregator aggregator = new ResultAggregator<>(size, completer);
                // Collect every profile's events; a profile that fails falls back via the aggregator.
                for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
                    ListenableFuture profileFuture = FluentFuture.from((ListenableFuture) entry.getValue());
                    ProfileFallback fallback = new ProfileFallback(aggregator, entry);
                    Executor directExecutor = MoreExecutors.directExecutor();
                    // Only ProfileUnavailableException is caught here and handed to
                    // ProfileFallback; other failures propagate to resultFuture.get().
                    // The catching future listens to profileFuture on directExecutor.
                    ListenableFuture catching = Futures.catching(profileFuture, ProfileUnavailableException.class, fallback, directExecutor);
                    ProfileId key = (ProfileId) entry.getKey();
                    Futures.addCallback(catching, new ProfileResultCallback(key, aggregator), MoreExecutors.directExecutor());
                }
                // Blocks the background thread until every profile has reported; a failure or
                // interruption here jumps to the catch block below.
                Map results = (Map) resultFuture.get();
                List crossProfileEvents = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
                    crossProfileEvents.addAll((Collection) entry.getValue());
                }
                Collections.sort(crossProfileEvents, CalendarEvent.COMPARATOR);
                // Keeps the first two events by CalendarEvent.COMPARATOR across both profiles;
                // with five merged events only the two earliest in that order remain.
                events.addAll(crossProfileEvents.size() > 2
                        ? crossProfileEvents.subList(0, 2) : crossProfileEvents);
            } catch (Exception ex) {
                // Restores the interrupt flag that get() cleared before falling back.
                if (ex instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                Logger2.error("Unable to load cross-profile calendar events", ex);
                // The fallback uses the same window and the same limit of two as the cross-profile
                // path.
                events.addAll(CalendarEvents.loadEvents(
                        helper.context, start, end, 2));
            }
        } else {
            events.addAll(CalendarEvents.loadEvents(
                    helper.context, start, end, 2));
        }

        // A final natural-order sort is applied on both paths, and the list is returned read-only.
        Collections.sort(events);
        return Collections.unmodifiableList(events);

    }

    @Override
    protected final void onPostExecute(Object obj) {
        List events = (List)obj;
        TimingMetric timingMetric =
                crossProfileEnabled
                        ? TimingMetric.FETCH_CROSS_PROFILE_CALENDAR_EVENTS
                        : TimingMetric.FETCH_SINGLE_PROFILE_CALENDAR_EVENTS;
        AlarmUtils.logTiming(startedAt, EventCategory.BEDTIME, timingMetric);
        SleepController host = this.host;
        Bedtime bedtimeSettings = host.getSettings();
        // A new Bedtime is built only when the event list changed; applySettings is called in both
        // cases.
        if (!Objects.equals(bedtimeSettings.overrides, events)) {
            BedtimeBuilder builder = bedtimeSettings.toBuilder();
            builder.overrides = events;
            bedtimeSettings = new Bedtime(builder);
        }
        host.applySettings(bedtimeSettings);

    }

    public LoadCalendarEventsTask(SleepController host, long startMillis, long endMillis) {
        this.host = host;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        startedAt = SystemClock.elapsedRealtime();
    }
}

/*
 * Loads up to two calendar events in a time window on a background thread and stores them in the
 * model's settings. When cross-profile access is allowed it queries a source for each of two
 * profiles through futures and merges their results, falling back to the single-source DAO query
 * on any exception; otherwise it uses that DAO directly. The sorted, truncated list is compared
 * with the current settings before a new settings object is built. The load time is logged with an
 * event code that depends on cross-profile access.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

final class CalendarEventsLoadTask extends AsyncTask<Void, Void, List> {
    private final BedtimeModelImpl model;
    private final Clock clock;
    private final CalendarModel calendarSettings;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible to the main thread.
     */
    private boolean calendarEnabled;
    private final long startedAt;
    private final long startMillis;
    private final long endMillis;
    private final ClearcutEventTrackerImpl logger;

    public CalendarEventsLoadTask(BedtimeModelImpl model, Clock clock, CalendarModel calendarSettings, long startMillis,
            long endMillis, ClearcutEventTrackerImpl logger) {
        this.model = model;
        this.clock = clock;
        this.calendarSettings = calendarSettings;
        this.startedAt = clock.elapsedRealtime();
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.logger = logger;
    }

    @Override
    protected List doInBackground(Void... params) {
        calendarEnabled = calendarSettings.canAccessAcrossProfiles();
        List events = new ArrayList<>();
        long startMillis = this.startMillis;
        long endMillis = this.endMillis;
        if (calendarSettings.canAccessAcrossProfiles()) {
            try {
                RingtoneProviderFactory sourceProvider = calendarSettings.sourceProvider;
                Context context = sourceProvider.context;
                // throw null raises a NullPointerException, which the catch below turns into the
                // DAO fallback.
                if (context == null) {
                    throw null;
                }
                ProfileId[] profiles = {CalendarProfiles.FIRST_PROFILE, CalendarProfiles.SECOND_PROFILE};
                Map<ProfileId, EventQuery> sources = new HashMap<>();
                for (int i = 0; i < 2; i++) {
                    ProfileId profile = profiles[i];
                    EventQuery source;
                    // Profile value 0 reads from a local alarm event repository; the other profile
                    // uses the query source created by the provider factory.
                    if (profile.value == 0) {
                        AlarmEventRepository localProvider = new AlarmEventRepository(context);
                        source = new ProviderEventQuery(localProvider);
                    } else {
                        source = sourceProvider.createProvider();
                    }
                    sources.put(profile, source);
                }
                Map<ProfileId, Object> queries = new HashMap<>();
                for (ProfileId profile : sources.keySet()) {
                    // Each result is stored as a plain object and cast to ListenableFuture further
                    // down, so queryEvents must return one.
                    queries.put(profile, sources.get(profile).queryEvents(startMillis, endMillis));
                }
                // Every profile's query reports to the aggregator, which completes the pending result.
                SettableFuture pendingResult = SettableFuture.create();
                int size = queries.size();
                Objects.requireNonNull(pendingResult);
                ResultCompleter setter = new ResultCompleter(pendingResult);
                ResultAggregator aggregator = new ResultAggregator(size, setter);
                for (Map.Entry<ProfileId, Object> entry : queries.entrySet()) {
                    FluentFuture chained = FluentFuture.from((ListenableFuture) entry.getValue());
                    Class<ProfileUnavailableException> failureType = ProfileUnavailableException.class;
                    // A ProfileUnavailableException from one profile goes to the fallback instead of
                    // propagating through guarded.
                    ProfileFallback fallback = new ProfileFallback(aggregator, entry);
                    Executor executor = MoreExecutors.directExecutor();
                    // directExecutor runs the fallback and the callback on whichever thread
                    // completes the profile's future.
                    ListenableFuture guarded = Futures.catching(chained, failureType, fallback, executor);
                    ProfileId key = entry.getKey();
                    Futures.addCallback(guarded, new ProfileResultCallback(key, aggregator), executor);
                }
                // get() blocks this background thread until the aggregator completes the result;
                // its value is a map whose values are event collections, flattened here into one
                // list.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) pendingResult.get()).entrySet()) {
                    events.addAll((Collection) entry.getValue());
                }
            } catch (Exception ex) {
                // Restores the interrupt flag that was cleared when get() threw
                // InterruptedException, before falling back.
                if (ex instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                LogHelper.logWithCause(
                        CalendarModel.LOG.atSevere(),
                        "Unable to load cross-profile calendar events",
                        "com/android/deskclock/bedtime/calendar/data/impl/CalendarModelImpl",
                        "getCalendarEvents",
                        'E',
                        "CalendarModelImpl.java",
                        ex);
                // Falls back to the same DAO query used when cross-profile access is off.
                events.addAll(calendarSettings.eventDao.getCalendarEvents(
                        calendarSettings.context, startMillis, endMillis, 2));
            }
        } else {
            events.addAll(calendarSettings.eventDao.getCalendarEvents(
                    calendarSettings.context, startMillis, endMillis, 2));
        }
        // Sorting uses the elements' natural order, so events must be Comparable; at most the
        // first two are then kept, e.g. five events yield the first two after sorting and one
        // event yields a one-element list.
        Collections.sort(events);
        List upcomingCalendarEvents =
                events.size() > 2 ? events.subList(0, 2) : events;
        // The returned list cannot be modified, though a sublist still views the sorted ArrayList.
        return Collections.unmodifiableList(upcomingCalendarEvents);
    }

    @Override
    protected void onPostExecute(List calendarEvents) {
        long timeToLoadMills = this.clock.elapsedRealtime() - this.startedAt;
        // Event code 33 when cross-profile access was allowed, 32 otherwise.
        this.logger.logPlaybackEvent(this.calendarEnabled ? 33 : 32, null, timeToLoadMills);
        BedtimeSettings currentSettings = this.model.getSettings();
        // A new settings object is built only when the event list changed, but applySettings is
        // called either way.
        if (!Objects.equals(currentSettings.calendarFilters, calendarEvents)) {
            BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(currentSettings);
            builder.calendarFilters = calendarEvents;
            currentSettings = new BedtimeSettings(builder);
        }
        this.model.applySettings(currentSettings);
    }
}

/*
 * Holds the twenty-seven javax.inject Provider handles for the alarm code's collaborators as
 * public final fields, so one object can be passed around in place of many arguments. The
 * constructor assigns each field in parameter order and throws NullPointerException for fourteen
 * of them when they are null. The other thirteen may be null, so code that reads one of those
 * fields has to check for null before calling get() on it.
 */
package unnamed;

import javax.inject.Provider;

public final class AlarmComponents
{
    /**
     * The fields from alarmStore to executor must be non-null; the constructor rejects a null for
     * each of them.
     */
    public final Provider alarmStore;
    public final Provider alarmScheduler;
    public final Provider ringtoneCache;
    public final Provider notificationManager;
    public final Provider timeProvider;
    public final Provider preferences;
    public final Provider executor;
    /**
     * Fields calendarFactory through wakeLockManager are stored without a check and may be null.
     */
    public final Provider calendarFactory;
    public final Provider instanceStore;
    public final Provider ringtoneResolver;
    public final Provider volumeController;
    public final Provider vibrator;
    public final Provider wakeLockManager;
    public final Provider logger;
    public final Provider contextProvider;
    /**
     * The analytics and permissions fields may be null; logger, contextProvider, clock and
     * eventBus around them may not.
     */
    public final Provider analytics;
    public final Provider clock;
    public final Provider eventBus;
    public final Provider permissions;
    public final Provider alarmStatePolicy;
    public final Provider snoozePolicy;
    /**
     * The dismissPolicy, missedPolicy, sunrisePolicy, blackoutPolicy and fallbackStore fields may
     * be null; alarmStatePolicy, snoozePolicy and upcomingPolicy may not.
     */
    public final Provider dismissPolicy;
    public final Provider missedPolicy;
    public final Provider upcomingPolicy;
    public final Provider sunrisePolicy;
    public final Provider blackoutPolicy;
    public final Provider fallbackStore;

    /**
     * Checks run in parameter order, so the first null required argument decides the exception,
     * and the fields assigned before it are lost because no object is returned. For example, if
     * logger and clock are both null, the logger check throws first, after alarmStore through
     * wakeLockManager have been set. The exception has no message, so a stack trace does not show
     * which argument was null. If you add a required provider, add both a check and an assignment.
     */
    public AlarmComponents(final Provider alarmStore, final Provider alarmScheduler, final Provider ringtoneCache, final Provider notificationManager, final Provider timeProvider, final Provider preferences, final Provider executor, final Provider calendarFactory, final Provider instanceStore, final Provider ringtoneResolver, final Provider volumeController, final Provider vibrator, final Provider wakeLockManager, final Provider logger, final Provider contextProvider, final Provider analytics, final Provider clock, final Provider eventBus, final Provider permissions, final Provider alarmStatePolicy, final Provider snoozePolicy, final Provider dismissPolicy, final Provider missedPolicy, final Provider upcomingPolicy, final Provider sunrisePolicy, final Provider blackoutPolicy, final Provider fallbackStore) {
        if (alarmStore == null) {
            throw new NullPointerException();
        }
        this.alarmStore = alarmStore;
        if (alarmScheduler == null) {
            throw new NullPointerException();
        }
        this.alarmScheduler = alarmScheduler;
        if (ringtoneCache == null) {
            throw new NullPointerException();
        }
        this.ringtoneCache = ringtoneCache;
        if (notificationManager == null) {
            throw new NullPointerException();
        }
        this.notificationManager = notificationManager;
        if (timeProvider == null) {
            throw new NullPointerException();
        }
        this.timeProvider = timeProvider;
        if (preferences == null) {
            throw new NullPointerException();
        }
        this.preferences = preferences;
        if (executor == null) {
            throw new NullPointerException();
        }
        this.executor = executor;
        this.calendarFactory = calendarFactory;
        this.instanceStore = instanceStore;
        this.ringtoneResolver = ringtoneResolver;
        this.volumeController = volumeController;
        this.vibrator = vibrator;
        this.wakeLockManager = wakeLockManager;
        if (logger == null) {
            throw new NullPointerException();
        }
        this.logger = logger;
        if (contextProvider == null) {
            throw new NullPointerException();
        }
        this.contextProvider = contextProvider;
        this.analytics = analytics;
        if (clock == null) {
            throw new NullPointerException();
        }
        this.clock = clock;
        if (eventBus == null) {
            throw new NullPointerException();
        }
        this.eventBus = eventBus;
        this.permissions = permissions;
        if (alarmStatePolicy == null) {
            throw new NullPointerException();
        }
        this.alarmStatePolicy = alarmStatePolicy;
        if (snoozePolicy == null) {
            throw new NullPointerException();
        }
        this.snoozePolicy = snoozePolicy;
        this.dismissPolicy = dismissPolicy;
        this.missedPolicy = missedPolicy;
        if (upcomingPolicy == null) {
            throw new NullPointerException();
        }
        this.upcomingPolicy = upcomingPolicy;
        this.sunrisePolicy = sunrisePolicy;
        this.blackoutPolicy = blackoutPolicy;
        this.fallbackStore = fallbackStore;
    }
}

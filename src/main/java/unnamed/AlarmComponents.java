package unnamed;

/**
 * Bundle of providers. Some must be non-null and some are optional.
 */
public final class AlarmComponents
{
    public final Provider4 alarmStore;
    public final Provider4 alarmScheduler;
    public final Provider4 ringtoneCache;
    public final Provider4 notificationManager;
    public final Provider4 timeProvider;
    public final Provider4 preferences;
    public final Provider4 executor;
    public final Provider4 calendarFactory;
    public final Provider4 instanceStore;
    public final Provider4 ringtoneResolver;
    public final Provider4 volumeController;
    public final Provider4 vibrator;
    public final Provider4 wakeLockManager;
    public final Provider4 logger;
    public final Provider4 contextProvider;
    public final Provider4 analytics;
    public final Provider4 clock;
    public final Provider4 eventBus;
    public final Provider4 permissions;
    public final Provider4 alarmStatePolicy;
    public final Provider4 snoozePolicy;
    public final Provider4 dismissPolicy;
    public final Provider4 missedPolicy;
    public final Provider4 upcomingPolicy;
    public final Provider4 sunrisePolicy;
    public final Provider4 blackoutPolicy;
    public final Provider4 fallbackStore;

    /**
     * Required providers are checked in parameter order. The first null one throws
     * NullPointerException before the object is returned, so a caller never receives a partly
     * built instance. The required ones are alarmStore, alarmScheduler, ringtoneCache,
     * notificationManager, timeProvider, preferences, executor, logger, contextProvider, clock,
     * eventBus, alarmStatePolicy, snoozePolicy and upcomingPolicy.
     */
    public AlarmComponents(final Provider4 alarmStore, final Provider4 alarmScheduler, final Provider4 ringtoneCache, final Provider4 notificationManager, final Provider4 timeProvider, final Provider4 preferences, final Provider4 executor, final Provider4 calendarFactory, final Provider4 instanceStore, final Provider4 ringtoneResolver, final Provider4 volumeController, final Provider4 vibrator, final Provider4 wakeLockManager, final Provider4 logger, final Provider4 contextProvider, final Provider4 analytics, final Provider4 clock, final Provider4 eventBus, final Provider4 permissions, final Provider4 alarmStatePolicy, final Provider4 snoozePolicy, final Provider4 dismissPolicy, final Provider4 missedPolicy, final Provider4 upcomingPolicy, final Provider4 sunrisePolicy, final Provider4 blackoutPolicy, final Provider4 fallbackStore) {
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
        // calendarFactory through wakeLockManager are not checked and may be null, so users of
        // these fields must handle a null provider.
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
        // analytics is unchecked and may be null.
        this.analytics = analytics;
        if (clock == null) {
            throw new NullPointerException();
        }
        this.clock = clock;
        if (eventBus == null) {
            throw new NullPointerException();
        }
        this.eventBus = eventBus;
        // permissions is unchecked and may be null.
        this.permissions = permissions;
        if (alarmStatePolicy == null) {
            throw new NullPointerException();
        }
        this.alarmStatePolicy = alarmStatePolicy;
        if (snoozePolicy == null) {
            throw new NullPointerException();
        }
        this.snoozePolicy = snoozePolicy;
        // dismissPolicy and missedPolicy are unchecked and may be null, unlike the snooze and
        // upcoming policies around them.
        this.dismissPolicy = dismissPolicy;
        this.missedPolicy = missedPolicy;
        if (upcomingPolicy == null) {
            throw new NullPointerException();
        }
        this.upcomingPolicy = upcomingPolicy;
        // sunrisePolicy, blackoutPolicy and fallbackStore are unchecked and may be null.
        this.sunrisePolicy = sunrisePolicy;
        this.blackoutPolicy = blackoutPolicy;
        this.fallbackStore = fallbackStore;
    }
}

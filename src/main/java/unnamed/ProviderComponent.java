package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Optional;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Holds the eight models, or in the Provider constructors eight providers. Fields are typed Object
 * because their content depends on which constructor ran, and a field name matches its content
 * only in the Context constructor.
 */
public final class ProviderComponent {
   public final Object alarmModel;
   public final Object musicModel;
   public final Object cityModel;
   public final Object promoStatus;
   public final Object weatherManager;
   public final Object sharedModelProvider;
   public final Object timerModel;
   public final Object wearableSyncModel;

   /**
    * The trailing array is never read; it only gives this constructor a signature of its own.
    * Every argument except promoStatus is null-checked through getClass(), which throws on null.
    */
   public ProviderComponent(Provider sharedModelProvider, Provider cityModel, Provider alarmModel, Provider promoStatus, Provider weatherManager, Provider wearableSyncModel, Provider timerModel, Provider musicModel, char[] overloadTag) {
      sharedModelProvider.getClass();
      this.sharedModelProvider = sharedModelProvider;
      cityModel.getClass();
      this.cityModel = cityModel;
      alarmModel.getClass();
      this.alarmModel = alarmModel;
      this.promoStatus = promoStatus;
      weatherManager.getClass();
      this.weatherManager = weatherManager;
      wearableSyncModel.getClass();
      this.wearableSyncModel = wearableSyncModel;
      timerModel.getClass();
      this.timerModel = timerModel;
      musicModel.getClass();
      this.musicModel = musicModel;
   }

   /**
    * Same slots and checks as the other overloads; the two arrays only set the signature apart.
    */
   public ProviderComponent(Provider sharedModelProvider, Provider cityModel, Provider alarmModel, Provider promoStatus, Provider weatherManager, Provider wearableSyncModel, Provider timerModel, Provider musicModel, byte[] overloadTag, byte[] secondOverloadTag) {
      sharedModelProvider.getClass();
      this.sharedModelProvider = sharedModelProvider;
      cityModel.getClass();
      this.cityModel = cityModel;
      alarmModel.getClass();
      this.alarmModel = alarmModel;
      this.promoStatus = promoStatus;
      weatherManager.getClass();
      this.weatherManager = weatherManager;
      wearableSyncModel.getClass();
      this.wearableSyncModel = wearableSyncModel;
      timerModel.getClass();
      this.timerModel = timerModel;
      musicModel.getClass();
      this.musicModel = musicModel;
   }

   /**
    * promoStatus is the one argument allowed to be null.
    */
   public ProviderComponent(Provider sharedModelProvider, Provider cityModel, Provider alarmModel, Provider promoStatus, Provider weatherManager, Provider wearableSyncModel, Provider timerModel, Provider musicModel) {
      sharedModelProvider.getClass();
      this.sharedModelProvider = sharedModelProvider;
      cityModel.getClass();
      this.cityModel = cityModel;
      alarmModel.getClass();
      this.alarmModel = alarmModel;
      this.promoStatus = promoStatus;
      weatherManager.getClass();
      this.weatherManager = weatherManager;
      wearableSyncModel.getClass();
      this.wearableSyncModel = wearableSyncModel;
      timerModel.getClass();
      this.timerModel = timerModel;
      musicModel.getClass();
      this.musicModel = musicModel;
   }

   /**
    * Parameters come in a different order from the other overloads, so callers must match this
    * order. Both promoStatus and timerModel go unchecked here.
    */
   public ProviderComponent(Provider musicModel, Provider sharedModelProvider, Provider cityModel, Provider wearableSyncModel, Provider weatherManager, Provider promoStatus, Provider timerModel, Provider alarmModel, byte[] overloadTag) {
      musicModel.getClass();
      this.musicModel = musicModel;
      sharedModelProvider.getClass();
      this.sharedModelProvider = sharedModelProvider;
      cityModel.getClass();
      this.cityModel = cityModel;
      wearableSyncModel.getClass();
      this.wearableSyncModel = wearableSyncModel;
      weatherManager.getClass();
      this.weatherManager = weatherManager;
      this.promoStatus = promoStatus;
      this.timerModel = timerModel;
      alarmModel.getClass();
      this.alarmModel = alarmModel;
   }

   /**
    * The three arrays are never read; only the signature differs.
    */
   public ProviderComponent(Provider sharedModelProvider, Provider cityModel, Provider alarmModel, Provider promoStatus, Provider weatherManager, Provider wearableSyncModel, Provider timerModel, Provider musicModel, byte[] overloadTag, byte[] secondOverloadTag, byte[] thirdOverloadTag) {
      sharedModelProvider.getClass();
      this.sharedModelProvider = sharedModelProvider;
      cityModel.getClass();
      this.cityModel = cityModel;
      alarmModel.getClass();
      this.alarmModel = alarmModel;
      this.promoStatus = promoStatus;
      weatherManager.getClass();
      this.weatherManager = weatherManager;
      wearableSyncModel.getClass();
      this.wearableSyncModel = wearableSyncModel;
      timerModel.getClass();
      this.timerModel = timerModel;
      musicModel.getClass();
      this.musicModel = musicModel;
   }

   /**
    * The cast assumes the field holds a LazyDependencyProvider, as the Context constructor stores;
    * the other constructors store their Provider argument there.
    */
   public final CitySearchModel getSharedModel() {
      return ((LazyDependencyProvider)this.sharedModelProvider).get();
   }

   /**
    * Builds every model from the AppDependencies found for the context. Each model receives this
    * component before its fields are set, so model constructors must not read them. Provider
    * results are null-checked with getClass(); factory results and a few provider results are
    * passed on unchecked.
    */
   public ProviderComponent(Context context) {
      AppDependencies dependencies = AppComponentLookup.entryPoint(context, AppDependencies.class);
      // AlarmComponents' field names don't match contents either: in parameter order they hold the
      // context binding, the clock, the foreground tracker, the event tracker, the SharedHolder
      // factory, two optionals, a lazy, the connectivity monitor, the system state monitor, the
      // update listeners, a lazy, the clock settings, the default ringtone, the notification
      // channels, the sync settings factory, the backup scheduler, the connectivity monitor, the
      // date formats factory, the alarm event listeners, the notification factory, the bedtime
      // model, a lazy, the ringtone model and three lazies.
      AlarmComponents alarmComponents = dependencies.alarmComponents();
      Object alarmModelLogger = AlarmModel.logger;
      Context alarmContext = ((ApplicationContextProvider)alarmComponents.alarmStore).getContext();
      Clock alarmClock = (Clock)alarmComponents.alarmScheduler.get();
      alarmClock.getClass();
      ActivityForegroundTracker foregroundModel = (ActivityForegroundTracker)alarmComponents.ringtoneCache.get();
      foregroundModel.getClass();
      ClearcutEventTrackerImpl alarmAnalytics = (ClearcutEventTrackerImpl)alarmComponents.notificationManager.get();
      alarmAnalytics.getClass();
      SharedHolder alarmSharedHolder = ((AppContextFactory)alarmComponents.timeProvider).get();
      Optional firstOptional = (Optional)alarmComponents.preferences.get();
      firstOptional.getClass();
      Optional secondOptional = (Optional)alarmComponents.executor.get();
      secondOptional.getClass();
      Object firstLazy = alarmComponents.calendarFactory.get();
      firstLazy.getClass();
      MediaSessionBinder alarmExecutor = (MediaSessionBinder)alarmComponents.instanceStore.get();
      alarmExecutor.getClass();
      SystemStateMonitor alarmPermissions = (SystemStateMonitor)alarmComponents.ringtoneResolver.get();
      alarmPermissions.getClass();
      ResourceHolder alarmFeatures = (ResourceHolder)alarmComponents.volumeController.get();
      alarmFeatures.getClass();
      Object secondLazy = alarmComponents.vibrator.get();
      secondLazy.getClass();
      ClockSettingsRepository alarmMetrics = (ClockSettingsRepository)alarmComponents.wakeLockManager.get();
      alarmMetrics.getClass();
      DefaultRingtone alarmMusicConfig = (DefaultRingtone)alarmComponents.logger.get();
      alarmMusicConfig.getClass();
      NotificationSupport alarmNotificationSupport = (NotificationSupport)alarmComponents.contextProvider.get();
      alarmNotificationSupport.getClass();
      ResourceHolder alarmSettingsFeatures = ((SettingsProviderFactory)alarmComponents.analytics).get();
      BackupAlarmScheduler backupScheduler = (BackupAlarmScheduler)alarmComponents.clock.get();
      backupScheduler.getClass();
      MediaSessionBinder secondAlarmExecutor = (MediaSessionBinder)alarmComponents.eventBus.get();
      secondAlarmExecutor.getClass();
      AlarmDateFormats datePatterns = (AlarmDateFormats)((Factory)alarmComponents.permissions).get();
      AlarmTextLayout alarmTextLayout = (AlarmTextLayout)alarmComponents.alarmStatePolicy.get();
      alarmTextLayout.getClass();
      Object notificationFactory = alarmComponents.snoozePolicy.get();
      BedtimeModelImpl alarmNetworkMonitor = (BedtimeModelImpl)alarmComponents.dismissPolicy.get();
      alarmNetworkMonitor.getClass();
      Object thirdLazy = alarmComponents.missedPolicy.get();
      thirdLazy.getClass();
      RingtoneModel alarmRingtoneModel = (RingtoneModel)alarmComponents.upcomingPolicy.get();
      alarmRingtoneModel.getClass();
      Object fourthLazy = alarmComponents.sunrisePolicy.get();
      fourthLazy.getClass();
      Object fifthLazy = alarmComponents.blackoutPolicy.get();
      fifthLazy.getClass();
      Object sixthLazy = alarmComponents.fallbackStore.get();
      sixthLazy.getClass();
      AlarmNotificationFactory alarmNotificationFactory = (AlarmNotificationFactory)notificationFactory;
      AlarmModel alarmModel = new AlarmModel(this, alarmContext, alarmClock, foregroundModel, alarmAnalytics, alarmSharedHolder, firstOptional, secondOptional, (Lazy)firstLazy, alarmExecutor, alarmPermissions, alarmFeatures, (Lazy)secondLazy, alarmMetrics, alarmMusicConfig, alarmNotificationSupport, alarmSettingsFeatures, backupScheduler, secondAlarmExecutor, datePatterns, alarmTextLayout, alarmNotificationFactory, alarmNetworkMonitor, (Lazy)thirdLazy, alarmRingtoneModel, (Lazy)fourthLazy, (Lazy)fifthLazy, (Lazy)sixthLazy);

      // Here a component serves as a set of providers, and slot names don't match contents:
      // cityModel holds the context, alarmModel the clock, promoStatus the feature factory,
      // sharedModelProvider the connectivity monitor, timerModel the preferences, weatherManager
      // the clock settings, wearableSyncModel the widget state and musicModel the shared holder
      // factory.
      ProviderComponent cityFactory = dependencies.cityManagerFactory();
      Context cityContext = ((ApplicationContextProvider)cityFactory.cityModel).getContext();
      Clock cityClock = (Clock)((Provider)cityFactory.alarmModel).get();
      cityClock.getClass();
      ResourceHolder cityFeatures = (ResourceHolder)((Factory)cityFactory.promoStatus).get();
      MediaSessionBinder cityExecutor = (MediaSessionBinder)((Provider)cityFactory.sharedModelProvider).get();
      cityExecutor.getClass();
      SharedPreferences cityPreferences = (SharedPreferences)((Provider)cityFactory.timerModel).get();
      cityPreferences.getClass();
      ClockSettingsRepository cityMetrics = (ClockSettingsRepository)((Provider)cityFactory.weatherManager).get();
      cityMetrics.getClass();
      WidgetStateStore cityWidgetStatus = (WidgetStateStore)((Provider)cityFactory.wearableSyncModel).get();
      cityWidgetStatus.getClass();
      SharedHolder citySharedHolder = (SharedHolder)((Factory)cityFactory.musicModel).get();
      CityManager cityManager = new CityManager(this, cityContext, cityClock, cityFeatures, cityExecutor, cityPreferences, cityMetrics, cityWidgetStatus, citySharedHolder);

      // The DependencyBundle class serves the music and the wearable model, so a field holds one
      // thing for each: here A the context, B the preferences, C the event tracker, D the clock,
      // E the system state monitor, F the bedtime model, G the ringtone model, H the metrics
      // logger factory, I to L the four music provider components and M the injector.
      DependencyBundle musicDependencies = dependencies.musicModelDependencies();
      Object musicModelLogger = MusicModel.LOG;
      Context musicContext = ((ApplicationContextProvider)musicDependencies.providerA).getContext();
      SharedPreferences musicPreferences = (SharedPreferences)musicDependencies.providerB.get();
      musicPreferences.getClass();
      ClearcutEventTrackerImpl musicAnalytics = (ClearcutEventTrackerImpl)musicDependencies.providerC.get();
      musicAnalytics.getClass();
      Clock musicClock = (Clock)musicDependencies.providerD.get();
      musicClock.getClass();
      SystemStateMonitor musicPermissions = (SystemStateMonitor)musicDependencies.providerE.get();
      musicPermissions.getClass();
      BedtimeModelImpl musicNetworkMonitor = (BedtimeModelImpl)musicDependencies.providerF.get();
      musicNetworkMonitor.getClass();
      RingtoneModel musicRingtoneModel = (RingtoneModel)musicDependencies.providerG.get();
      musicRingtoneModel.getClass();
      SoundEventLogger eventBus = (SoundEventLogger)((Factory)musicDependencies.providerH).get();
      // The four component results and the injector are not null-checked.
      Object firstComponent = musicDependencies.providerI.get();
      Object secondComponent = musicDependencies.providerJ.get();
      Object thirdComponent = musicDependencies.providerK.get();
      Object fourthComponent = musicDependencies.providerL.get();
      ProviderInjector injector = (ProviderInjector)musicDependencies.providerM.get();
      ProviderComponent fourthProviderComponent = (ProviderComponent)fourthComponent;
      ProviderComponent thirdProviderComponent = (ProviderComponent)thirdComponent;
      ProviderComponent secondProviderComponent = (ProviderComponent)secondComponent;
      ProviderComponent firstProviderComponent = (ProviderComponent)firstComponent;
      // One music model per process: the one ClockFacade's AppComponents built (ModelsInitializer
      // builds it before this component), which plays, stops and vibrates for both facades.
      MusicModel musicModel = ClockFacade.INSTANCE.app.musicModel;

      PromoDependencies promoDependencies = dependencies.promoStatusDependencies();
      Object promoLogger = PromoStatus.logger;
      Context promoContext = promoDependencies.contextHolder.getContext();
      SharedPreferences promoPreferences = (SharedPreferences)((Provider)promoDependencies.preferencesProvider).get();
      promoPreferences.getClass();
      BedtimeFeatureChecker promoConfig = (BedtimeFeatureChecker)((Factory)promoDependencies.promoConfigFactory).get();
      LockController promoRepository = (LockController)((Provider)promoDependencies.promoRepositoryProvider).get();
      promoRepository.getClass();
      PromoStatus promoStatus = new PromoStatus(promoContext, promoPreferences, promoConfig, promoRepository, this);

      // Slots again hold providers: musicModel the context, sharedModelProvider the clock,
      // cityModel the event tracker, wearableSyncModel the widget state, weatherManager the DAO,
      // promoStatus the system state monitor, timerModel the connectivity monitor and alarmModel
      // the alarm event listeners. The DAO is not null-checked.
      ProviderComponent weatherFactory = dependencies.weatherManagerFactory();
      Context weatherContext = ((ApplicationContextProvider)weatherFactory.musicModel).getContext();
      Clock weatherClock = (Clock)((Provider)weatherFactory.sharedModelProvider).get();
      weatherClock.getClass();
      ClearcutEventTrackerImpl weatherAnalytics = (ClearcutEventTrackerImpl)((Provider)weatherFactory.cityModel).get();
      weatherAnalytics.getClass();
      // Built here rather than taken from a provider.
      LocationSource threadUtil = new LocationSource(0);
      WidgetStateStore weatherWidgetStatus = (WidgetStateStore)((Provider)weatherFactory.wearableSyncModel).get();
      weatherWidgetStatus.getClass();
      Object weatherDao = ((Provider)weatherFactory.weatherManager).get();
      SystemStateMonitor weatherPermissions = (SystemStateMonitor)((Provider)weatherFactory.promoStatus).get();
      weatherPermissions.getClass();
      MediaSessionBinder weatherExecutor = (MediaSessionBinder)((Provider)weatherFactory.timerModel).get();
      weatherExecutor.getClass();
      AlarmTextLayout weatherTextLayout = (AlarmTextLayout)((Provider)weatherFactory.alarmModel).get();
      weatherTextLayout.getClass();
      WeatherDao weatherRepository = (WeatherDao)weatherDao;
      WeatherManager weatherManager = new WeatherManager(this, weatherContext, weatherClock, weatherAnalytics, threadUtil, weatherWidgetStatus, weatherRepository, weatherPermissions, weatherExecutor, weatherTextLayout);

      ResourceHolder sharedFeatures = dependencies.deviceFeatures();
      TimerDependencies timerDependencies = dependencies.timerModelDependencies();
      Context timerContext = timerDependencies.contextHolder.getContext();
      SharedPreferences timerPreferences = (SharedPreferences)((Provider)timerDependencies.preferencesProvider).get();
      timerPreferences.getClass();
      Clock timerClock = (Clock)((Provider)timerDependencies.clockProvider).get();
      timerClock.getClass();
      NotificationSupport timerNotificationSupport = (NotificationSupport)((Provider)timerDependencies.notificationSupportProvider).get();
      timerNotificationSupport.getClass();
      SystemStateMonitor timerPermissions = (SystemStateMonitor)((Provider)timerDependencies.permissionCheckerProvider).get();
      timerPermissions.getClass();
      ClockSettingsRepository timerMetrics = (ClockSettingsRepository)((Provider)timerDependencies.metricsProvider).get();
      timerMetrics.getClass();
      ResourceHolder timerFeatures = (ResourceHolder)((Factory)timerDependencies.deviceFeaturesFactory).get();
      TimerModel timerModel = TimerModel.INSTANCE; // the program's one timer model, not a second one

      // Here A holds the event tracker, B the system state monitor, C the sync task dependencies,
      // D the update listeners, E the clock, F the text layout, G the default ringtone, H the
      // preferences, I the node cache, J the settings factory, K the clock settings, L the proxy
      // client and M the sync DAO.
      DependencyBundle wearableDependencies = dependencies.wearableSyncDependencies();
      Object wearableLogger = WearableAlarmSyncModel.LOG;
      SharedPreferences wearablePreferences = (SharedPreferences)wearableDependencies.providerH.get();
      wearablePreferences.getClass();
      Clock wearableClock = (Clock)wearableDependencies.providerE.get();
      wearableClock.getClass();
      ProxyClient proxyClient = (ProxyClient)wearableDependencies.providerL.get();
      proxyClient.getClass();
      TaskDeps wearableTimerDependencies = (TaskDeps)wearableDependencies.providerC.get();
      AlarmTextLayout wearableTextLayout = (AlarmTextLayout)wearableDependencies.providerF.get();
      wearableTextLayout.getClass();
      ClearcutEventTrackerImpl wearableAnalytics = (ClearcutEventTrackerImpl)wearableDependencies.providerA.get();
      wearableAnalytics.getClass();
      SystemStateMonitor wearablePermissions = (SystemStateMonitor)wearableDependencies.providerB.get();
      wearablePermissions.getClass();
      ResourceHolder wearableFeatures = (ResourceHolder)wearableDependencies.providerD.get();
      wearableFeatures.getClass();
      LocalNodeCache nodeProvider = (LocalNodeCache)wearableDependencies.providerI.get();
      nodeProvider.getClass();
      Object syncDao = wearableDependencies.providerM.get();
      ResourceHolder wearableSettingsFeatures = ((SettingsProviderFactory)wearableDependencies.providerJ).get();
      DefaultRingtone wearableMusicConfig = (DefaultRingtone)wearableDependencies.providerG.get();
      wearableMusicConfig.getClass();
      ClockSettingsRepository wearableMetrics = (ClockSettingsRepository)wearableDependencies.providerK.get();
      wearableMetrics.getClass();
      WearableAlarmSyncDAO wearableSyncDao = (WearableAlarmSyncDAO)syncDao;
      WearableAlarmSyncModel wearableSyncModel = new WearableAlarmSyncModel(wearablePreferences, wearableClock, proxyClient, wearableTimerDependencies, wearableTextLayout, wearableAnalytics, wearablePermissions, wearableFeatures, nodeProvider, wearableSyncDao, wearableSettingsFeatures, wearableMusicConfig, wearableMetrics, this);

      // Fields are set only after all eight models are built, and the two callbacks added next
      // come after every field holds its model.
      this.alarmModel = alarmModel;
      this.musicModel = musicModel;
      this.cityModel = cityManager;
      this.promoStatus = promoStatus;
      this.weatherManager = weatherManager;
      // The shared model is not built here; the provider gets the shared device features and this
      // component.
      this.sharedModelProvider = new LazyDependencyProvider(sharedFeatures, this);
      this.timerModel = timerModel;
      this.wearableSyncModel = wearableSyncModel;
      ((AlarmDataAccessor)this.cityModel).getNotifications().addListener((WeatherSetCallback)this.cityModel);
      ((AlarmDataAccessor)this.weatherManager).getTimers().addListener((WeatherCallback)this.weatherManager);
   }

   /**
    * Yet another parameter order; promoStatus, weatherManager and musicModel go unchecked.
    */
   public ProviderComponent(Provider cityModel, Provider alarmModel, Provider promoStatus, Provider sharedModelProvider, Provider timerModel, Provider weatherManager, Provider wearableSyncModel, Provider musicModel, byte[] overloadTag, char[] secondOverloadTag) {
      cityModel.getClass();
      this.cityModel = cityModel;
      alarmModel.getClass();
      this.alarmModel = alarmModel;
      this.promoStatus = promoStatus;
      sharedModelProvider.getClass();
      this.sharedModelProvider = sharedModelProvider;
      timerModel.getClass();
      this.timerModel = timerModel;
      this.weatherManager = weatherManager;
      wearableSyncModel.getClass();
      this.wearableSyncModel = wearableSyncModel;
      this.musicModel = musicModel;
   }
}

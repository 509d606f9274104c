package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Optional;

/**
 * Holds the eight models, or in the lub constructors eight providers. Fields are typed Object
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
   public ProviderComponent(lub sharedModelProvider, lub cityModel, lub alarmModel, lub promoStatus, lub weatherManager, lub wearableSyncModel, lub timerModel, lub musicModel, char[] overloadTag) {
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
   public ProviderComponent(lub sharedModelProvider, lub cityModel, lub alarmModel, lub promoStatus, lub weatherManager, lub wearableSyncModel, lub timerModel, lub musicModel, byte[] overloadTag, byte[] secondOverloadTag) {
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
   public ProviderComponent(lub sharedModelProvider, lub cityModel, lub alarmModel, lub promoStatus, lub weatherManager, lub wearableSyncModel, lub timerModel, lub musicModel) {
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
   public ProviderComponent(lub musicModel, lub sharedModelProvider, lub cityModel, lub wearableSyncModel, lub weatherManager, lub promoStatus, lub timerModel, lub alarmModel, byte[] overloadTag) {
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
   public ProviderComponent(lub sharedModelProvider, lub cityModel, lub alarmModel, lub promoStatus, lub weatherManager, lub wearableSyncModel, lub timerModel, lub musicModel, byte[] overloadTag, byte[] secondOverloadTag, byte[] thirdOverloadTag) {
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
    * the other constructors store their lub argument there.
    */
   public final CitySearchModel getSharedModel() {
      return ((LazyDependencyProvider)this.sharedModelProvider).b();
   }

   /**
    * Builds every model from the AppDependencies found for the context. Each model receives this
    * component before its fields are set, so model constructors must not read them. Provider
    * results are null-checked with getClass(); factory create() results and a few provider results
    * are passed on unchecked.
    */
   public ProviderComponent(Context context) {
      AppDependencies dependencies = (AppDependencies)klo.i(context, AppDependencies.class);
      AlarmComponents alarmComponents = dependencies.alarmComponents();
      Object alarmModelLogger = AlarmModel.logger;
      Context alarmContext = ((ContextHolder)alarmComponents.contextHolder).getContext();
      Clock alarmClock = (Clock)alarmComponents.clockProvider.b();
      alarmClock.getClass();
      ForegroundModel foregroundModel = (ForegroundModel)alarmComponents.foregroundModelProvider.b();
      foregroundModel.getClass();
      Analytics alarmAnalytics = (Analytics)alarmComponents.analyticsProvider.b();
      alarmAnalytics.getClass();
      SharedHolder alarmSharedHolder = ((SharedHolderFactory)alarmComponents.sharedHolderFactory).create();
      Optional firstOptional = (Optional)alarmComponents.optionalProvider.b();
      firstOptional.getClass();
      Optional secondOptional = (Optional)alarmComponents.secondOptionalProvider.b();
      secondOptional.getClass();
      Object firstLazy = alarmComponents.lazyProvider.b();
      firstLazy.getClass();
      BackgroundExecutor alarmExecutor = (BackgroundExecutor)alarmComponents.backgroundExecutorProvider.b();
      alarmExecutor.getClass();
      AlarmPermissionChecker alarmPermissions = (AlarmPermissionChecker)alarmComponents.permissionCheckerProvider.b();
      alarmPermissions.getClass();
      DeviceFeatures alarmFeatures = (DeviceFeatures)alarmComponents.deviceFeaturesProvider.b();
      alarmFeatures.getClass();
      Object secondLazy = alarmComponents.secondLazyProvider.b();
      secondLazy.getClass();
      MetricsProvider alarmMetrics = (MetricsProvider)alarmComponents.metricsProvider.b();
      alarmMetrics.getClass();
      MusicConfig alarmMusicConfig = (MusicConfig)alarmComponents.musicConfigProvider.b();
      alarmMusicConfig.getClass();
      NotificationSupport alarmNotificationSupport = (NotificationSupport)alarmComponents.notificationSupportProvider.b();
      alarmNotificationSupport.getClass();
      DeviceFeatures alarmSettingsFeatures = ((SettingsProviderFactory)alarmComponents.settingsProviderFactory).create();
      BackupAlarmScheduler backupScheduler = (BackupAlarmScheduler)alarmComponents.backupSchedulerProvider.b();
      backupScheduler.getClass();
      BackgroundExecutor secondAlarmExecutor = (BackgroundExecutor)alarmComponents.secondBackgroundExecutorProvider.b();
      secondAlarmExecutor.getClass();
      DatePatternProvider datePatterns = ((DatePatternProviderFactory)alarmComponents.datePatternProviderFactory).create();
      AlarmTextLayout alarmTextLayout = (AlarmTextLayout)alarmComponents.textLayoutProvider.b();
      alarmTextLayout.getClass();
      Object notificationFactory = alarmComponents.notificationFactoryProvider.b();
      NetworkMonitor alarmNetworkMonitor = (NetworkMonitor)alarmComponents.networkMonitorProvider.b();
      alarmNetworkMonitor.getClass();
      Object thirdLazy = alarmComponents.thirdLazyProvider.b();
      thirdLazy.getClass();
      RingtoneModel alarmRingtoneModel = (RingtoneModel)alarmComponents.ringtoneModelProvider.b();
      alarmRingtoneModel.getClass();
      Object fourthLazy = alarmComponents.fourthLazyProvider.b();
      fourthLazy.getClass();
      Object fifthLazy = alarmComponents.fifthLazyProvider.b();
      fifthLazy.getClass();
      Object sixthLazy = alarmComponents.sixthLazyProvider.b();
      sixthLazy.getClass();
      AlarmNotificationFactory alarmNotificationFactory = (AlarmNotificationFactory)notificationFactory;
      AlarmModel alarmModel = new AlarmModel(this, alarmContext, alarmClock, foregroundModel, alarmAnalytics, alarmSharedHolder, firstOptional, secondOptional, (krl)firstLazy, alarmExecutor, alarmPermissions, alarmFeatures, (krl)secondLazy, alarmMetrics, alarmMusicConfig, alarmNotificationSupport, alarmSettingsFeatures, backupScheduler, secondAlarmExecutor, datePatterns, alarmTextLayout, alarmNotificationFactory, alarmNetworkMonitor, (krl)thirdLazy, alarmRingtoneModel, (krl)fourthLazy, (krl)fifthLazy, (krl)sixthLazy);

      // Here a component serves as a set of providers, and slot names don't match contents:
      // cityModel holds the context, alarmModel the clock, promoStatus the feature factory,
      // sharedModelProvider the executor, timerModel the preferences, weatherManager the metrics,
      // wearableSyncModel the widget status and musicModel the shared holder factory.
      ProviderComponent cityFactory = dependencies.cityManagerFactory();
      Context cityContext = ((ContextHolder)cityFactory.cityModel).getContext();
      Clock cityClock = (Clock)((lub)cityFactory.alarmModel).b();
      cityClock.getClass();
      DeviceFeatures cityFeatures = ((DepsProvider)cityFactory.promoStatus).create();
      BackgroundExecutor cityExecutor = (BackgroundExecutor)((lub)cityFactory.sharedModelProvider).b();
      cityExecutor.getClass();
      SharedPreferences cityPreferences = (SharedPreferences)((lub)cityFactory.timerModel).b();
      cityPreferences.getClass();
      MetricsProvider cityMetrics = (MetricsProvider)((lub)cityFactory.weatherManager).b();
      cityMetrics.getClass();
      NotificationDependencies cityWidgetStatus = (NotificationDependencies)((lub)cityFactory.wearableSyncModel).b();
      cityWidgetStatus.getClass();
      SharedHolder citySharedHolder = ((ContextHolderFactory)cityFactory.musicModel).create();
      CityManager cityManager = new CityManager(this, cityContext, cityClock, cityFeatures, cityExecutor, cityPreferences, cityMetrics, cityWidgetStatus, citySharedHolder);

      // ModelDependencies is shared with the wearable model, so each field carries two names; here
      // the first name of each pair applies.
      ModelDependencies musicDependencies = dependencies.musicModelDependencies();
      Object musicModelLogger = MusicModel.LOG;
      Context musicContext = ((ContextHolder)musicDependencies.contextOrAnalytics).getContext();
      SharedPreferences musicPreferences = (SharedPreferences)musicDependencies.preferencesOrPermissions.b();
      musicPreferences.getClass();
      Analytics musicAnalytics = (Analytics)musicDependencies.analyticsOrTimerDependencies.b();
      musicAnalytics.getClass();
      Clock musicClock = (Clock)musicDependencies.clockOrDeviceFeatures.b();
      musicClock.getClass();
      AlarmPermissionChecker musicPermissions = (AlarmPermissionChecker)musicDependencies.permissionsOrClock.b();
      musicPermissions.getClass();
      NetworkMonitor musicNetworkMonitor = (NetworkMonitor)musicDependencies.networkMonitorOrTextLayout.b();
      musicNetworkMonitor.getClass();
      RingtoneModel musicRingtoneModel = (RingtoneModel)musicDependencies.ringtoneModelOrMusicConfig.b();
      musicRingtoneModel.getClass();
      EventBus eventBus = ((EventBusFactory)musicDependencies.eventBusOrPreferences).create();
      // The four component results and the injector are not null-checked.
      Object firstComponent = musicDependencies.componentOrNodeProvider.b();
      Object secondComponent = musicDependencies.componentOrSettingsFactory.b();
      Object thirdComponent = musicDependencies.componentOrMetrics.b();
      Object fourthComponent = musicDependencies.componentOrProxyClient.b();
      ProviderInjector injector = (ProviderInjector)musicDependencies.injectorOrSyncDao.b();
      ProviderComponent fourthProviderComponent = (ProviderComponent)fourthComponent;
      ProviderComponent thirdProviderComponent = (ProviderComponent)thirdComponent;
      ProviderComponent secondProviderComponent = (ProviderComponent)secondComponent;
      ProviderComponent firstProviderComponent = (ProviderComponent)firstComponent;
      // One music model per process: the one ClockFacade's AppComponents built (ModelsInitializer
      // builds it before this component), which plays, stops and vibrates for both facades.
      MusicModel musicModel = ClockFacade.INSTANCE.app.musicModel;

      PromoDependencies promoDependencies = dependencies.promoStatusDependencies();
      Object promoLogger = PromoStatus.logger;
      Context promoContext = ((ContextHolder)promoDependencies.contextHolder).getContext();
      SharedPreferences promoPreferences = (SharedPreferences)((lub)promoDependencies.preferencesProvider).b();
      promoPreferences.getClass();
      PromoConfig promoConfig = ((PromoConfigFactory)promoDependencies.promoConfigFactory).create();
      PromoRepository promoRepository = (PromoRepository)((lub)promoDependencies.promoRepositoryProvider).b();
      promoRepository.getClass();
      PromoStatus promoStatus = new PromoStatus(promoContext, promoPreferences, promoConfig, promoRepository, this);

      // Slots again hold providers: musicModel the context, sharedModelProvider the clock,
      // cityModel the analytics, wearableSyncModel the widget status, weatherManager the DAO,
      // promoStatus the permission checker, timerModel the executor and alarmModel the text
      // layout. The DAO is not null-checked.
      ProviderComponent weatherFactory = dependencies.weatherManagerFactory();
      Context weatherContext = ((ContextHolder)weatherFactory.musicModel).getContext();
      Clock weatherClock = (Clock)((lub)weatherFactory.sharedModelProvider).b();
      weatherClock.getClass();
      Analytics weatherAnalytics = (Analytics)((lub)weatherFactory.cityModel).b();
      weatherAnalytics.getClass();
      // Built here rather than taken from a provider.
      ThreadUtil threadUtil = new ThreadUtil(0);
      NotificationDependencies weatherWidgetStatus = (NotificationDependencies)((lub)weatherFactory.wearableSyncModel).b();
      weatherWidgetStatus.getClass();
      Object weatherDao = ((lub)weatherFactory.weatherManager).b();
      AlarmPermissionChecker weatherPermissions = (AlarmPermissionChecker)((lub)weatherFactory.promoStatus).b();
      weatherPermissions.getClass();
      BackgroundExecutor weatherExecutor = (BackgroundExecutor)((lub)weatherFactory.timerModel).b();
      weatherExecutor.getClass();
      AlarmTextLayout weatherTextLayout = (AlarmTextLayout)((lub)weatherFactory.alarmModel).b();
      weatherTextLayout.getClass();
      WeatherDao weatherRepository = (WeatherDao)weatherDao;
      WeatherManager weatherManager = new WeatherManager(this, weatherContext, weatherClock, weatherAnalytics, threadUtil, weatherWidgetStatus, weatherRepository, weatherPermissions, weatherExecutor, weatherTextLayout);

      DeviceFeatures sharedFeatures = dependencies.deviceFeatures();
      TimerDependencies timerDependencies = dependencies.timerModelDependencies();
      Context timerContext = ((ContextHolder)timerDependencies.contextHolder).getContext();
      SharedPreferences timerPreferences = (SharedPreferences)((lub)timerDependencies.preferencesProvider).b();
      timerPreferences.getClass();
      Clock timerClock = (Clock)((lub)timerDependencies.clockProvider).b();
      timerClock.getClass();
      NotificationSupport timerNotificationSupport = (NotificationSupport)((lub)timerDependencies.notificationSupportProvider).b();
      timerNotificationSupport.getClass();
      AlarmPermissionChecker timerPermissions = (AlarmPermissionChecker)((lub)timerDependencies.permissionCheckerProvider).b();
      timerPermissions.getClass();
      MetricsProvider timerMetrics = (MetricsProvider)((lub)timerDependencies.metricsProvider).b();
      timerMetrics.getClass();
      DeviceFeatures timerFeatures = ((DepsProvider)timerDependencies.deviceFeaturesFactory).create();
      TimerModel timerModel = new TimerModel(timerContext, timerPreferences, timerClock, timerNotificationSupport, timerPermissions, timerMetrics, timerFeatures, this);

      // Here the second name of each ModelDependencies field applies.
      ModelDependencies wearableDependencies = dependencies.wearableSyncDependencies();
      Object wearableLogger = WearableAlarmSyncModel.logger;
      SharedPreferences wearablePreferences = (SharedPreferences)wearableDependencies.eventBusOrPreferences.b();
      wearablePreferences.getClass();
      Clock wearableClock = (Clock)wearableDependencies.permissionsOrClock.b();
      wearableClock.getClass();
      ProxyClient proxyClient = (ProxyClient)wearableDependencies.componentOrProxyClient.b();
      proxyClient.getClass();
      TimerDependencies wearableTimerDependencies = ((TimerDependenciesFactory)wearableDependencies.analyticsOrTimerDependencies).create();
      AlarmTextLayout wearableTextLayout = (AlarmTextLayout)wearableDependencies.networkMonitorOrTextLayout.b();
      wearableTextLayout.getClass();
      Analytics wearableAnalytics = (Analytics)wearableDependencies.contextOrAnalytics.b();
      wearableAnalytics.getClass();
      AlarmPermissionChecker wearablePermissions = (AlarmPermissionChecker)wearableDependencies.preferencesOrPermissions.b();
      wearablePermissions.getClass();
      DeviceFeatures wearableFeatures = (DeviceFeatures)wearableDependencies.clockOrDeviceFeatures.b();
      wearableFeatures.getClass();
      NodeProvider nodeProvider = (NodeProvider)wearableDependencies.componentOrNodeProvider.b();
      nodeProvider.getClass();
      Object syncDao = wearableDependencies.injectorOrSyncDao.b();
      DeviceFeatures wearableSettingsFeatures = ((SettingsProviderFactory)wearableDependencies.componentOrSettingsFactory).create();
      MusicConfig wearableMusicConfig = (MusicConfig)wearableDependencies.ringtoneModelOrMusicConfig.b();
      wearableMusicConfig.getClass();
      MetricsProvider wearableMetrics = (MetricsProvider)wearableDependencies.componentOrMetrics.b();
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
   public ProviderComponent(lub cityModel, lub alarmModel, lub promoStatus, lub sharedModelProvider, lub timerModel, lub weatherManager, lub wearableSyncModel, lub musicModel, byte[] overloadTag, char[] secondOverloadTag) {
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

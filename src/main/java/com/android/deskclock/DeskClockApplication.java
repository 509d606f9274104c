/*
 * Starts the app process and supplies its dependency component and WorkManager configuration.
 * onCreate first works out, once per process, whether it is running in a helper process; if so it
 * does only base startup and returns. Otherwise it installs the component, runs the registered
 * initializers phase by phase, may install a StrictMode VM policy fed by a large rule set, applies
 * a theme, registers lifecycle callbacks and starts optional startup work. onTerminate undoes the
 * shared alarm-database, weather-executor and model state that DataModel holds. The injected
 * Provider fields must be filled before onCreate gets past the helper-process check, because each
 * one is dereferenced there without a null check.
 */
package com.android.deskclock;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.StrictMode;

import java.util.Optional;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.google.android.material.color.DynamicColorsOptions;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ComponentSupplier;
import unnamed.BaseApplication;
import unnamed.Callbacks;
import unnamed.Checks;
import unnamed.ComponentBuilder;
import unnamed.ProviderComponent;
import unnamed.CounterFlagsHolder;
import unnamed.DataModel;
import unnamed.Defaults;
import unnamed.AlarmDao;
import unnamed.AlarmDatabase;
import unnamed.ExecutorFactory;
import unnamed.FeatureInitializer;
import unnamed.InitPhase;
import unnamed.InitRegistry;
import unnamed.Initializer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LazyDependencyProvider;
import unnamed.AppComponentRef;
import unnamed.Monitor;
import unnamed.PenaltyHandler;
import unnamed.PenaltyListener;
import unnamed.ProcessLifecycleCallbacks;
import unnamed.ProcessUtils;
import javax.inject.Provider;
import unnamed.Registrar;
import unnamed.ResultFactory;
import unnamed.SdkVersion;
import unnamed.ViolationRule;
import unnamed.StartupHelper;
import unnamed.StartupTracker;
import unnamed.StateHolder;
import unnamed.StrictModeConfig;
import unnamed.StrictModeInitializerReleaseImpl;
import unnamed.ThreadUtils;
import unnamed.TraceFactory;
import unnamed.TraceHelper;
import unnamed.ViolationRules;
import unnamed.WeatherManager;
import unnamed.StartupTrackerTask;
import unnamed.WeatherStarter;

/**
 * Serves two host contracts. createComponent satisfies ComponentSupplier and
 * getWorkManagerConfiguration satisfies Configuration.Provider, while onCreate and onTerminate
 * drive startup and teardown.
 */
public class DeskClockApplication extends BaseApplication implements ComponentSupplier,
        Configuration.Provider {

    /**
     * A blank final, assigned only in the static initializer below, so its value is fixed at 0
     * once the class is loaded.
     */
    public static final int initialFlag;

    /**
     * Raw provider for the InitRegistry whose per-phase initializers onCreate runs exactly once; a
     * second run fails the non-null check on its map.
     */
    public Provider registryProvider;

    /**
     * Cast at use to Application.ActivityLifecycleCallbacks and registered near the end of
     * onCreate, after the Callbacks instance.
     */
    public Provider lifecycleCallbacksProvider;

    /**
     * Yields a StateHolder whose primary is a java.util.Optional of DynamicColorsOptions and whose
     * secondary must be the Application, since onCreate casts it to both Context and Application.
     */
    public Provider themeProvider;

    /**
     * Supplies the StrictModeInitializerReleaseImpl whose lightweight executor and shared rule
     * feed the StrictMode monitor; it is fetched even when the counter flag turns StrictMode setup
     * off.
     */
    public Provider strictModeInitializerProvider;

    /**
     * Read on every getWorkManagerConfiguration call, so each configuration built uses whatever
     * factory the provider returns at that moment.
     */
    public Provider workerFactoryProvider;

    /**
     * Gives a Guava Optional holding a WeatherStarter; the starter is started only when the
     * Optional is present.
     */
    public Provider startupTaskProvider;

    /**
     * Yields the FeatureInitializer, which is run only when SdkVersion.isSupported() returns true.
     */
    public Provider deferredInitProvider;

    static {
        initialFlag = 0;
        StartupTracker tracker = StartupTracker.INSTANCE;
        // The class-load trace is created only if the shared tracker has none yet, so a trace set
        // earlier is never replaced when this class loads.
        if (tracker.classLoadTrace == null) {
            tracker.classLoadTrace = TraceFactory.create();
        }
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        // A fresh Configuration is built on each call, with the injected worker factory so that
        // WorkManager creates workers through it, and with the minimum logging level set to 4.
        Configuration.Builder builder = new Configuration.Builder();
        androidx.work.WorkerFactory factory = (androidx.work.WorkerFactory) this.workerFactoryProvider.get();
        builder.setWorkerFactory(factory);
        builder.setMinimumLoggingLevel(4);
        return builder.build();
    }

    @Override
    public final com.google.common.base.Optional createComponent() {
        // Reading the shared reference makes sure its holder is initialized first.
        AtomicReference componentRef = AppComponentRef.componentRef;
        // The builder gets this application plus new executor and result factories, and the result
        // is wrapped with Optional.of, so the returned Optional is never absent; a null from
        // build() would throw instead.
        ComponentBuilder builder = new ComponentBuilder();
        builder.application = this;
        builder.executorFactory = new ExecutorFactory(1);
        builder.resultFactory = new ResultFactory(Defaults.INSTANCE, 18);
        return com.google.common.base.Optional.of(builder.build());
    }

    @Override
    public final void onCreate() {
        // Work out once whether this is a helper process that only needs minimal startup.
        if (ProcessUtils.isAuxiliaryProcess == null) {
            // A process is treated as a helper if it is isolated, or if the name suffix from its
            // first colon onward is one of the listed names or starts with ":privileged_process".
            // For example, "com.android.deskclock:train" gives ":train" and counts as a helper,
            // while a name without a colon gives "" and does not.
            boolean auxiliary;
            if (!android.os.Process.isIsolated()) {
                String suffix = ProcessUtils.processSuffix;
                if (suffix == null) {
                    // A null process name leaves the suffix null, which is handled below as the
                    // main process, and ProcessUtils.processSuffix is left unset.
                    String processName = ProcessUtils.getProcessName();
                    if (processName == null) {
                        suffix = null;
                    } else {
                        // substring(colon) keeps the colon itself, which is why every case label
                        // starts with ':'. For example, "app:leakcanary" yields ":leakcanary".
                        int colon = processName.indexOf(':');
                        if (colon == -1) {
                            ProcessUtils.processSuffix = "";
                        } else {
                            ProcessUtils.processSuffix = processName.substring(colon);
                        }
                        suffix = ProcessUtils.processSuffix;
                    }
                }
                if (suffix != null) {
                    switch (suffix) {
                        case ":primes_lifeboat":
                        case ":learning_bg":
                        case ":train":
                        case ":leakcanary":
                            auxiliary = true;
                            break;
                        default:
                            // A prefix match, so a suffix such as ":privileged_process0" counts as
                            // a helper too; the empty suffix of the main process fails it.
                            auxiliary = suffix.startsWith(":privileged_process");
                            break;
                    }
                } else {
                    // An unknown process name is treated as the main process, so it gets full
                    // startup.
                    auxiliary = false;
                }
            } else {
                auxiliary = true;
            }
            // Cached in a static Boolean, so the detection above runs at most once per process and
            // later calls only read the result.
            ProcessUtils.isAuxiliaryProcess = auxiliary;
        }
        // Helper processes still call super.onCreate and StartupHelper.attach, but skip component
        // install, initializers, StrictMode, theming and every injected provider.
        if (ProcessUtils.isAuxiliaryProcess) {
            super.onCreate();
            StartupHelper.attach(this);
            return;
        }
        // On the main path the component is installed before super.onCreate runs, unlike the
        // helper path, which never installs it.
        AppComponentRef.install(this);
        super.onCreate();
        StartupTracker instance = StartupTracker.INSTANCE;
        // The session tracer is created only when tracing is enabled and none exists yet, so the
        // tracker task runs and the process lifecycle callbacks are registered at most once for
        // this tracker instance.
        if (TraceHelper.isEnabled() && instance.sessionTracer == null) {
            instance.sessionTracer = TraceFactory.create();
            TraceHelper.run(new StartupTrackerTask(instance, 0));
            registerActivityLifecycleCallbacks(new ProcessLifecycleCallbacks(instance, this));
        }
        // The default night mode is written only when it differs from 2, so the setter is skipped
        // when the mode already matches.
        if (AppCompatDelegate.getDefaultNightMode() != 2) {
            // Let every live instance pick up the changed mode.
            AppCompatDelegate.setDefaultNightMode(2);
        }
        InitRegistry registry = (InitRegistry) this.registryProvider.get();
        if (registry.started) {
            TraceHelper.reset();
        }
        // The initializer map is set to null after the loop below, so a second pass with the same
        // registry fails here with this message instead of running the initializers again.
        Checks.requireNonNull(registry.initializers, "init() was already called");
        // Phases run in InitPhase declaration order whatever the map's order, and phases with no
        // initializer are skipped. An initializer that throws aborts onCreate before the map is
        // cleared.
        for (InitPhase initPhase : InitPhase.values()) {
            Initializer initializer = registry.initializers.get(initPhase);
            if (initializer != null) {
                initializer.run();
            }
        }
        registry.initializers = null;
        // The StrictMode initializer is fetched unconditionally, but nothing below uses it unless
        // the counter flag is enabled.
        StrictModeInitializerReleaseImpl init = (StrictModeInitializerReleaseImpl)
                this.strictModeInitializerProvider.get();
        if (CounterFlagsHolder.INSTANCE.get().isCounterEnabled()) {
            // Any exception thrown while building or installing the policy is caught and logged
            // below. This includes the null-manufacturer check and the reflective call, and in
            // that case setVmPolicy is never reached and startup continues.
            try {
                Executor lightweightExecutor = init.lightweightExecutor;
                // Each register call passes an int flag value, a class name or an empty string,
                // and a site written as Class#method. registerSimple takes a flag and a single
                // string, and registerInit takes a flag, a name and a member. All go into the
                // resolver's rule sets, which are later built into the Monitor.
                ViolationRules resolver = new ViolationRules(lightweightExecutor);
                resolver.register(1048576, "com.google.android.gms.org.conscrypt.SSLParametersImpl", "com.google.android.gms.org.conscrypt.SSLParametersImpl#getNetworkSecurityPolicyMethod");
                resolver.register(1048576, "com.google.android.gms.org.conscrypt.SSLParametersFromImpl", "com.google.android.gms.org.conscrypt.SSLParametersImpl#getNetworkSecurityPolicy");
                resolver.register(65536, "android.os.ParcelFileDescriptor", "com.google.android.gms.feedback.FileTeleporter#openParcelFileDescriptor");
                resolver.register(1048576, "", "com.google.android.chimera.container.internal.ViewCreator#createView");
                resolver.register(1048576, "", "com.google.android.gms.security.ProviderInstaller#insertProvider");
                resolver.register(1048576, "", "com.google.android.gms.org.conscrypt.Platform#getFileDescriptor");
                resolver.register(1048576, "", "com.google.android.gms.org.conscrypt.ConscryptFileDescriptorSocket#startHandshake");
                resolver.register(1048576, "", "com.google.android.gms.org.conscrypt.Platform#setCurveName");
                resolver.register(16777216, "", "com.google.android.gms.common.internal.GmsClientSupervisorImpl$GmsClientConnectionStatus#bindService");
                resolver.register(1048576, "", "com.google.android.gms.cloudmessaging.CloudMessagingReceiver#handleMessage");
                resolver.register(8388608, "", "com.google.android.gms.maps.MapView#onCreate");
                resolver.register(8388608, "", "android.view.View#buildDrawingCache");
                resolver.register(8388608, "", "com.google.android.libraries.maps.SupportMapFragment$MapFragmentDelegate#onCreateView");
                resolver.register(8388608, "", "com.google.android.gms.maps.SupportMapFragment$MapFragmentDelegate#onCreateView");
                resolver.register(1048576, "", "com.google.android.gms.common.util.WorkSourceUtil#getAddMethod");
                resolver.register(1048576, "", "com.google.android.gms.common.util.WorkSourceUtil#getAddWithNameMethod");
                resolver.register(1048576, "", "com.google.android.gms.common.util.WorkSourceUtil#getSizeMethod");
                resolver.register(1048576, "", "com.google.android.gms.common.util.WorkSourceUtil#getGetMethod");
                resolver.register(1048576, "", "com.google.android.gms.common.util.WorkSourceUtil#getGetNameMethod");
                resolver.register(1048576, "", "com.google.android.gms.common.util.WorkSourceUtil#getIsEmptyMethod");
                resolver.register(1048576, "com.google.android.gms.org.conscrypt.Platform", "com.google.android.gms.org.conscrypt.Platform#setSSLParametersOnImpl");
                resolver.register(1048576, "com.google.android.gms.org.conscrypt.Platform", "com.google.android.gms.org.conscrypt.Platform#getSSLParametersFromImpl");
                resolver.registerInit(1048576, ":com.google.android.gms", "<clinit>");
                resolver.register(1048576, "", "androidx.core.app.ActivityCompat#shouldShowRequestPermissionRationale");
                resolver.register(1048576, "", "android.support.v7.widget.ViewUtils#makeOptionalFitsSystemWindows");
                resolver.register(1048576, "", "android.support.v7.widget.ViewUtils#computeFitSystemWindows");
                resolver.register(1048576, "", "com.google.android.apps.photosgo.systemui.SystemUiSetters#forceDispatchApplyWindowInsets");
                resolver.register(1048576, "", "androidx.core.view.WindowInsetsCompat#<clinit>");
                resolver.register(1048576, "", "androidx.core.view.WindowInsetsCompat#init");
                resolver.register(1048576, "", "androidx.core.view.WindowInsetsCompat#toWindowInsetsCompat");
                resolver.register(1048576, "", "androidx.core.view.WindowInsetsCompat#copyRootViewBounds");
                resolver.register(1048576, "", "androidx.core.view.ViewCompat#dispatchApplyWindowInsets");
                resolver.register(1048576, "", "androidx.core.graphics.TypefaceCompat#findFromCache");
                resolver.register(1048576, "", "androidx.core.graphics.TypefaceCompat#<clinit>");
                resolver.register(1048576, "", "androidx.core.graphics.TypefaceCompat#create");
                resolver.register(1048576, "", "androidx.core.os.TraceCompat#<clinit>");
                resolver.register(1048576, "", "androidx.core.os.TraceCompat#beginSection");
                resolver.register(1048576, "", "androidx.tracing.Trace#<clinit>");
                resolver.register(1048576, "", "androidx.tracing.Trace#isEnabledFallback");
                resolver.register(1048576, "", "androidx.tracing.Trace#beginAsyncSectionFallback");
                resolver.register(1048576, "", "androidx.tracing.Trace#endAsyncSectionFallback");
                resolver.register(1048576, "", "androidx.core.view.ViewCompat#getAccessibilityDelegateThroughReflection");
                resolver.register(1048576, "", "androidx.transition.ViewUtilsBase#setTransitionVisibility");
                resolver.register(1048576, "", "android.support.v7.widget.DrawableUtils#getOpticalBounds");
                resolver.register(1048576, "", "android.support.v7.widget.ListPopupWindow#<clinit>");
                resolver.register(1048576, "", "android.support.v7.widget.MenuPopupWindow#<clinit>");
                resolver.register(1048576, "", "android.support.v7.widget.DropDownListView#<init>");
                resolver.register(1048576, "", "android.support.v7.widget.DropDownListView$Api30Impl#<clinit>");
                resolver.register(1048576, "", "androidx.core.content.res.ResourcesCompat$ThemeCompat#rebase");
                resolver.register(1048576, "", "androidx.core.provider.FontsContractCompat#buildTypeface");
                resolver.register(1048576, "", "android.support.v7.widget.SearchView$PreQAutoCompleteTextViewReflector#<init>");
                resolver.register(1048576, "", "android.support.v7.app.AppCompatDelegateImpl#ensureSubDecor");
                resolver.register(1048576, "", "android.support.v7.app.AppCompatDelegateImpl#createSubDecor");
                resolver.register(1048576, "", "android.support.v7.widget.ViewUtils#<clinit>");
                resolver.registerSimple(8388608, "com.android.internal.policy.DecorContext");
                resolver.register(1048576, "androidx.compose.ui.inspection.ComposeLayoutInspectorFactory", "androidx.compose.ui.inspection.ComposeLayoutInspectorFactory#createInspector");
                resolver.registerSimple(1048576, "Landroid/view/ViewDebug;->startRenderingCommandsCapture(Landroid/view/View;Ljava/util/concurrent/Executor;Ljava/util/concurrent/Callable;)Ljava/lang/AutoCloseable");
                resolver.register(1048576, "androidx.compose.ui.inspection.ComposeLayoutInspector", "androidx.compose.ui.inspection.ComposeLayoutInspector#hotReload");
                resolver.register(1048576, "", "androidx.sqlite.db.framework.FrameworkSQLiteDatabase$Companion$beginTransactionMethod$2#invoke");
                resolver.register(1048576, "", "androidx.sqlite.db.framework.FrameworkSQLiteDatabase$$ExternalSyntheticLambda4#invoke");
                resolver.register(2097152, "", "android.support.v7.app.AppLocalesMetadataHolderService#getServiceInfo");
                resolver.register(2097152, "", "androidx.core.provider.FontProvider#getProvider");
                resolver.register(1048576, "androidx.compose.ui.platform.BoundsHelperApi29Impl", "androidx.compose.ui.platform.BoundsHelperApi29Impl#currentWindowBounds");
                // The manufacturer is checked for null before toLowerCase is called on it. The
                // IllegalStateException thrown here is caught by the surrounding try, so
                // StrictMode setup is skipped and the failure is logged.
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer == null) {
                    throw new IllegalStateException("Device manufacturer is null, something is horribly " +
                            "wrong");
                } else {
                    // Both strings are lowercased with Locale.US, so the comparisons below do not
                    // depend on the device's default locale, such as one where 'I' lowercases to a
                    // dotless i.
                    String manufacturerCompare = Build.MANUFACTURER.toLowerCase(Locale.US);
                    String modelCompare = Build.MODEL.toLowerCase(Locale.US);
                    // The switch goes by string hash code, and each case confirms the match with
                    // equals, because different strings can share a hash code. A manufacturer
                    // matching no case adds no device-specific rules.
                    switch (manufacturerCompare.hashCode()) {
                        case -1240244679:
                            if (manufacturerCompare.equals("google")) {
                                // Models are matched exactly after lowercasing, so a model name
                                // not in this list, even one with an extra word, gets no extra
                                // rule.
                                if (modelCompare.equals("pixel 6")
                                        || modelCompare.equals("pixel 6 pro")
                                        || modelCompare.equals("pixel 6a")
                                        || modelCompare.equals("pixel 7")
                                        || modelCompare.equals("pixel 7 pro")
                                        || modelCompare.equals("pixel 8")
                                        || modelCompare.equals("pixel 8 pro")
                                        || modelCompare.equals("pixel 8a")
                                        || modelCompare.equals("pixel 9 pro xl")) {
                                    resolver.register(65536, "", "android.hardware.camera2" +
                                            ".CameraManager#openCamera");
                                }
                            }
                            break;
                        case -759499589:
                            if (manufacturerCompare.equals("xiaomi")) {
                                resolver.registerSimple(1048576, "Landroid/app/MiuiNotification;-><init>()V");
                            }
                            break;
                        case 1864941562:
                            if (manufacturerCompare.equals("samsung")) {
                                resolver.register(1048576, "", "com.google.android.material.color" +
                                        ".DynamicColors$2#isSupported");
                                resolver.register(8388608, "", "com.android.internal.policy.DecorView" +
                                        "#updateRoundedCornerStateIfNeeded");
                            }
                            break;
                    }
                }
                resolver.register(65536, "android.view.SurfaceControl", "android.view.SurfaceControl" +
                        "#finalize");
                resolver.register(65536, "android.view.DisplayEventReceiver", "android.view.InsetsController$InternalAnimationControlListener#onReady");
                resolver.register(65536, "android.os.FileUtils", "android.os.FileUtils#convertToModernFd");
                resolver.register(1048576, "", "j$.util.DesugarCollections#<clinit>");
                resolver.register(16777216, "", "android.accounts.AccountManager$AmsTask$Response#onResult");
                resolver.register(16777216, "", "android.accounts.AccountManager$17#run");
                resolver.register(65536, "sun.nio.fs.UnixSecureDirectoryStream", "sun.nio.fs.UnixSecureDirectoryStream#finalize");
                // An exact equality check, so these two rules apply only on that one release and
                // not on later ones.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    resolver.register(65536, "android.util.MemoryIntArray.finalize", "android.provider.Settings$NameValueCache#getStringForUser");
                    resolver.register(65536, "android.util.MemoryIntArray.finalize", "android.provider.Settings$NameValueCache#getStringsForPrefixStripPrefix");
                }
                resolver.register(1048576, "", "android.view.ViewTreeObserver#dispatchOnScrollChanged");
                resolver.registerSimple(1048576, "Landroid/view/ViewTreeObserver;->dispatchOnScrollChanged()V");
                resolver.registerSimple(1048576, "Landroid/graphics/Bitmap;");
                resolver.register(1048576, "com.android.car.ui.plugin.PluginVersionProviderImpl", "com.android.car.ui.plugin.PluginVersionProviderImpl#getAssignedPackageIdentifiers");
                resolver.register(65536, "android.bluetooth.BluetoothPbapClient.finalize", "android.bluetooth.BluetoothAdapter#getProfileProxy");
                // Registered only on exactly the P or Q releases.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    resolver.register(65536, "android.view.DisplayEventReceiver", "android.view.Choreographer#getInstance");
                }
                resolver.register(4194304, "com.google.apps.tiktok.inject.StartupAfterPackageReplacedListenerImpl", "com.google.apps.tiktok.inject.StartupAfterPackageReplacedListenerImpl#shouldRunListeners");
                resolver.register(4194304, "com.google.apps.tiktok.inject.StartupAfterPackageReplacedOneTryRunner", "com.google.apps.tiktok.inject.StartupAfterPackageReplacedOneTryRunner#shouldRunListeners");
                resolver.register(1048576, "com.google.apps.tiktok.tattletale.liveobjectsmonitor.LiveObjectsMonitor", "com.google.apps.tiktok.tattletale.liveobjectsmonitor.LiveObjectsMonitor#validateLiveObjects$java_com_google_apps_tiktok_tattletale_liveobjectsmonitor_live_objects_monitor");
                resolver.register(1048576, "", "com.google.protobuf.UnsafeUtil#getUnsafe");
                resolver.register(1048576, "", "io.flutter.view.AccessibilityViewEmbedder$ReflectionAccessors#<init>");
                resolver.register(1048576, "", "com.google.common.flogger.backend.android.AndroidPlatform#isVmStackPresent");
                resolver.register(1048576, "", "androidx.media3.exoplayer.audio.AudioTrackPositionTracker#<init>");
                resolver.register(1048576, "", "com.google.android.libraries.performance.primes.metrics.memory.MemoryUsageCapture#getOtherGraphicsPss");
                resolver.register(4194304, "", "com.google.android.libraries.performance.primes.flightrecorder.FlightRecordWriterImpl#write");
                resolver.register(1048576, "", "com.google.android.gles_jni.GLImpl#glBufferData");
                resolver.register(8388608, "", "io.flutter.embedding.engine.loader.FlutterLoader#startInitialization");
                resolver.register(1048576, "", "io.grpc.okhttp.OkHttpProtocolNegotiator$AndroidNegotiator#getSelectedProtocol");
                resolver.register(1048576, "", "io.grpc.okhttp.OkHttpProtocolNegotiator$AndroidNegotiator#configureTlsExtensions");
                resolver.register(524288, "io.grpc.okhttp.OkHttpClientTransport$4", "io.grpc.okhttp.OkHttpClientTransport$4#run");
                resolver.register(524288, "io.grpc.okhttp.OkHttpClientTransport$3", "io.grpc.okhttp.OkHttpClientTransport$3#run");
                resolver.register(524288, "com.android.okhttp.internal.io.RealConnection", "com.android.okhttp.internal.io.RealConnection#connectSocket");
                resolver.register(524288, "okhttp3.internal.connection.RealConnection", "okhttp3.internal.connection.RealConnection#connectSocket");
                resolver.register(524288, "okhttp3.internal.connection.ConnectPlan", "okhttp3.internal.connection.ConnectPlan#connectSocket");
                resolver.register(1048576, "okhttp3.internal.platform.android.StandardAndroidSocketAdapter$Companion", "okhttp3.internal.platform.android.StandardAndroidSocketAdapter$Companion#buildIfSupported");
                resolver.register(1048576, "okhttp3.internal.platform.AndroidPlatform$Companion", "okhttp3.internal.platform.AndroidPlatform$Companion#buildIfSupported");
                resolver.register(524288, "", "com.squareup.okhttp.mockwebserver.MockWebServer$3#acceptConnections");
                resolver.register(1048576, "", "okhttp3.internal.platform.AndroidPlatform$CloseGuard#get");
                resolver.register(8388608, "", "leakcanary.internal.AndroidHeapDumper$showToast$1#run");
                resolver.register(8388608, "", "android.widget.ToastPresenter#show");
                resolver.register(1048576, "", "curtains.internal.WindowSpy#getWindowField");
                resolver.register(1048576, "", "leakcanary.ServiceWatcher#getActivityThreadServices");
                resolver.register(1048576, "leakcanary.AppWatcher", "leakcanary.AppWatcher#manualInstall");
                resolver.register(1048576, "", "com.google.android.libraries.view.hierarchysnapshotter.WindowManagerUtil#getViewsAndLockFieldsFromWindowManagerGlobal");
                resolver.register(1048576, "", "com.google.android.libraries.view.hierarchysnapshotter.HierarchySnapshotter#getOverlayViewGroupAccessorMethod");
                resolver.register(1048576, "", "com.google.android.libraries.view.hierarchysnapshotter.HierarchySnapshotter#getGetOverlayViewGroup");
                resolver.register(1048576, "", "com.google.android.libraries.view.hierarchysnapshotter.compose.PackageHashNameMapKt#getDexFiles");
                resolver.register(1048576, "", "com.google.android.libraries.view.hierarchysnapshotter.compose.PackageHashNameMapKt#getEntriesArray");
                resolver.register(1048576, "", "com.facebook.flipper.plugins.inspector.descriptors.ViewDescriptor#<clinit>");
                resolver.register(1048576, "", "retrofit2.Retrofit$Builder#<init>");
                resolver.register(1048576, "", "com.google.accompanist.themeadapter.material3.Mdc3Theme#Mdc3Theme");
                resolver.register(16777216, "", "com.android.billingclient.api.ProxyBillingActivity#onActivityResult");
                resolver.register(32, "", "java/net/lingala/zip4j.ZipFile#getFileHeaders");
                resolver.register(1048576, "", "com.google.android.libraries.security.app.ActivityCaller#getMReferrer");
                resolver.register(16777216, "", "com.google.android.apps.search.googleapp.customtabs.features.partialcct.PartialCctScrimActivityPeer#onAccountChanged");
                resolver.registerSimple(16777216, "chimera-action:com.google.android.gms.safebrowsing.SafeBrowsingService.START");
                resolver.register(1048576, "", "com.android.webview.chromium.WebViewChromiumFactoryProviderForQ#create");
                resolver.registerSimple(1048576, "Ljava/nio/Buffer;->address:J");
                resolver.registerSimple(1048576, "Lsun/misc/Unsafe;");
                resolver.registerSimple(1048576, "Llibcore/io/Memory;");
                resolver.registerSimple(1048576, "Landroid/content/Context;->bindServiceAsUser");
                resolver.registerSimple(1048576, "Landroid/webkit/WebViewDelegate;-><init>");
                resolver.registerSimple(1048576, "Landroid/view/MotionEvent;->getEventTimeNano()J");
                resolver.registerSimple(1048576, "Landroid/webkit/WebChromeClient;->onReachedMaxAppCacheSize(JJLandroid/webkit/WebStorage$QuotaUpdater;)V");
                resolver.registerSimple(1048576, "Landroid/webkit/WebViewClient;->onUnhandledInputEvent(Landroid/webkit/WebView;Landroid/view/InputEvent;)V");
                resolver.registerSimple(1048576, "Landroid/view/View;->mViewFlags:I");
                resolver.register(1048576, "", "org.chromium.android_webview.SystemStateUtil#getPrimaryCpuAbiBitness");
                resolver.register(1048576, "", "org.chromium.content.browser.selection.SmartSelectionClient#<init>");
                resolver.register(1048576, "", "org.chromium.weblayer.WebViewCompatibilityHelper#getLibraryPaths");
                resolver.register(1048576, "", "org.chromium.weblayer.WebLayer$WebLayerLoader#<init>");
                resolver.register(1048576, "", "org.chromium.weblayer.WebLayer$WebLayerLoader#loadSync");
                resolver.register(1048576, "", "org.chromium.weblayer.WebLayer#loadAsync");
                resolver.register(1048576, "", "org.chromium.weblayer_private.interfaces.StrictModeWorkaround#apply");
                resolver.register(1048576, "", "org.chromium.media.AudioManagerAndroid#<clinit>");
                resolver.register(1048576, "", "android.webkit.WebViewFactory#getProvider");
                resolver.register(8388608, "", "android.webkit.WebView#<init>");
                resolver.register(8388608, "", "android.webkit.WebView#requestFocus");
                resolver.register(8388608, "", "android.webkit.WebView#onFocusChanged");
                resolver.register(8388608, "", "org.chromium.ui.gfx.ViewConfigurationHelper#<init>");
                resolver.register(8388608, "", "uv0#onConfigurationChanged");
                resolver.registerInit(8388608, "chromium-TrichromeWebViewGoogle", "onConfigurationChanged");
                resolver.registerInit(8388608, "chromium-SystemWebView", "onConfigurationChanged");
                resolver.registerInit(1048576, "chromium-SystemWebViewGoogle", "<clinit>");
                resolver.registerSimple(8388608, "Tried to access the API:ViewConfiguration which needs to have proper configuration from a non-UI Context:com.google.android.libraries.web.webview.ui.DelegatingApplicationContext@");
                resolver.register(8388608, "", "org.chromium.android_webview.PopupTouchHandleDrawable#show");
                resolver.register(1048576, "", "com.android.webview.chromium.WebViewChromium#onTouchEvent");
                resolver.register(1048576, "", "com.google.android.libraries.storage.storagelib.volumes.StorageManagerHelperImpl#getVolumeInfoForPath");
                resolver.register(1048576, "", "com.google.android.libraries.storage.storagelib.volumes.StorageManagerHelperImpl#getVolumes");
                resolver.register(1048576, "", "com.google.android.apps.nbu.paisa.common.localization.LocaleChangeActivityLifecycleCallbacks#getTokenField");
                resolver.register(1048576, "", "com.google.android.apps.nbu.paisa.common.localization.LocaleChangeActivityLifecycleCallbacks#getMainThreadField");
                resolver.register(1048576, "", "com.google.android.apps.messaging.shared.util.phone.TelephonySubscriptionInfoAsOfLMR1#invokeHiddenOnTelephonyManager");
                resolver.register(1048576, "", "com.google.android.apps.messaging.shared.util.phone.TelephonySubscriptionInfoAsOfLMR1#invokeHiddenOnTelephonyManagerBySlotId");
                resolver.register(1048576, "", "com.google.android.apps.messaging.shared.util.phone.TelephonySubscriptionInfoAsOfLMR1#getSlotId");
                resolver.register(1048576, "", "com.google.android.apps.messaging.util.sms.SmsPduHeaderHelper#<clinit>");
                resolver.register(1048576, "", "com.google.android.apps.searchlite.language.primary.PrimaryLanguageActivityLifecycleCallbacks#getMainThreadField");
                resolver.register(1048576, "", "com.google.android.apps.searchlite.language.primary.PrimaryLanguageActivityLifecycleCallbacks#getTokenField");
                resolver.register(1048576, "", "com.google.android.apps.kids.home.common.StatusBarHelper#setRecentsEnabled");
                // The shared rule from the StrictMode initializer is added to the custom rules
                // before they are built, so it becomes part of the Monitor's custom rule set.
                ViolationRule sharedHolder = init.sharedHolder;
                Object customRules = resolver.customRules;
                ((Registrar) customRules).register(sharedHolder);
                // The Monitor combines the resolver's executor with the built default and custom
                // rules. Its listenerExecutor is later used to deliver violations to the
                // PenaltyListener.
                Monitor monitor = new Monitor(resolver.executor,
                        resolver.defaultRules.build(), ((Registrar) customRules).build());
                // No entries are added to the builder, so the map is empty and the instance-limit
                // loop further down sets no limits.
                ImmutableMap limits = ImmutableMap.builderWithExpectedSize(4).buildOrThrow();
                if (limits == null) {
                    StringBuilder missing = new StringBuilder().append(" classInstanceLimits");
                    throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                }
                StrictModeConfig config = new StrictModeConfig(limits);
                // This first policy carries only a PenaltyHandler listener on a direct executor,
                // which runs the callback on the thread that reports the violation.
                StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
                Executor directExecutor = MoreExecutors.directExecutor();
                builder1.penaltyListener(directExecutor, new PenaltyHandler());
                // Copying the earlier policy keeps its penalty listener, and the detections added
                // next are layered on top of it.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(builder1.build());
                builder.detectLeakedClosableObjects();
                builder.detectLeakedSqlLiteObjects();
                builder.detectFileUriExposure();
                builder.detectLeakedRegistrationObjects();
                if (config.detectActivityLeaks) {
                    builder.detectActivityLeaks();
                }
                builder.detectContentUriWithoutPermission();
                // The newer detection methods are called only on the releases that provide them,
                // so on older releases these checks are not enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.detectCredentialProtectedWhileLocked();
                    builder.detectImplicitDirectBoot();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.detectUnsafeIntentLaunch();
                    builder.detectIncorrectContextUse();
                    builder.detectNonSdkApiUsage();
                }
                // This detection is looked up and called by reflection. If the lookup or the call
                // throws, control goes to the catch below and none of this policy is installed.
                if (Build.VERSION.SDK_INT >= 36) {
                    StrictMode.VmPolicy.Builder.class.getMethod("detectBlockedBackgroundActivityLaunch").invoke(builder);
                }
                // Each map entry becomes a class instance limit. With the empty map built above,
                // the loop body never runs.
                Iterator it = config.classInstanceLimits.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry next = (Map.Entry) it.next();
                    builder.setClassInstanceLimit((Class) next.getKey(), (Integer) next.getValue());
                }
                StrictMode.VmPolicy build = builder.build();
                PenaltyListener penaltyListener = new PenaltyListener(monitor);
                // The final policy adds the Monitor's PenaltyListener on the Monitor's executor,
                // on top of everything built so far. setVmPolicy then replaces the VM policy for
                // the whole process.
                StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder(build);
                builder2.penaltyListener(monitor.listenerExecutor, penaltyListener);
                StrictMode.setVmPolicy(builder2.build());
            } catch (Exception e) {
                // Logged at severe level with its cause, and startup continues without the VM
                // policy.
                StrictModeInitializerReleaseImpl.logger.atSevere().withCause(e)
                        .withInjectedLogSite("com/android/deskclock/common/strictmode" +
                                "/release/StrictModeInitializerReleaseImpl", "init", 30,
                                "StrictModeInitializerReleaseImpl.kt").log("Couldn't install VM interceptor");
            }
        }
        // The theme is chosen by whether the primary Optional holds DynamicColorsOptions. The
        // options object itself is not used after that, and only the resource id passed to
        // setTheme differs.
        StateHolder themeManager = (StateHolder) this.themeProvider.get();
        Optional dynamicColorsOptions = (Optional) themeManager.primary;
        if (dynamicColorsOptions.isPresent()) {
            DynamicColorsOptions options = (DynamicColorsOptions) dynamicColorsOptions.get();
            Context context = (Context) themeManager.secondary;
            // Theme with dynamic colors
            context.setTheme(2132084175);
        } else {
            Context context = (Context) themeManager.secondary;
            // Default theme
            context.setTheme(2132084168);
        }
        // The holder's secondary is used here as the Application. If it is any other Context, this
        // cast throws ClassCastException and onCreate fails.
        Application application = (Application) themeManager.secondary;
        Callbacks callbacks = new Callbacks();
        application.registerActivityLifecycleCallbacks(callbacks);
        registerActivityLifecycleCallbacks(
                (Application.ActivityLifecycleCallbacks) lifecycleCallbacksProvider.get());
        // attach is reached on both the helper path and the main path, always after
        // super.onCreate.
        StartupHelper.attach(this);
        // The provider is queried once for the presence check and again for the value, and the
        // starter is started only when that value is present.
        if (((com.google.common.base.Optional) startupTaskProvider.get()).isPresent()) {
            ((WeatherStarter) ((com.google.common.base.Optional) startupTaskProvider.get()).get()).start();
        }
        if (SdkVersion.isSupported()) {
            ((FeatureInitializer) deferredInitProvider.get()).initialize();
        }
    }

    @Override
    public final void onTerminate() {
        // The platform calls onTerminate only in emulated process environments, not on production
        // devices, so this teardown cannot be relied on to run.
        super.onTerminate();
        DataModel dataModel = DataModel.INSTANCE;
        // The shared DataModel state is torn down only on the main thread; assertMainThread
        // enforces this before any field is touched.
        ThreadUtils.assertMainThread();
        ProviderComponent component = dataModel.component;
        // A null component means there is nothing to tear down. Because the component is cleared
        // at the end, a second call does nothing.
        if (component != null) {
            SQLiteOpenHelper sQLiteOpenHelper = AlarmDao.databaseHelper;
            // The database helper is closed before its static reference is cleared, and the cached
            // database handles in both alarm stores are cleared as well. Any later use must
            // therefore open them again.
            if (sQLiteOpenHelper != null) {
                sQLiteOpenHelper.close();
                AlarmDao.databaseHelper = null;
            }
            AlarmDao.database = null;
            // The older alarm store shares that helper (AlarmDao.sharedHelper).
            AlarmDatabase.helper = null;
            AlarmDatabase.database = null;
            WeatherManager weatherManager = (WeatherManager) component.weatherManager;
            ExecutorService executorService = weatherManager.executor;
            // shutdown stops new tasks from being accepted but does not wait for running ones. The
            // executor field is then cleared, so nothing reuses the closed executor.
            if (executorService != null) {
                executorService.shutdown();
                weatherManager.executor = null;
            }
            ((LazyDependencyProvider) component.sharedModelProvider).reset();
            // The component is cleared last, once every resource reached through it has been
            // released.
            dataModel.component = null;
        }
    }
}

/*
 * A FallbackProvider whose get result is chosen by the integer kind set at construction. Some
 * kinds return Unit, true, or a newly made object such as a Handler or holder. Others look up
 * hidden SQLiteDatabase methods by reflection or probe for window-extension support, returning
 * null instead of throwing when the lookup fails. Kind 7 throws, and any value outside 0 to 14
 * uses the default branch.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.lang.reflect.Method;
import java.util.logging.Logger;

public final class ValueSupplier implements FallbackProvider {
    /**
     * Not validated; values without a case reach the default branch.
     */
    private final int kind;

    public ValueSupplier(int i) {
        kind = i;
    }

    @Override

    public final Object get() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Platform.create();
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Kind 3 returns true.
                int defaultCapacity = FlowProducer.defaultCapacity;
                return true;
            case 4:
                String[] namesForSession = SqliteNames.names;
                try {
                    // Reflection on a non-public method; any failure, including the method being
                    // absent, returns null instead of propagating.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    method.setAccessible(true);
                    return method;
                } catch (Throwable e) {
                    return null;
                }
            case 5:
                String[] namesForTransaction = SqliteNames.names;
                try {
                    // Uses the session getter's return type to find a four-argument
                    // beginTransaction; a missing getter, return type or method, or any reflection
                    // error, gives null.
                    Method findSessionGetter = SqliteReflection.findSessionGetter();
                    if (findSessionGetter != null) {
                        Class<?> returnType = findSessionGetter.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable e) {
                    return null;
                }
            case 6:
                Object obj = WindowLoaders.lock;
                try {
                    ClassLoader classLoader = WindowExtensions.class.getClassLoader();
                    // A null class loader yields no holder, and therefore null.
                    ResourceHolder holder = classLoader != null ? new ResourceHolder(classLoader, new ExtensionsProvider(classLoader)) : null;
                    if (holder == null) {
                        return null;
                    }
                    // A missing layout component also gives null.
                    WindowLayoutComponent windowLayoutComponent = holder.getWindowLayoutComponent2();
                    if (windowLayoutComponent == null) {
                        return null;
                    }
                    ExtensionsProvider extensionsProvider = new ExtensionsProvider(classLoader);
                    int apiLevelField = VersionHolder.apiLevel;
                    int apiLevel = VersionHolder.getApiLevel();
                    // Picks the layout class by extension API level: 2 and above get
                    // ExtensionWindowLayout, 1 gets LegacyExtensionWindowLayout, and 0 or below
                    // get EmptyWindowLayout; for example, level 5 fails the 9 and 6 checks and
                    // takes the >= 2 branch.
                    if (apiLevel >= 9) {
                        return new ExtensionWindowLayout(windowLayoutComponent, extensionsProvider);
                    }
                    if (apiLevel >= 6) {
                        return new ExtensionWindowLayout(windowLayoutComponent, extensionsProvider);
                    }
                    if (apiLevel >= 2) {
                        return new ExtensionWindowLayout(windowLayoutComponent, extensionsProvider);
                    }
                    if (apiLevel == 1) {
                        return new LegacyExtensionWindowLayout(windowLayoutComponent, extensionsProvider);
                    }
                    return new EmptyWindowLayout(0);
                } catch (Throwable e) {
                    return null;
                }
            case 7:
                // This kind throws IllegalStateException on each call to get.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            case 8:
                // Reading the static field makes Initializer's class initialization run if it has
                // not run yet; the result is Unit.
                Initializer instance = Initializer.instance;
                return Unit.INSTANCE;
            case 9:
                return new DefaultHolder((char[]) null);
            case 10:
                // Each call creates a new Handler bound to the main looper.
                return new Handler(Looper.getMainLooper());
            case 11:
                // Wraps a Handler on AlarmThread's looper in a HandlerExecutor, passing null and
                // false as its other arguments.
                Handler handler = new Handler(AlarmThread.getLooper());
                int defaultMode = HandlerExecutors.defaultMode;
                return new HandlerExecutor(handler, null, false);
            case 12:
                Logger2 startupLogger = StartupLogging.logger;
                // Builds a StartupConfig from the default instance, sets one bit in bitField and a
                // fixed configId, then wraps the built config into a result.
                MessageBuilder builder = StartupConfig.defaultInstance.newBuilder();
                builder.ensureMutable();
                StartupConfig config = (StartupConfig) builder.message;
                config.bitField = 2 | config.bitField;
                config.configId = 73177424;
                return ResultFactory.create(StateHolder.of(ConfigWrappers.wrap((StartupConfig) builder.build())), null);
            case 13:
                // The flag holder's element list is null-checked, then passed to
                // CollectionUtils.immutableCopy.
                ElementList elementList = CachedFlagHolderL.instance.getFlagHolder().getFlags().elements;
                Intrinsics.checkNotNullExpressionValue(elementList, "getElementList(...)");
                return CollectionUtils.immutableCopy(elementList);
            case 14:
                Logger2 failureLogger = FailureLogging.logger;
                return new DefaultHolder((char[]) null);
            default:
                // The default branch returns a Logger2 created from a fixed path string.
                Logger logger = LogSettings.logger;
                return Logger2.create("com/google/apps/tiktok/coroutines/TikTokExceptionHandlerKt");
        }
    }
}

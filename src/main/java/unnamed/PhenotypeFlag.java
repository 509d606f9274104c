/*
 * Resolves one flag value for the primes package. getValue builds the package name and starts a
 * background load. It then finds or registers the shared FlagHolder for that package, reads and
 * converts the raw value, lets an override replace it, and falls back to the default. The first
 * result is cached and returned by later calls without consulting the holder again. get() without
 * a context always throws. Static state in other classes ties the flags of a process together: the
 * holder registry, the update receiver and the overrides.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PhenotypeFlag<T> implements Supplier<T> {
    public static final int ZERO;
    /**
     * Starts as a store built from NoOpAction.NOOP. It is volatile, so any reassignment is seen at
     * once by other threads.
     */
    private static volatile FlagStore sStore;
    /**
     * Only one fixed key is used, so this holds at most the resolved value. ConcurrentHashMap
     * rejects null values.
     */
    private final Map<String, T> cache = new ConcurrentHashMap<>();
    private final T defaultValue;
    private final String flagName;
    private final Object lock = new Object();
    /**
     * Must be a FlagConfig at runtime, because getValue casts it and otherwise throws
     * ClassCastException.
     */
    private final FlagParser<T> reader;

    // Assigned here rather than inline so that reading ZERO initializes this class.
    static {
        ZERO = 0;
        sStore = new FlagStore(NoOpAction.NOOP);
    }

    public PhenotypeFlag(String str, T t, FlagParser<T> flagParser) {
        Checks.checkNotNull(t);
        this.flagName = str;
        this.defaultValue = t;
        this.reader = flagParser;
    }

    @Override
    public final T get() {
        // Records that a flag was read before a context existed, keeps the stack trace of the
        // first such read only, and then fails.
        PhenotypeContext.setBeforeContext = true;
        if (PhenotypeContext.setBeforeContextTrace == null) {
            PhenotypeContext.setBeforeContextTrace = new Exception();
        }
        throw new IllegalStateException("Must call PhenotypeContext.setContext() first");
    }

    public final T getValue(Context context) {
        Context applicationContext = context.getApplicationContext();
        Checks.checkNotNull(applicationContext);
        PhenotypeContext instance = PhenotypeContext.getInstance(applicationContext);
        T t = this.cache.get("");
        if (t != null) {
            return t;
        }
        synchronized (this.lock) {
            PhenotypeContext.accessedWithContext = true;
            if (PhenotypeContext.accessedWithContextTrace == null) {
                PhenotypeContext.accessedWithContextTrace = new Exception();
            }
            FlagConfig flagConfig = (FlagConfig) this.reader;
            String str = this.flagName;
            String str2 = "com.google.android.libraries.performance.primes";
            if (flagConfig.autoSubpackage) {
                Checks.checkArgument(!"com.google.android.libraries.performance.primes".contains("#"),
                        "Package %s cannot have an existing subpackage when used with the autoSubpackage option.",
                        "com.google.android.libraries.performance.primes");
                String packageName = instance.context.getPackageName();
                int length = String.valueOf(packageName).length();
                // Capacity 48 covers the 47-char base package plus "#". With app package "a.b",
                // the result is the base, "#" and "a.b", 51 chars.
                StringBuilder stringBuilder = new StringBuilder(length + 48);
                stringBuilder.append("com.google.android.libraries.performance.primes");
                stringBuilder.append("#");
                stringBuilder.append(packageName);
                str2 = stringBuilder.toString();
            }
            if (flagConfig.directBootAware) {
                Checks.checkState(true, "DirectBoot aware package %s can not access account-scoped flags.", str2);
            }
            // The load future goes to DisplayUtils.subscribeAndIgnore instead of being awaited, so
            // getValue carries on at once.
            DisplayUtils.subscribeAndIgnore(((ListeningExecutor) instance.getExecutor())
                    .submit(new FlagLoadTask(instance, str2, 1)));
            FlagRegistry flagRegistry = FlagHolder.REGISTRY;
            boolean z = flagConfig.directBootAware;
            String holderPackage = str2;
            Supplier<FlagHolder> holderSupplier = () -> new FlagHolder(instance, holderPackage, z);
            // The key uses only the package name, so flags of one package share one holder. The
            // directBootAware value of whichever caller created that holder is the one it keeps.
            FlagKey flagKey = FlagKey.of(str2, "");
            FlagHolder flagHolder = (FlagHolder) flagRegistry.flags.get(flagKey);
            if (flagHolder == null) {
                flagHolder = holderSupplier.get();
                // putIfAbsent settles races. Only the thread whose insert returned null wires up
                // callbacks; another thread adopts the stored holder and drops its own.
                FlagHolder flagHolder2 = (FlagHolder) ((ConcurrentFlagMap) flagRegistry.flags)
                        .putIfAbsent(flagKey, flagHolder);
                if (flagHolder2 == null) {
                    Context receiverContext = instance.context;
                    FlagRefreshCallback refreshCallback = new FlagRefreshCallback(flagHolder);
                    PhenotypeUpdateReceiver.callbacks.putIfAbsent(flagKey, refreshCallback);
                    // The update receiver is registered only once per process.
                    if (!PhenotypeUpdateReceiver.registered) {
                        synchronized (PhenotypeUpdateReceiver.lock) {
                            // Checked again under the lock, so two threads that both pass the
                            // outer test still register only one receiver.
                            if (!PhenotypeUpdateReceiver.registered) {
                                receiverContext.registerReceiver(new PhenotypeUpdateReceiver(),
                                        new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                PhenotypeUpdateReceiver.registered = true;
                            }
                        }
                    }
                    FlagObserver observer = new FlagObserver(flagHolder);
                    FlagUpdateCoordinator.listeners.putIfAbsent(flagKey, observer);
                } else {
                    flagHolder = flagHolder2;
                }
            }
            boolean stickyAccountSupport = flagHolder.stickyAccountSupport;
            Checks.checkArgument(true,
                    "Package %s cannot be registered both with and without stickyAccountSupport", str2);
            // A null raw value means the holder has none, and the override and default steps
            // decide.
            Object flagValue = flagHolder.getFlagValue(str);
            Object obj = null;
            Object obj2;
            if (flagValue == null) {
                obj2 = null;
            } else {
                try {
                    // A malformed proto surfaces as InvalidProtocolBufferException, which is an
                    // IOException, and a wrong input type as ClassCastException. Both are logged
                    // and treated as no value.
                    obj2 = flagConfig.objectConverter.convert(flagValue);
                } catch (ClassCastException | IOException e) {
                    Log.e("PhenotypeCombinedFlags",
                            str.length() != 0 ? "Invalid Phenotype flag value for flag ".concat(str)
                            : new String("Invalid Phenotype flag value for flag "), e);
                    obj2 = null;
                }
            }
            Context context2 = instance.context;
            Optional<FlagOverrides> optional = FlagConfig.sOverrides;
            Object obj3 = optional;
            // Overrides load once per process under the FlagConfig class lock and are shared by
            // every flag. An empty Optional is cached too, so loading is not retried.
            if (obj3 == null) {
                obj3 = FlagConfig.class;
                synchronized (obj3) {
                    if (FlagConfig.sOverrides == null) {
                        FlagConfig.sOverrides = TimerUtils.getHermeticFileOverrides(context2);
                    }
                    optional = FlagConfig.sOverrides;
                }
                obj3 = optional;
            }
            // When overrides are present the value comes from this flag's override entry, or from
            // the raw value if it has none. An override that fails to convert is logged and leads
            // to the default.
            if (optional.isPresent()) {
                // The lookup uses the fixed primes package, not the autoSubpackage name built
                // above, so every subpackage variant shares one override.
                String lookup = ((FlagOverrides) optional.get()).lookup(
                        PackageKeyFactory.of("com.google.android.libraries.performance.primes"), null, str);
                if (lookup != null) {
                    try {
                        obj = flagConfig.stringConverter.convert(lookup);
                    } catch (IllegalArgumentException | IOException e2) {
                        Log.e("PhenotypeCombinedFlags",
                                str.length() != 0 ? "Invalid Phenotype flag value for flag ".concat(str)
                                : new String("Invalid Phenotype flag value for flag "), e2);
                    }
                } else {
                    obj = obj2;
                }
            } else {
                obj = obj2;
            }
            // Reached on a missing raw value, a failed conversion or a failed override. The
            // default was given to the constructor's not-null check.
            if (obj == null) {
                obj = this.defaultValue;
            }
            this.cache.put("", (T) obj);
            return (T) obj;
        }
    }
}

/*
 * First stage of sampler setup, run on the executor. It wraps the remaining work in a
 * SamplerSetupTask and runs it at once if the user is already unlocked. Otherwise it registers a
 * receiver for USER_UNLOCKED that is given the task. The AtomicBoolean handed to that receiver is
 * also claimed by compareAndSet on the immediate path, so both paths can share one run-once flag.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.inject.Provider;
import dagger.Lazy;

public final class SamplerInitializer implements Runnable {
    public final Sampler sampler;
    public final Context context;
    public final SamplingStrategyFactory samplerFactory;
    public final Lazy configProvider;
    public final Provider storedConfigProvider;
    public final Executor executor;

    public SamplerInitializer(Sampler sampler, Context context, SamplingStrategyFactory samplerFactory, Lazy configProvider, Provider storedConfigProvider, Executor executor) {
        this.sampler = sampler;
        this.context = context;
        this.samplerFactory = samplerFactory;
        this.configProvider = configProvider;
        this.storedConfigProvider = storedConfigProvider;
        this.executor = executor;
    }

    @Override
    public final void run() {
        Sampler sampler = this.sampler;
        Context context = this.context;
        SamplingStrategyFactory samplerFactory = this.samplerFactory;
        Lazy configProvider = this.configProvider;
        Provider provider = this.storedConfigProvider;
        Executor executor = this.executor;
        Runnable setupTask = new SamplerSetupTask(sampler, samplerFactory, configProvider, provider, executor);
        // Defers setup until the user unlocks the device.
        if (!ContextUtils.isUserUnlocked(context)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.USER_UNLOCKED");
            AtomicBoolean atomicBoolean = new AtomicBoolean();
            UnlockReceiver unlockReceiver = new UnlockReceiver(atomicBoolean, setupTask);
            context.registerReceiver(unlockReceiver, intentFilter);
            // The re-check after registering covers an unlock that lands between the first check
            // and registration, when the broadcast may already have been sent. Winning
            // compareAndSet claims the flag before the receiver is removed and the task runs here.
            if (ContextUtils.isUserUnlocked(context) && atomicBoolean.compareAndSet(false, true)) {
                context.unregisterReceiver(unlockReceiver);
                setupTask.run();
                return;
            }
            // Still locked, or the flag was already taken; further work is left to the receiver.
            return;
        }
        setupTask.run();
    }
}

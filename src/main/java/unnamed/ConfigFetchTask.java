/*
 * Runnable that rebuilds a controller's shared sampler from configuration. It reads the sampling
 * probability from the controller's trace configurations and stores a new sampler in the
 * controller's atomic reference. If anything throws, it stores a sampler of probability zero
 * instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {
    public final SamplingController controller;

    public ConfigFetchTask(SamplingController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SamplingController controller = this.controller;
        try {
            AtomicReference<RandomSampler> atomicReference = controller.samplingResult;
            SamplerFactory samplerFactory = controller.samplerFactory;
            // Resolving the TikTok lazy here still affects control flow: if it throws, the catch
            // below installs the zero-probability sampler.
            TikTokTraceConfigurations tikTokConfig = controller.tikTokConfigs.get();
            atomicReference.set(samplerFactory.createSampler(controller.traceConfigs.get().samplingProbability));
        } catch (Throwable th) {
            // Any Throwable, errors included, turns sampling off rather than keeping the previous
            // sampler.
            controller.samplingResult.set(controller.samplerFactory.createSampler(0.0f));
        }
    }
}

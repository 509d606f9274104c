/*
 * Dagger factory that decides whether a trace listener is offered at all. It unwraps both optional
 * config providers and returns Absent when neither optional is present. Otherwise it returns an
 * optional holding a provider that forwards to the SamplingController provider. No controller is
 * built by this get(); one is requested only when the returned provider is called.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class OptionalTraceListenersProvider implements Factory<Optional2<Provider<TraceListener>>> {
    private final Provider<Optional2<Provider<TraceConfigurations>>> traceConfigsProvider;
    private final Provider<Optional2<Provider<TikTokTraceConfigurations>>> tikTokConfigsProvider;
    private final Provider<SamplingController> controllerProvider;

    public OptionalTraceListenersProvider(Provider<Optional2<Provider<TraceConfigurations>>> traceConfigsProvider, Provider<Optional2<Provider<TikTokTraceConfigurations>>> tikTokConfigsProvider, Provider<SamplingController> controllerProvider) {
        this.traceConfigsProvider = traceConfigsProvider;
        this.tikTokConfigsProvider = tikTokConfigsProvider;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public final Optional2<Provider<TraceListener>> get() {
        Optional2 listeners;
        // Both config providers must be InstanceFactory objects, whose get() answers the instance they
        // hold; any other provider fails the cast.
        Optional2 traceConfigs = (Optional2) ((InstanceFactory) this.traceConfigsProvider).get();
        Optional2 tikTokConfigs = (Optional2) ((InstanceFactory) this.tikTokConfigsProvider).get();
        Provider<SamplingController> controller = this.controllerProvider;
        // Only presence is tested; the inner config providers are never invoked here.
        if (!traceConfigs.isPresent() && !tikTokConfigs.isPresent()) {
            listeners = Absent.INSTANCE;
        } else {
            // The method reference binds the controller provider now but calls its get() each
            // time, so whether callers share one controller depends on that provider.
            Provider<TraceListener> listenerProvider = controller::get;
            listeners = Optional2.of(listenerProvider);
        }
        return listeners;
    }
}

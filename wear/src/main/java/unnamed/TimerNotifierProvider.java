package unnamed;

import javax.inject.Provider;

/** Hands out the app's timer notifier (a provider, so the component builds it once, on first use). */
public final class TimerNotifierProvider implements Provider<Object> {
    private final Provider<?> provider;

    public TimerNotifierProvider(Provider<?> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}

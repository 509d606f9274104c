package unnamed;

import javax.inject.Provider;

/** Hands out the app's firing controller (a provider, so the component builds it once, on first use). */
public final class ControllerProvider implements Provider<Object> {
    private final Provider<?> provider;

    public ControllerProvider(Provider<?> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}

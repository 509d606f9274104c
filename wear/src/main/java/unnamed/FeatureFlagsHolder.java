package unnamed;

import com.google.android.wearable.deskclock.flags.FeatureFlags;

import javax.inject.Provider;

/**
 * Where code outside the injected fields finds the app's feature flags: the app's component
 * (AppModule) hands its flags (FeatureFlagsRelease, read once, on first use) to {@link #instance}.
 */
public final class FeatureFlagsHolder {
    public static final FeatureFlagsHolder instance = new FeatureFlagsHolder();

    private volatile Provider<FeatureFlags> provider;

    private FeatureFlagsHolder() {}

    public void set(Provider<FeatureFlags> provider) {
        this.provider = provider;
    }

    public FeatureFlags get() {
        Provider<FeatureFlags> current = provider;
        if (current == null) {
            throw new IllegalStateException("The app's component hasn't set the feature flags");
        }
        return current.get();
    }
}

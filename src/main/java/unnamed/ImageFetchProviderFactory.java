/*
 * Dagger factory that builds a new ldf on every get() call from the injected provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ImageFetchProviderFactory implements Factory<ldf> {
    private final Provider provider;

    /**
     * Wraps the provider in a new ProviderHolder with the argument 2 and passes
     * ImageFetchService.class as both class arguments of ImageFetchBinding.
     */
    public static ldf createImageFetchProvider(Provider imageUrlFetchProviders) {
        ProviderHolder holder = new ProviderHolder(imageUrlFetchProviders, 2);
        return new ImageFetchBinding(holder, ImageFetchService.class, ImageFetchService.class);
    }

    public ImageFetchProviderFactory(Provider imageUrlFetchProviders) {
        this.provider = imageUrlFetchProviders;
    }

    @Override
    public final ldf get() {
        return createImageFetchProvider(this.provider);
    }
}

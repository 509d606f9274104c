package unnamed;

public final class ImageFetchProviderFactory implements Factory<ldf> {
    private final Provider3 provider;

    /**
     * Builds a new binding on every call, with nothing cached between calls.
     */
    public static ldf createImageFetchProvider(Provider4 imageUrlFetchProviders) {
        ProviderHolder holder = new ProviderHolder(imageUrlFetchProviders, 2);
        return new ImageFetchBinding(holder, ImageFetchService.class, ImageFetchService.class);
    }

    public ImageFetchProviderFactory(Provider3 imageUrlFetchProviders) {
        this.provider = imageUrlFetchProviders;
    }

    @Override
    public final ldf b() {
        return createImageFetchProvider(this.provider);
    }
}

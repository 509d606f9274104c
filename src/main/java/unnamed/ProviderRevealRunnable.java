package unnamed;

/**
 * The follow-up posted after a music provider that is not ready was sent to its store page: the
 * provider's tab is shown and made the current one, as a ready provider's is at once, so it is
 * there when the user comes back from installing it.
 */
final class ProviderRevealRunnable implements Runnable {
    private final DataModel dataModel;
    private final RingtoneType provider;

    ProviderRevealRunnable(DataModel dataModel, RingtoneType provider) {
        this.dataModel = dataModel;
        this.provider = provider;
    }

    @Override
    public final void run() {
        dataModel.setProviderVisible(provider, true);
        ClockRegistry.INSTANCE.setCurrentItem(provider);
    }
}

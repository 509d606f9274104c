package unnamed;

/**
 * Row for a provider. It has no wrapped value, so getSource is overridden to return the stored
 * provider.
 */
public final class ProviderItem extends RingtoneItem {
    public final RingtoneType provider;

    public ProviderItem(RingtoneType provider) {
        super(provider.hashCode() + 2131558541);
        this.provider = provider;
    }

    @Override
    public final int getViewType() {
        return 2131558541;
    }

    @Override
    public final RingtoneType getSource() {
        return provider;
    }
}

/*
 * Row asking about one provider for one request type. Its id is the provider's hash plus its
 * view-type constant, and getProvider exposes the provider.
 */
package unnamed;

final class ProviderRequestItem extends MusicItem {

    public final RingtoneType provider;
    public final RingtoneDataType requestType;

    public ProviderRequestItem(RingtoneType provider, RingtoneDataType requestType) {
        super(provider.hashCode() + 2131624252);
        this.provider = provider;
        this.requestType = requestType;
    }

    @Override
    public final int getViewType() {
        return 2131624252;
    }

    @Override
    public final RingtoneType getProvider() {
        return this.provider;
    }
}

/*
 * Information row for one ringtone provider. Its id is the provider's hash plus its view-type
 * constant, and getProvider exposes the provider to the holder that binds it.
 */
package unnamed;

public final class ProviderInfoItem extends MusicItem {

    public final RingtoneType provider;

    public ProviderInfoItem(RingtoneType provider) {
        super(provider.hashCode() + 2131624186);
        this.provider = provider;
    }

    @Override
    public final int getViewType() {
        return 2131624186;
    }

    @Override
    public final RingtoneType getProvider() {
        return this.provider;
    }
}

package unnamed;

import com.android.deskclock.R;

/** A music app offered by the music promo dialog. */
public final class MusicProviderItem extends ListItem<RingtoneType> {

    public MusicProviderItem(RingtoneType provider) {
        super(provider, provider.ordinal());
    }

    @Override
    public int getViewType() {
        return R.layout.music_promo_item;
    }
}

package unnamed;

import android.view.View;

import java.util.Objects;

/**
 * Click listener of the two buttons on a ProviderSectionViewHolder's status panel: kind 7 the
 * primary button (install or update the music app, else connect to it again), kind 8 the secondary
 * (hide the provider). Split out of SwitchClickListener (kinds 7 and 8), which merged unrelated
 * click listeners.
 */
public final class ProviderButtonClickListener implements View.OnClickListener {

    private final int kind;
    public final Object target;

    /**
     * A null holder is rejected here rather than at click time.
     */
    public ProviderButtonClickListener(ProviderSectionViewHolder holder, int i) {
        this.kind = i;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    /**
     * The byte array is never read. It only gives this constructor a distinct signature.
     */
    public ProviderButtonClickListener(ProviderSectionViewHolder holder, int i, byte[] unused) {
        this.kind = i;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 7:
                DataModel dataModel = DataModel.INSTANCE;
                RingtoneType musicProvider = (RingtoneType) ((ProviderSection) ((BaseViewHolder) this.target).boundItem).item;
                // The music model is only touched on the main thread.
                ThreadUtils.assertMainThread();
                // The status panel's action: install or update the app, else connect again.
                MusicDelegate delegate = ((MusicModel) dataModel.component.musicModel).getProvider(musicProvider);
                if (delegate.providerStatus.isUninstalled() || delegate.providerStatus.isUnusableVersion()) {
                    delegate.installOrUpgrade();
                } else {
                    delegate.connect(ActionType.BROWSE);
                }
                return;
            case 8:
                RingtoneType musicProvider2 = (RingtoneType) ((ProviderSection) ((BaseViewHolder) this.target).boundItem).item;
                DataModel.INSTANCE.setProviderVisible(musicProvider2, false);
                return;
        }
    }
}

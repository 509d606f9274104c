/*
 * Factory that inflates the requested layout resource against the parent without attaching it,
 * then wraps the view in a DefaultClockViewHolder that shares the given WorldClockFragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

final class ClockViewHolderFactory implements ViewHolderFactory {
    private final WorldClockFragment adapterConfig;
    private final LayoutInflater inflater;

    public ClockViewHolderFactory(LayoutInflater layoutInflater, WorldClockFragment worldClockFragment) {
        this.inflater = layoutInflater;
        this.adapterConfig = worldClockFragment;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int i, Object extra) {
        return new DefaultClockViewHolder(this.inflater.inflate(i, viewGroup, false), this.adapterConfig);
    }
}

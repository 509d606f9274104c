/*
 * Factory that inflates the requested layout resource against the parent without attaching it,
 * then wraps the view in a CityClockViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

final class CityClockViewHolderFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public CityClockViewHolderFactory(LayoutInflater layoutInflater) {
        this.inflater = layoutInflater;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int i, Object extra) {
        return new CityClockViewHolder(this.inflater.inflate(i, viewGroup, false));
    }
}

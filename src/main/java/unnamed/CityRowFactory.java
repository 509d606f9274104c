package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Inflates a city row of the city list (the layout given as the view type) against the parent
 * without attaching it, and wraps it in a CityViewHolder.
 */
public final class CityRowFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public CityRowFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        return new CityViewHolder(this.inflater.inflate(viewType, parent, false));
    }
}

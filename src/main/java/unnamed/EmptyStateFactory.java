package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Inflates the city list's empty-state row (shown offline when nothing matched); the row has
 * nothing to bind, so it is a plain holder.
 */
public final class EmptyStateFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public EmptyStateFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        return new BaseViewHolder<>(this.inflater.inflate(viewType, parent, false));
    }
}

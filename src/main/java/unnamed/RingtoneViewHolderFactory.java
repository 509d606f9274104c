/*
 * Creates RingtoneViewHolder rows, passing the view type to inflate as the layout resource. Since
 * attachToRoot is false, the parent only supplies layout parameters and the view is not added to
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class RingtoneViewHolderFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public RingtoneViewHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        return new RingtoneViewHolder(inflater.inflate(viewType, parent, false));
    }
}

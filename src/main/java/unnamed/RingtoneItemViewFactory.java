/*
 * Creates RingtoneItemViewHolder rows by inflating the view type as the layout. It passes on the
 * connection type that each holder uses for icon requests and menu actions; the holder rejects
 * FIRE.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class RingtoneItemViewFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;
    private final ActionType connectionType;

    public RingtoneItemViewFactory(LayoutInflater inflater, ActionType connectionType) {
        this.inflater = inflater;
        this.connectionType = connectionType;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        return new RingtoneItemViewHolder(inflater.inflate(viewType, parent, false), connectionType);
    }
}

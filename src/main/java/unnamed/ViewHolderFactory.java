package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Creates the holder for one or more view types of an AlarmAdapter. extra is the object given
 * when the factory was registered (null if none).
 */
public interface ViewHolderFactory {
    BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra);
}

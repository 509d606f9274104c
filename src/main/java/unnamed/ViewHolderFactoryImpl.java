/*
 * Builds ToggleRowHolder instances by inflating the layout whose resource id arrives as the view
 * type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolderFactoryImpl implements ViewHolderFactory {
    private final LayoutInflater inflater;
    private final boolean compact;


    public ViewHolderFactoryImpl(Context context) {
        inflater = LayoutInflater.from(context);
        // Read once here, so every holder this factory creates shares the same compact flag.
        compact = AppInitializer.isCompact(context);
    }


    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        // With attachToRoot false, the parent only supplies layout params and the caller attaches
        // the view.
        View view = inflater.inflate(viewType, parent, false);
        return new ToggleRowHolder(view, compact);
    }
}

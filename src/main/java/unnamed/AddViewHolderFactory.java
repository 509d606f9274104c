/*
 * Factory that inflates the requested layout without attaching it to the parent and wraps the view
 * in an AddViewHolder. Attaching the view is left to the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class AddViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;
    
    public AddViewHolderFactory(final LayoutInflater inflater) {
        this.inflater = inflater;
    }
    
    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int layoutId, Object extra) {
        return new AddViewHolder(this.inflater.inflate(layoutId, viewGroup, false));
    }
}

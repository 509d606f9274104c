/*
 * Factory that inflates the requested layout without attaching it to the parent and wraps the view
 * in an ItemViewHolder2. Attaching the view is left to the RecyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ItemViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;
    
    public ItemViewHolderFactory(final LayoutInflater inflater) {
        this.inflater = inflater;
    }
    
    @Override
    public final ViewHolder<?> create(final ViewGroup viewGroup, final int layoutId) {
        return new ItemViewHolder2(this.inflater.inflate(layoutId, viewGroup, false));
    }
}

/*
 * Factory that inflates the requested layout without attaching it to the parent and wraps the view
 * in an ActionViewHolder. Attaching the view is left to the RecyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class ActionViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;
    
    public ActionViewHolderFactory(final LayoutInflater inflater) {
        this.inflater = inflater;
    }
    
    @Override
    public final ViewHolder<?> create(final ViewGroup viewGroup, final int layoutId) {
        return new ActionViewHolder(this.inflater.inflate(layoutId, viewGroup, false));
    }
}

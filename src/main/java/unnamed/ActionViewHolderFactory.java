/*
 * Factory that inflates the requested layout without attaching it to the parent and wraps the view
 * in an ActionViewHolder. Attaching the view is left to the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

final class ActionViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;
    
    public ActionViewHolderFactory(final LayoutInflater inflater) {
        this.inflater = inflater;
    }
    
    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int layoutId, Object extra) {
        return new ActionViewHolder(this.inflater.inflate(layoutId, viewGroup, false));
    }
}

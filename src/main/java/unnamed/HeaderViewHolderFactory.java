/*
 * Factory that inflates the requested layout without attaching it to the parent and wraps the view
 * in a HeaderViewHolder. Attaching the view is left to the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class HeaderViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;
    
    public HeaderViewHolderFactory(final LayoutInflater inflater) {
        this.inflater = inflater;
    }
    
    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int layoutId, Object extra) {
        return new HeaderViewHolder(this.inflater.inflate(layoutId, viewGroup, false));
    }
}

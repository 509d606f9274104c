/*
 * Factory that inflates the group layout without attaching it to the parent and builds an
 * AlarmGroupViewHolder from it. The same scroll listener is passed to every holder, and each
 * holder adds it to its nested RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class AlarmGroupViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;
    private final ScrollListener scrollListener;
    
    public AlarmGroupViewHolderFactory(final LayoutInflater inflater, final ScrollListener scrollListener) {
        this.inflater = inflater;
        this.scrollListener = scrollListener;
    }
    
    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int layoutId, Object extra) {
        return new AlarmGroupViewHolder(this.inflater.inflate(layoutId, viewGroup, false), this.scrollListener);
    }
}

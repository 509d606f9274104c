/*
 * Header row that only displays a TitledItem's title, resolved with the view's context. It has no
 * click handling, and its view type is registered with a null listener.
 */
package unnamed;

import com.android.deskclock.R;
import android.view.View;
import android.widget.TextView;

final class HeaderViewHolder extends BaseViewHolder<TitledItem>
{
    public static final int VIEW_TYPE;
    private final TextView textView;

    static {
        VIEW_TYPE = 0;
    }
    
    public HeaderViewHolder(final View view) {
        super(view);
        this.textView = (TextView)view.findViewById(R.id.group_title);
    }
    
    @Override
    protected final void onBind(final TitledItem titledItem) {
        final TextView textView = this.textView;
        textView.setText(titledItem.getTitle(textView.getContext()));
    }
}

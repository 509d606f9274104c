/*
 * Row holder for a SoundItem with no click handling. Both values come from the item's source: the
 * title directly, and the icon resource chosen for the item's data type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 extends BaseViewHolder<SoundItem>
{
    public static final int VIEW_TYPE;
    private final ImageView iconView;
    private final TextView textView;

    static {
        VIEW_TYPE = 0;
    }
    
    public ItemViewHolder2(final View view) {
        super(view);
        this.textView = (TextView)view.findViewById(2131362313);
        this.iconView = (ImageView)view.findViewById(2131362312);
    }
    
    @Override
    protected final void onBind(final SoundItem soundItem) {
        this.textView.setText(soundItem.source.title);
        // The same source can give a different icon for each data type, so both values are needed
        // for the lookup.
        this.iconView.setImageResource(soundItem.source.getIconResId(soundItem.dataType));
    }
}

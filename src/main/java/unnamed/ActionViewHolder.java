/*
 * Row holder for a DefaultRingtoneItem: it shows a tinted icon and the item's title, and reports a
 * click as item event 2. The click listener is set in onBind and removed in onUnbind, so a
 * recycled row does not report clicks for an item it no longer shows.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ActionViewHolder extends BaseViewHolder<DefaultRingtoneItem> implements View.OnClickListener
{
    public static final int VIEW_TYPE;
    private final ImageView iconView;
    private final TextView textView;

    static {
        VIEW_TYPE = 0;
    }
    
    public ActionViewHolder(final View view) {
        super(view);
        this.textView = (TextView)view.findViewById(2131361864);
        this.iconView = (ImageView)view.findViewById(2131361863);
    }
    
    @Override
    protected final void onBind(final DefaultRingtoneItem defaultRingtoneItem) {
        final ImageView iconView = this.iconView;
        // SRC_IN keeps the drawable's shape and replaces its colour with the item's tint colour.
        iconView.setImageDrawable(ColorUtil.getTintedDrawable(iconView.getContext(), 2131231316, defaultRingtoneItem.getTintColor(), PorterDuff.Mode.SRC_IN));
        final TextView textView = this.textView;
        textView.setText(defaultRingtoneItem.getTitle(textView.getContext()));
        this.itemView.setOnClickListener((View.OnClickListener)this);
    }
    
    @Override
    public final void onClick(final View view) {
        // AlarmGroupViewHolder passes every event other than 3 on to its own listener, so event 2
        // reaches the screen above it.
        this.notifyItemEvent(2);
    }
    
    @Override
    protected final void onUnbind(final DefaultRingtoneItem defaultRingtoneItem) {
        this.itemView.setOnClickListener((View.OnClickListener)null);
    }
}

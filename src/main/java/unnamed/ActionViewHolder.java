/*
 * Row holder of a music list's "more results" row (MoreResultsItem): it shows a tinted icon and
 * the item's title, and reports a click as item event 4, which expands the row's section. The click listener is set in onBind and removed in onUnbind, so a
 * recycled row does not report clicks for an item it no longer shows.
 */
package unnamed;

import android.graphics.PorterDuff;
import com.android.deskclock.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ActionViewHolder extends BaseViewHolder<MusicItem> implements View.OnClickListener
{
    public static final int VIEW_TYPE;
    private final ImageView iconView;
    private final TextView textView;

    static {
        VIEW_TYPE = 0;
    }
    
    public ActionViewHolder(final View view) {
        super(view);
        this.textView = (TextView)view.findViewById(R.id.action_text);
        this.iconView = (ImageView)view.findViewById(R.id.action_icon);
    }
    
    @Override
    protected final void onBind(final MusicItem defaultRingtoneItem) {
        final ImageView iconView = this.iconView;
        // SRC_IN keeps the drawable's shape and replaces its colour with the item's tint colour.
        iconView.setImageDrawable(ColorUtil.getTintedDrawable(iconView.getContext(), 2131231316, android.R.attr.textColorPrimary, PorterDuff.Mode.SRC_IN));
        final TextView textView = this.textView;
        textView.setText(defaultRingtoneItem.getTitle(textView.getContext()));
        this.itemView.setOnClickListener((View.OnClickListener)this);
    }
    
    @Override
    public final void onClick(final View view) {
        // The list's listener (the search screen or the music page) expands the row's section.
        this.notifyItemEvent(4);
    }
    
    @Override
    protected final void onUnbind(final MusicItem defaultRingtoneItem) {
        this.itemView.setOnClickListener((View.OnClickListener)null);
    }
}

/*
 * Row holder for a CountLabelItem, the row that stands in for the hidden entries of a collapsed
 * section. A click reports event 3, and AlarmGroupViewHolder handles that event by expanding the
 * row's section. The listener is removed on unbind so a recycled row reports nothing.
 */
package unnamed;

import com.android.deskclock.R;
import android.view.View;
import android.widget.TextView;

public final class AddViewHolder extends BaseViewHolder<CountLabelItem> implements View.OnClickListener
{
    public static final int VIEW_TYPE;
    private final TextView textView;

    static {
        VIEW_TYPE = 0;
    }
    
    public AddViewHolder(final View view) {
        super(view);
        this.textView = (TextView)view.findViewById(R.id.action_text);
    }
    
    @Override
    protected final void onBind(final CountLabelItem countLabelItem) {
        this.itemView.setOnClickListener((View.OnClickListener)this);
        final TextView textView = this.textView;
        textView.setText(countLabelItem.getTitle(textView.getContext()));
        final TextView textView2 = this.textView;
        // The content description is a formatted string resource that takes the hidden-entry count
        // as a string argument.
        textView2.setContentDescription((CharSequence)textView2.getContext().getString(R.string.ringtone_show_more_description, new Object[] { String.valueOf(countLabelItem.count) }));
    }
    
    @Override
    public final void onClick(final View view) {
        this.notifyItemEvent(3);
    }
    
    @Override
    protected final void onUnbind(final CountLabelItem countLabelItem) {
        this.itemView.setOnClickListener((View.OnClickListener)null);
    }
}

/*
 * Binds a provider row: it shows the SourceItem's label and reports taps on its remove and add
 * buttons through notifyItemClicked with codes 4 and 5.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.View;
import android.widget.TextView;

public final class RingtoneViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static final int baseViewType = 0;
    private final TextView titleView;
    private final TextView removeButton;
    private final TextView addButton;

    public RingtoneViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.source_title);
        removeButton = view.findViewById(R.id.source_remove);
        addButton = view.findViewById(R.id.source_add);
    }

    @Override
    protected final void onBind(ListItem item) {
        // Binding assumes a SourceItem; any other item fails with ClassCastException.
        SourceItem sourceItem = (SourceItem) item;
        titleView.setText(sourceItem.source.labelResId);
        removeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view == removeButton) {
            notifyItemEvent(4);
        } else if (view == addButton) {
            notifyItemEvent(5);
        }
    }
}

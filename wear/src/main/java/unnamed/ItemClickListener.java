package unnamed;

import android.support.wearable.view.WearableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.wearable.libraries.datetimepicker.DatePicker;

/** An item of a date picker column tapped (field 0 month, 1 day, 2 year): the picker takes its value. */
public final class ItemClickListener implements WearableListView.ClickListener {
    private final DatePicker picker;
    private final int field;

    public ItemClickListener(DatePicker picker, int field) {
        this.picker = picker;
        this.field = field;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder) {
        DateColumnScrollListener.select(picker, field, holder.getAdapterPosition());
    }

    @Override
    public void onTopEmptyRegionClick() {
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holder of one AlarmAdapter row. The adapter binds it to an item (boundItem) and unbinds it when
 * the row is recycled; subclasses fill and clear their views in onBind and onUnbind, and report
 * clicks to the listener registered for their view type through notifyItemEvent. This base alone
 * serves rows with nothing to bind.
 */
public class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
    /** View type of rows that declare none of their own. */
    public static final int DEFAULT_VIEW_TYPE = 0;
    /** The item this holder shows, or null while unbound. */
    public T boundItem;
    /** The adapter that bound this holder. */
    public AlarmAdapter<?> adapter;
    /** Listener registered for this holder's view type; may be null. */
    ItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    final void bind(T item, AlarmAdapter<?> adapter, List<Object> payloads) {
        this.adapter = adapter;
        boundItem = item;
        if (payloads == null || payloads.isEmpty()) {
            onBind(item);
        } else {
            onBind(item, payloads);
        }
    }

    final void unbind() {
        T item = boundItem;
        if (item != null) {
            onUnbind(item);
        }
        boundItem = null;
    }

    /** Fills the views from the item. */
    protected void onBind(T item) {
    }

    /** Applies a partial change; by default rebinds the whole row. */
    protected void onBind(T item, List<Object> payloads) {
        onBind(item);
    }

    /** Clears what onBind set, before the holder is reused. */
    protected void onUnbind(T item) {
    }

    /** Reports an event (e.g. a clicked view's id) to the listener of this view type. */
    public final void notifyItemEvent(int event) {
        ItemClickListener l = listener;
        if (l != null) {
            l.onItemClick(this, event);
        }
    }
}

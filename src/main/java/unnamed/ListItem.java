package unnamed;

import android.os.Bundle;

/**
 * One row of a list shown through an AlarmAdapter: the model it wraps, a stable id, and the view
 * type that picks the holder factory. An item that changes tells the adapter holding it, which
 * rebinds its row.
 */
public abstract class ListItem<T> {
    public final T item;
    public final long id;
    /** The adapter that currently holds this item, or null while it is in no adapter. */
    AlarmAdapter<?> adapter;

    public ListItem(T item, long id) {
        this.item = item;
        this.id = id;
    }

    /** The view type of this item's row; adapters map it to the factory registered for it. */
    public abstract int getViewType();

    /** Rebinds this item's row in the adapter that holds it, if any. */
    public final void notifyChanged() {
        AlarmAdapter<?> holder = adapter;
        if (holder != null) {
            holder.onItemChanged(this);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onRestoreInstanceState(Bundle bundle) {
    }

    /** Called when the item leaves its adapter. */
    public void release() {
    }
}

package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter shared by the alarm, timer, ringtone, world clock and bedtime lists. It holds
 * the items, creates each row's holder with the factory registered for the item's view type, binds
 * and unbinds holders, and tells the RecyclerView what changed.
 */
public class AlarmAdapter<T extends ListItem> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final SparseArray<ViewHolderFactory> factories = new SparseArray<>();
    private final SparseArray<Object> extras = new SparseArray<>();
    /** Listener per view type, given to every holder of that type. */
    public final SparseArray<ItemClickListener> handlers = new SparseArray<>();
    /** The items shown, or null before the first setItems. Callers must not change it. */
    public List<T> items;
    /** Whether callers should hand setItems a diff so changes animate. */
    public boolean animateChanges = true;

    public AlarmAdapter() {
        this(null);
    }

    public AlarmAdapter(Context context) {
        this.context = context;
    }

    /**
     * Registers factory for each of viewTypes. extra is handed to the factory on each creation and
     * listener to every holder the factory creates.
     */
    public final AlarmAdapter<T> registerViewType(ViewHolderFactory factory, Object extra,
            ItemClickListener listener, int... viewTypes) {
        for (int viewType : viewTypes) {
            factories.put(viewType, factory);
            extras.put(viewType, extra);
            handlers.put(viewType, listener);
        }
        return this;
    }

    /** Registers factory for each of viewTypes, with no extra object. */
    public final AlarmAdapter<T> registerViewType(ViewHolderFactory factory,
            ItemClickListener listener, int... viewTypes) {
        return registerViewType(factory, null, listener, viewTypes);
    }

    /** Replaces the items and rebinds every row. */
    public final void setItems(List<T> newItems) {
        setItems(newItems, null);
    }

    /**
     * Replaces the items. With a diff of the old list against newItems only the changed rows are
     * updated; without one every row is rebound. Items that leave the list are released.
     */
    public final void setItems(List<T> newItems, DiffUtil.DiffResult diff) {
        List<T> old = items;
        if (old != null) {
            for (T item : old) {
                if (item.adapter == this && (newItems == null || !newItems.contains(item))) {
                    item.adapter = null;
                    item.release();
                }
            }
        }
        items = newItems;
        if (newItems != null) {
            for (T item : newItems) {
                item.adapter = this;
            }
        }
        if (diff != null) {
            diff.dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Removes the item, if held, and animates its row out. */
    public final void removeItem(T item) {
        int position = items == null ? -1 : items.indexOf(item);
        if (position < 0) {
            return;
        }
        List<T> newItems = new ArrayList<>(items);
        newItems.remove(position);
        items = newItems;
        if (item.adapter == this) {
            item.adapter = null;
            item.release();
        }
        notifyItemRemoved(position);
    }

    /** Returns the position of the item with the id, or -1. */
    public final int positionOf(long id) {
        if (items != null) {
            for (int i = 0, n = items.size(); i < n; i++) {
                if (items.get(i).id == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Returns the item with the id, or null. */
    public final T findItemById(long id) {
        int position = positionOf(id);
        return position < 0 ? null : items.get(position);
    }

    final void onItemChanged(ListItem item) {
        int position = items == null ? -1 : items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return hasStableIds() ? items.get(position).id : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalArgumentException("Unsupported view type: " + viewType);
        }
        Context ctx = context != null ? context : parent.getContext();
        BaseViewHolder<?> holder = factory.createViewHolder(ctx, parent, viewType, extras.get(viewType));
        holder.listener = handlers.get(viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), this, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        holder.bind(items.get(position), this, payloads);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.unbind();
    }
}

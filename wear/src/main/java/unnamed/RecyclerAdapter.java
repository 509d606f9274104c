package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The picker lists' adapter base; {@link #observable} tells the list of changed rows. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemObservable observable = new ItemObservable(this);

    /** Passes row changes on to the list that shows the adapter. */
    public static final class ItemObservable {
        private final RecyclerAdapter adapter;

        ItemObservable(RecyclerAdapter adapter) {
            this.adapter = adapter;
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }
}

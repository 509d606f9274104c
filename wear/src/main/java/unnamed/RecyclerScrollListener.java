package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A picker list's scroll listener. */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
}

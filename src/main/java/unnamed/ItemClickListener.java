package unnamed;

/** Receives the events that the holders of one view type report, e.g. a clicked view's id. */
public interface ItemClickListener {
    void onItemClick(BaseViewHolder<?> holder, int event);
}

package unnamed;

import android.view.View;

/**
 * A view of a list row (the world clock row's weather, the header's weather view) reports its
 * click to the row's holder as an item event carrying the view's id; the listener registered for
 * the row's view type acts on it. Moved out of ClickHandler, where these were cases 6 and 7.
 */
public final class ItemViewClickListener implements View.OnClickListener {
    public final Object target;
    private final int type;

    public ItemViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Cases 6 and 7 do the same thing.
            case 6:
                int clickedViewId = view.getId();
                ((BaseViewHolder) target).notifyItemEvent(clickedViewId);
                break;
            case 7:
                int viewId = view.getId();
                ((BaseViewHolder) target).notifyItemEvent(viewId);
                break;
            default:
                break;
        }
    }
}

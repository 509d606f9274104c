// Stand-in for the wearable support library's WearableListView (android.support.wearable.view; the app holds it minified, so its members keep the short names its callers use), which can't be had here: no registry serves the library. A vertical list whose item in the middle is the chosen one: a tap on an item goes to the click listener, and when the user's scroll settles the listener aa hears the position of the item nearest the middle.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WearableListView extends RecyclerView {
    /** Hears an item tapped. */
    public interface ClickListener {
        void onClick(ViewHolder holder);

        void onTopEmptyRegionClick();
    }

    /** Hears the position of the item in the middle change. */
    public interface OnCentralPositionChangedListener {
        void onCentralPositionChanged(int position);
    }

    /** The central-position listener. */
    public OnCentralPositionChangedListener aa;
    private ClickListener clickListener;
    private int centralPosition = NO_POSITION;

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        aL();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    View middle = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                    if (middle != null) setCentralPosition(getChildAdapterPosition(middle));
                }
            }
        });
    }

    /** Sets the adapter; a tap on an item view goes to the click listener. */
    public void Y(Adapter<?> adapter) {
        setAdapter(adapter);
    }

    /** Puts back the list's own layout manager (one item a row, from the top). */
    public void aL() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /** Sets the click listener. */
    public void aG(ClickListener listener) {
        clickListener = listener;
    }

    /** Shows the item at the position in the middle (the caller chose it: the listener is not told). */
    public void W(int position) {
        centralPosition = position;
        centre();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && centralPosition != NO_POSITION) centre();
    }

    private void centre() {
        View item = getChildCount() > 0 ? getChildAt(0) : null;
        int offset = getHeight() / 2 - (item != null ? item.getHeight() / 2 : 0);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(centralPosition, Math.max(0, offset));
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setOnClickListener(view -> {
            ViewHolder holder = getChildViewHolder(view);
            if (clickListener != null && holder != null) clickListener.onClick(holder);
        });
    }

    private void setCentralPosition(int position) {
        if (position == NO_POSITION || position == centralPosition) return;
        centralPosition = position;
        if (aa != null) aa.onCentralPositionChanged(position);
    }
}

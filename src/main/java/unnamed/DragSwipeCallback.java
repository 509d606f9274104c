/*
 * Drives drag-to-reorder and a horizontal swipe with a delete background for the world-clock
 * RecyclerView. The constructor installs a gesture detector and a type-0 MultiTouchListener on the
 * list, so every touch first updates activePointerId and lets TouchDragListener start drags on
 * long press. While a row moves, onChildDraw clamps vertical movement, dismisses the host's popup,
 * paints the delete background and icon, and fires haptics at the removal threshold. onMove
 * reorders the adapter's item list in place. onDragStarted marks a row selected, and
 * commitRemovedAlarms removes selected rows and hands the remaining cities to the shared
 * worldClock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DragSwipeCallback extends SwipeItemCallback {

    /**
     * Id of the pointer that began the current gesture, or -1 between gestures. MultiTouchListener
     * writes it on down, up and cancel, and TouchDragListener compares against it before starting
     * a drag.
     */
    public int activePointerId = -1;

    /**
     * Whether the last active frame was past the removal threshold; only a change in this value
     * triggers a haptic pulse.
     */
    private boolean hapticActive;

    private final int iconInset;
    private final int iconSize;
    final public GestureDetector gestureDetector;
    final WorldClockFragment host;

    /**
     * The row currently raised for dragging, kept so its highlight and elevation can be undone
     * when the state leaves drag.
     */
    private TimeItemViewHolder draggedHolder;

    private final Paint backgroundPaint = new Paint();

    private final Drawable deleteIcon;

    public DragSwipeCallback(WorldClockFragment host) {

        this.host = Objects.requireNonNull(host);

        Context context = host.getHostContext();
        gestureDetector = new GestureDetector(context, new TouchDragListener(this));
        MultiTouchListener multiTouchListener = new MultiTouchListener(this, 0);
        // This replaces the list's touch listener, so host.recyclerView must already exist when
        // this callback is constructed.
        host.recyclerView.setOnTouchListener(multiTouchListener);

        backgroundPaint.setColor(ThemeUtils.getThemeColor(context, 2130968876, context.getColor(2131100284)));
        backgroundPaint.setAntiAlias(true);

        this.deleteIcon = context.getDrawable(2131231552);
        deleteIcon.setTint(ThemeUtils.getThemeColor(context, 2130968886, -16777216));

        iconSize = context.getResources().getDimensionPixelSize(2131167055);
        iconInset = context.getResources().getDimensionPixelSize(2131167054);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        TimeItemViewHolder timeItemViewHolder = (TimeItemViewHolder) viewHolder;
        boolean reorderable = timeItemViewHolder.isReorderable();
        // Rows that are not reorderable, such as the label, get 0, which blocks both drag and
        // swipe for them.
        int n = 0;
        if (reorderable) {
            // drag up/down and swipe left/right
            n = 199680;
        }
        return n;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == 2) {
            // Vertical movement is clamped first, so a row held at the top, below a fixed row or
            // at the last position never counts toward dismissing the popup.
            dY = clampSwipeDistance(recyclerView, viewHolder, dY);
            float density = recyclerView.getContext().getResources().getDisplayMetrics().density;
            // Converting to dp makes the threshold independent of the device: at density 3.0, a 60
            // px move is exactly 20 dp and dismisses the long-press popup while the row is still
            // held.
            float dp = Math.abs(dY) / density;
            if (dp >= 20.0F) {
                if (isCurrentlyActive) {
                    host.helper.dismiss();
                }
            }
        }

        // The clamped dY, not the raw one, is passed on; this is what holds the row still at
        // blocked edges.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == 1) {
            View itemView = viewHolder.itemView;
            // A released row that is back at dX 0 is reset through applyViewState with false.
            if (!isCurrentlyActive && dX == 0.0f) {
                Context context = itemView.getContext();
                ClockUtils.applyViewState(context, itemView, false);
            } else if (!isCurrentlyActive && (dX <= -itemView.getWidth() || dX >= itemView.getWidth())) {
                // A released row that has travelled a full width in either direction goes to
                // SwipeAnimator with x 0 and the current dY.
                SwipeAnimator.applyTranslation(recyclerView, itemView, 0.0F, dY, false);
            } else if (dX != 0.0F) {
                // Any other nonzero offset paints the rect from CommonUtils.getExpandedRect behind
                // the row, with a 100 px corner radius.
                canvas.drawRoundRect(CommonUtils.getExpandedRect(itemView, dX), 100.0F, 100.0F, backgroundPaint);
                Drawable drawable = deleteIcon;
                // Vertical slack around the icon is split evenly: a 200 px row with a 48 px icon
                // leaves 152, so the icon spans top + 76 to bottom - 76.
                int spareHeight = itemView.getHeight() - iconSize;

                int iconRight;
                // The icon sits iconInset from the edge the row uncovers. For dX > 0, with left 0,
                // inset 16 and size 48, it spans 16..64; for dX < 0 with a 1080 px right edge, it
                // spans 1016..1064.
                if (dX > 0.0F) {
                    iconRight = itemView.getLeft() + iconInset + iconSize;
                } else {
                    iconRight = itemView.getRight() - iconInset;
                }

                int iconLeft;
                if (dX > 0.0F) {
                    iconLeft = itemView.getLeft() + iconInset;
                } else {
                    iconLeft = iconRight - iconSize;
                }

                drawable.setBounds(new Rect(iconLeft, itemView.getTop() + spareHeight / 2,
                        iconRight, itemView.getBottom() - spareHeight / 2));
                drawable.draw(canvas);
            }

            if (isCurrentlyActive) {
                // Removal distance is the threshold fraction of the row width, e.g. 0.5 × 1000 px
                // = 500 px outside a grid.
                float distanceToRemove = getSwipeThreshold() * (float) itemView.getWidth();
                boolean removeItem = Math.abs(dX) > distanceToRemove;
                // Feedback fires only when the threshold is crossed, in either direction, not on
                // every frame past it.
                if (removeItem != hapticActive) {
                    itemView.performHapticFeedback(1);
                }
                this.hapticActive = removeItem;
            } else {
                // Reset on release so the next gesture starts from the below-threshold state.
                hapticActive = false;
            }
        }
    }

    @Override
    public final void onItemSettled() {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        TimeItemViewHolder timeItemViewHolder = (TimeItemViewHolder) viewHolder;
        if (actionState == 2) {
            timeItemViewHolder.highlight();
            // Maximum elevation lifts the dragged row above its siblings while it moves.
            timeItemViewHolder.itemView.setElevation(Float.MAX_VALUE);
            draggedHolder = timeItemViewHolder;
        } else if (draggedHolder != null) {
            // Any state other than 2 restores the raised row's resting elevation and clears it;
            // with no raised row, nothing happens.
            draggedHolder.unhighlight();
            draggedHolder.itemView.setElevation(draggedHolder.getDefaultElevation());
            draggedHolder = null;
        }
    }

    private static RecyclerView.ViewHolder findHolderAt(RecyclerView recyclerView, int position) {
        // Only attached children are scanned, so a row scrolled off screen yields null.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.h(recyclerView.getChildAt(i));
            if (holder != null && holder.getAdapterPosition() == position) return holder;
        }
        return null;
    }

    /**
     * Returns 0 to block upward movement at position 0, or when the row at adapter position - 1
     * is shown and is not reorderable. It also blocks downward movement at the last position.
     */
    private static final float clampSwipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY) {
        int holderPosition = viewHolder.getAdapterPosition();
        if (dY < 0.0f) {
            if (holderPosition == 0) {
                return 0.0f;
            } else if (findHolderAt(recyclerView, holderPosition - 1) != null) {
                // If the row above is not on screen, findHolderAt returns null and upward movement
                // is allowed.
                boolean reorderable = ((TimeItemViewHolder) findHolderAt(recyclerView, holderPosition - 1)).isReorderable();
                if (!reorderable) {
                    return 0.0f;
                }
            }
        } else if (holderPosition == viewHolder.adapter.getItemCount() - 1) {
            // A dY of zero also lands in this branch; returning 0 for it at the last position
            // changes nothing.
            return 0.0f;
        }

        return dY;
    }

    @Override
    public final void onChildDrawOver(RecyclerView recyclerView, RecyclerView.ViewHolder recyclerViewHolder, float dY, int actionState) {
        if (actionState == 2) {
            clampSwipeDistance(recyclerView, recyclerViewHolder, dY);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetViewHolder) {
        WorldClockFragment worldClockFragment = host;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        List<ListItem> listItems = worldClockFragment.adapter.items;
        // Moves the item by adjacent swaps, which shifts everything in between by one. From 1 to
        // 4, the swaps are (1,2), (2,3) and (3,4), so the old items 2–4 end at 1–3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(listItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(listItems, i, i - 1);
            }
        }
        // A single notifyItemMoved matches the net effect of the swaps, so the list animates one
        // move.
        worldClockFragment.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final boolean canDropOver(RecyclerView.ViewHolder viewHolder) {
        // Rows that are not reorderable, such as the label, are rejected as drop targets.
        return ((TimeItemViewHolder) viewHolder).isReorderable();
    }

    @Override
    public final void commitRemovedAlarms(RecyclerView.ViewHolder viewHolder) {
        WorldClockFragment worldClockFragment = host;
        AlarmAdapter adapter = worldClockFragment.adapter;
        if (adapter == null) {
            return;
        }

        // Cities are collected in list order, so the saved list also reflects any reordering done
        // by onMove.
        List<City> cities = new ArrayList<>(adapter.getItemCount());
        List<WorldClockListItem> removeItem = new ArrayList<>(1);
        for (WorldClockListItem listItem : (List<WorldClockListItem>) worldClockFragment.adapter.items) {
            City city = (City) listItem.data;
            boolean selected = listItem.selected;
            // Every selected row is queued for removal whatever its city. Unselected rows stay,
            // and only those with a non-null city that passes isNotCustom are saved.
            if (city != null && listItem.isNotCustom()) {
                if (!selected) {
                    cities.add(city);
                    continue;
                }
            } else if (!selected) continue;

            removeItem.add(listItem);
        }

        // Removal is done in a second pass so that adapter.items is not changed while the loop
        // above iterates it.
        int size = removeItem.size();
        for (int i = 0; i < size; i++) {
            worldClockFragment.adapter.removeItem(removeItem.get(i));
        }

        // The surviving cities replace the timer items of the static worldClock on
        // WorldClockFragment.
        WorldClockFragment.worldClock.setTimerItems(cities);
    }

    @Override
    public final void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Only city rows are handled; any other holder is ignored.
        if (!(viewHolder instanceof WorldClockViewHolder)) return;

        ((WorldClockListItem) ((WorldClockViewHolder) viewHolder).boundItem).selected = true;

        WorldClockFragment worldClockFragment = host;
        // Marking the row selected beforehand makes commitRemovedAlarms remove it, together with
        // any other selected rows.
        commitRemovedAlarms(viewHolder);
        Context context = worldClockFragment.requireHostContext();
        RecyclerView recyclerView = worldClockFragment.recyclerView;
        ClockUtils.applyViewState(context, recyclerView, true);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final float getSwipeThreshold() {
        WorldClockFragment worldClockFragment = host;
        RecyclerView recyclerView = worldClockFragment.recyclerView;
        // In a grid, the threshold is half of one column's share: 3 columns give 1/3 × 0.5 ≈
        // 0.167. Any other manager uses 0.5. The column count comes from field b.
        BaseLayoutManager layoutManager = recyclerView.n;
        float f;
        if (layoutManager instanceof GridLayoutManager) {
            int columns = ((GridLayoutManager) layoutManager).b;
            f = (1.0F / columns) * 0.5F;
        } else {
            f = 0.5F;
        }
        return f;
    }

    public final RecyclerView.ViewHolder findViewHolderAt(MotionEvent event) {
        WorldClockFragment worldClockFragment = host;
        RecyclerView recyclerView = worldClockFragment.recyclerView;
        float x = event.getX();
        float y = event.getY();
        // The event's x and y are used as list coordinates, so the event must be in the
        // RecyclerView's coordinate space.
        View childView = recyclerView.findChildViewUnder(x, y);
        if (childView != null) {
            TimeItemViewHolder viewHolder = (TimeItemViewHolder) recyclerView.h(childView);
            // A row under the finger is returned only if it also accepts the touch, so label rows
            // always give null. Every child is cast to TimeItemViewHolder.
            if (viewHolder.isTouchInside(event)) {
                return viewHolder;
            }
        }

        return null;
    }
}

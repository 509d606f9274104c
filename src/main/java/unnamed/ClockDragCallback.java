/*
 * Drag callback for the world clock list. It decides which rows may move, clamps upward movement,
 * lifts the dragged view, and animates the fab while a drag is on; commitCities() writes the
 * surviving cities back to the facade when a drag ends (a row dropped on the fab, the trash, is
 * hidden first; a row dropped elsewhere keeps its new place). Touch state arrives from DragTouchListener and LongPressDetector, which the
 * constructor installs and which write activePointerId, isOverTrash and dragging back into it.
 */
package unnamed;

import com.android.deskclock.R;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

public final class ClockDragCallback extends ItemTouchHelper.Callback {
    /**
     * -1 means no active pointer; DragTouchListener sets and clears it and LongPressDetector
     * compares against it.
     */
    public int activePointerId = -1;
    public BaseClockViewHolder selectedHolder;
    public final WorldClockFragment adapter;
    public boolean canDragHorizontal;
    public boolean dragging;
    public final AccessibilityManager accessibilityManager;
    public final GestureDetector gestureDetector;
    public boolean isOverTrash;
    /**
     * Whether the tab's fab may show (WorldClockFragment.styleFab reads it). It stays true: the
     * fab is also the trash that rows are dropped on, so a drag needs it shown.
     */
    public boolean fabVisible = true;
    private final AnimatorSet dropAnimator = new AnimatorSet();
    private final AnimatorSet liftAnimator = new AnimatorSet();

    /**
     * Requires the fragment's fab and recyclerView to be set already, and replaces the recycler
     * view's touch listener.
     */
    public ClockDragCallback(WorldClockFragment worldClockFragment) {
        this.adapter = worldClockFragment;
        Context context = worldClockFragment.requireContext();
        int color = ColorUtil.resolveColor(context, R.attr.colorAccent);
        Drawable drawable = worldClockFragment.fab.getDrawable();
        // Lift scales the fab from 1 to 2 while tinting its drawable from -1 to the resolved
        // color; drop runs the same pair backwards.
        this.liftAnimator.play(DrawableAnimators.animateScale(worldClockFragment.fab, new float[]{1.0f, 2.0f})).with(DrawableAnimators.animateTint(drawable, -1, color));
        this.dropAnimator.play(DrawableAnimators.animateScale(worldClockFragment.fab, new float[]{2.0f, 1.0f})).with(DrawableAnimators.animateTint(drawable, color, -1));
        this.gestureDetector = new GestureDetector(context, new LongPressDetector(this));
        worldClockFragment.recyclerView.setOnTouchListener(new DragTouchListener(this));
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    // Stops upward movement at the first row and above a row that cannot be dragged
    private static final float adjustVerticalDelta(RecyclerView recyclerView, RecyclerView.ViewHolder zdVar, float f) {
        // Downward deltas pass through unchanged; -40 on the row at index 0 becomes 0.
        if (f < 0.0f) {
            int d = zdVar.getAdapterPosition();
            if (d == 0) {
                f = 0.0f;
            } else {
                RecyclerView.ViewHolder above = recyclerView.findViewHolderForAdapterPosition(d - 1);
                if (above != null && !((BaseClockViewHolder) above).canDrag()) {
                    f = 0.0f;
                }
            }
        }
        return f;
    }

    /** The drag ended: the dragged row is hidden if it was let go over the trash, then the rows are saved. */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (this.selectedHolder != null) {
            this.selectedHolder.setSelectedState(this.dragging);
            this.selectedHolder = null;
        }
        setDragging(false);
        this.adapter.fab.setVisibility(View.INVISIBLE);
        commitCities();
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            this.selectedHolder = (BaseClockViewHolder) viewHolder;
            this.adapter.fab.setVisibility(View.VISIBLE);
        }
    }

    /** Rows move among the draggable rows; the adapter's list follows the drag. */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (!((BaseClockViewHolder) to).canDrag()) {
            return false;
        }
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        java.util.Collections.swap(this.adapter.adapter.items, fromPosition, toPosition);
        this.adapter.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** Rows are not swiped (no swipe directions are given). */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Drags start from LongPressDetector, which checks the row's touch target first.
        return false;
    }

    public final void commitCities() {
        // Starts from an empty list sized for the rows and appends each visible item whose
        // city is not the base city, so base and null entries are never appended.
        List<City> cities = new ArrayList<>(this.adapter.adapter.getItemCount());
        List<CityItem> removedItems = new ArrayList<>(1);
        ClockFacade clockFacade = ClockFacade.INSTANCE;
        for (CityItem cityItem : this.adapter.adapter.items) {
            City city = cityItem.item;
            boolean hidden = cityItem.hidden;
            if (city != null && !cityItem.matchesBase()) {
                if (!hidden) {
                    cities.add(city);
                    continue;
                }
            } else if (!hidden) {
                continue;
            }
            // Every hidden item, with or without a city, is collected here and removed only after
            // the loop, so the items list is not changed while it is being iterated.
            removedItems.add(cityItem);
        }
        int size = removedItems.size();
        for (int i = 0; i < size; i++) {
            CityItem cityItem = removedItems.get(i);
            this.adapter.adapter.removeItem(cityItem);
        }
        clockFacade.setWorldClocks(cities);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder zdVar) {
        // Rows that cannot drag get 0; draggable rows get a different flag value on large layouts
        // than on others.
        if (!((BaseClockViewHolder) zdVar).canDrag()) {
            return 0;
        }
        return ClockUtils.isLargeLayout(recyclerView.getContext()) ? makeMovementFlags(3, 0) : makeMovementFlags(51, 0);
    }

    public final void clampVertical(RecyclerView recyclerView, RecyclerView.ViewHolder zdVar, float f) {
        adjustVerticalDelta(recyclerView, zdVar, f);
        View view = zdVar.itemView;
    }

    public final void setDragging(boolean dragging) {
        // Acting only on a change keeps announcements and animations from repeating, since
        // DragTouchListener calls this on every event.
        if (this.dragging != dragging) {
            this.dragging = dragging;
            this.adapter.fab.setActivated(dragging);
            if (this.dragging) {
                this.adapter.fab.announceForAccessibility(this.adapter.getResources().getString(R.string.city_release_to_remove));
                // The opposite animator is ended first so the two never run on the fab at once.
                this.dropAnimator.end();
                this.liftAnimator.start();
                return;
            }
            // On release the list announces a message formatted with selectedHolder.d(), only when
            // a holder is selected.
            if (this.selectedHolder != null) {
                this.adapter.recyclerView.announceForAccessibility(this.adapter.getResources().getString(R.string.city_dropped_at_position, Integer.valueOf(this.selectedHolder.getAdapterPosition())));
            }
            this.liftAnimator.end();
            this.dropAnimator.start();
        }
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder zdVar, float f, float f2, int actionState, boolean z) {
        float adjustVerticalDelta = adjustVerticalDelta(recyclerView, zdVar, f2);
        View view = zdVar.itemView;
        // Raise the dragged view above its siblings, remembering its original elevation in a tag
        if (z && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // The tag check limits this to once per dragged view; if the highest lk.m value among
            // siblings is 4, the view gets 5.
            float m = ViewCompat.getElevation(view);
            float f3 = 0.0f;
            int childCount = recyclerView.getChildCount();
            for (int i1 = 0; i1 < childCount; i1++) {
                View childAt = recyclerView.getChildAt(i1);
                if (childAt != view) {
                    float m2 = ViewCompat.getElevation(childAt);
                    if (m2 > f3) {
                        f3 = m2;
                    }
                }
            }
            ViewCompat.setElevation(view, f3 + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, Float.valueOf(m));
        }
        // Horizontal movement is applied as given, vertical movement only after the upward clamp.
        view.setTranslationX(f);
        view.setTranslationY(adjustVerticalDelta);
    }
}

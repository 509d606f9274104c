/*
 * Drag callback for the world clock list. It decides which rows may move, clamps upward movement,
 * lifts the dragged view, and animates the fab while a drag is on; a() writes the surviving cities
 * back to the facade. Touch state arrives from DragTouchListener and LongPressDetector, which the
 * constructor installs and which write activePointerId, isOverTrash and dragging back into it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

public final class ClockDragCallback extends abs {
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
    private final AnimatorSet dropAnimator = new AnimatorSet();
    private final AnimatorSet liftAnimator = new AnimatorSet();

    /**
     * Requires the fragment's fab and recyclerView to be set already, and replaces the recycler
     * view's touch listener.
     */
    public ClockDragCallback(WorldClockFragment worldClockFragment) {
        this.adapter = worldClockFragment;
        Context context = worldClockFragment.a();
        int color = ColorUtil.resolveColor(context, 2130968793);
        Drawable drawable = worldClockFragment.fab.getDrawable();
        // Lift scales the fab from 1 to 2 while tinting its drawable from -1 to the resolved
        // color; drop runs the same pair backwards.
        this.liftAnimator.play(DrawableAnimators.animateScale(worldClockFragment.fab, new float[]{1.0f, 2.0f})).with(DrawableAnimators.animateTint(drawable, -1, color));
        this.dropAnimator.play(DrawableAnimators.animateScale(worldClockFragment.fab, new float[]{2.0f, 1.0f})).with(DrawableAnimators.animateTint(drawable, color, -1));
        this.gestureDetector = new GestureDetector(context, new LongPressDetector(this));
        worldClockFragment.recyclerView.setOnTouchListener(new DragTouchListener(this));
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    // Stops upward movement at the first row and above a row that cannot be dragged
    private static final float adjustVerticalDelta(RecyclerView recyclerView, zd zdVar, float f) {
        // Downward deltas pass through unchanged; -40 on the row at index 0 becomes 0.
        if (f < 0.0f) {
            int d = zdVar.d();
            if (d == 0) {
                f = 0.0f;
            } else {
                View childAt = recyclerView.getChildAt(d - 1);
                if (childAt != null && !((BaseClockViewHolder) recyclerView.getChildViewHolder(childAt)).canDrag()) {
                    f = 0.0f;
                }
            }
        }
        return f;
    }

    @Override
    public final void a() {
        // Starts from a copy of the adapter's current cities and appends each visible item whose
        // city is not the base city, so base and null entries are never appended.
        List<City> cities = new ArrayList<>(this.adapter.adapter.getCities());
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
    public final int a(RecyclerView recyclerView, zd zdVar) {
        // Rows that cannot drag get 0; draggable rows get a different flag value on large layouts
        // than on others.
        if (!((BaseClockViewHolder) zdVar).canDrag()) {
            return 0;
        }
        return Analytics.isLargeLayout(recyclerView.getContext()) ? a(3) : a(51);
    }

    @Override
    public final void a(RecyclerView recyclerView, zd zdVar, float f) {
        adjustVerticalDelta(recyclerView, zdVar, f);
        View view = zdVar.a;
    }

    public final void setDragging(boolean dragging) {
        // Acting only on a change keeps announcements and animations from repeating, since
        // DragTouchListener calls this on every event.
        if (this.dragging != dragging) {
            this.dragging = dragging;
            this.adapter.fab.setActivated(dragging);
            if (this.dragging) {
                this.adapter.fab.announceForAccessibility(this.adapter.r().getString(2131886611));
                // The opposite animator is ended first so the two never run on the fab at once.
                this.dropAnimator.end();
                this.liftAnimator.start();
                return;
            }
            // On release the list announces a message formatted with selectedHolder.d(), only when
            // a holder is selected.
            if (this.selectedHolder != null) {
                this.adapter.recyclerView.announceForAccessibility(this.adapter.r().getString(2131886689, Integer.valueOf(this.selectedHolder.d())));
            }
            this.liftAnimator.end();
            this.dropAnimator.start();
        }
    }

    @Override
    public final void a(RecyclerView recyclerView, zd zdVar, float f, float f2, boolean z) {
        float adjustVerticalDelta = adjustVerticalDelta(recyclerView, zdVar, f2);
        View view = zdVar.a;
        int i = Build.VERSION.SDK_INT;
        // Raise the dragged view above its siblings, remembering its original elevation in a tag
        if (z && view.getTag(2131362140) == null) {
            // The tag check limits this to once per dragged view; if the highest lk.m value among
            // siblings is 4, the view gets 5.
            float m = lk.m(view);
            float f3 = 0.0f;
            int childCount = recyclerView.getChildCount();
            for (int i1 = 0; i1 < childCount; i1++) {
                View childAt = recyclerView.getChildAt(i1);
                if (childAt != view) {
                    float m2 = lk.m(childAt);
                    if (m2 > f3) {
                        f3 = m2;
                    }
                }
            }
            lk.a(view, f3 + 1.0f);
            view.setTag(2131362140, Float.valueOf(m));
        }
        // Horizontal movement is applied as given, vertical movement only after the upward clamp.
        view.setTranslationX(f);
        view.setTranslationY(adjustVerticalDelta);
    }
}

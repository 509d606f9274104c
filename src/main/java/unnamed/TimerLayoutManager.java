/*
 * Linear layout manager that sizes every timer card itself while measuring it. It takes the
 * available size and padding from the recycler view's sizer, picks how many cards share the main
 * axis (a scale of at most 2.5), steps that scale down until a card's content is large enough,
 * then derives the card's padding and exact size. The final scale is written back to the sizer,
 * the item animator's move duration is set, and the card gets its layout spec and inner size
 * before it is measured with EXACTLY specs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.Size;
import android.view.View;

import com.android.deskclock.timer.TimerCard;
import com.android.deskclock.timer.TimerRecyclerView;

public final class TimerLayoutManager extends LinearLayoutManager {
    private final TimerRecyclerView recyclerView;

    public TimerLayoutManager(TimerRecyclerView recyclerView, AttributeSet attributeSet, int i) {
        super(recyclerView.getContext(), attributeSet, i, 0);
	this.recyclerView = recyclerView;
    }

    /**
     * Evens out the two paddings first by adding to the smaller side as far as the free space
     * allows, then splits what is left equally. Example: start 10, end 30, content 100, size 200
     * gives a difference of 20 and 60 free; start becomes 30, the remaining 40 adds 20 to each
     * side, giving (50, 50). An odd remainder leaves one pixel unassigned.
     */
    private static final Pair spreadPadding(int paddingStart, int paddingEnd, int paddingless, int paddedSize) {
        final int existing = Math.abs(paddingStart - paddingEnd);
        final int available = paddedSize - paddingless - paddingStart - paddingEnd;
        final int spreadable = Math.min(existing, available);
        final int remaining = available - spreadable;
        if (paddingStart < paddingEnd) {
            paddingStart += spreadable;
        } else if (paddingEnd < paddingStart) {
            paddingEnd += spreadable;
        }
        if (remaining > 0) {
            final int offset = remaining / 2;
            paddingStart += offset;
            paddingEnd += offset;
        }
        return Pair.create(paddingStart, paddingEnd);
    }

    /**
     * Removes padding from the main-axis extent, then divides it by the scale: with more than one
     * item the end padding goes, and the start padding too when the item count is within the
     * scale. Example: 1000 with paddings 20 and 20, two items at scale 2.0 gives 960 / 2 = 480;
     * three items at scale 2.5 remove only 20, giving 392.
     */
    private static final int computeSize(int item, int paddingStart, int paddingEnd, int numberOfItems, float scaleFactor) {
        int paddingTotal = 0;
        if (numberOfItems > 1) {
            paddingTotal += paddingEnd;
            if (numberOfItems <= scaleFactor) {
                paddingTotal += paddingStart;
            }
        }
        int itemwidthLessPadding = item - paddingTotal;
        return (int) (itemwidthLessPadding / scaleFactor);
    }

    @Override
    public final void measureChildWithMargins(View view, int i, int i2) {
        final TimerCard child = (TimerCard) view;
        final AlarmAdapter adapter = (AlarmAdapter) recyclerView.getAdapter();
        // Without an adapter, or with no items, the child is left unmeasured.
        if (adapter == null) {
            return;
        }
	final int numberOfItems = adapter.getItemCount();
        if (numberOfItems == 0) {
            return;
        }
  	final TimerLinearLayoutManager sizer = recyclerView.layoutSpec;
        final boolean vertical = getOrientation() == VERTICAL;
        final Size size = sizer.measureItem(recyclerView);
        final Context context = recyclerView.getContext();
        final Resources resources = context.getResources();
        final Rect padding = sizer.calculateItemRect(context, numberOfItems, size);

        // A horizontal layout with too little height keeps the scale at 1.
        float currentScale;
        if (vertical || size.getHeight() - padding.top - padding.bottom
                >= context.getResources().getDimensionPixelSize(2131167069)) {
            // How many cards share the space: the item count, at least 1 and at most 2.5.
            currentScale = Math.max(1.0F, Math.min(2.5F, (float) numberOfItems));
        } else {
            currentScale = 1.0F;
        }
        // The step operator receives the scale's fractional part, e.g. 0.5 for 2.5 and 0 for 2.0.
        final FloatStepOperator stepOperator = new FloatStepOperator(currentScale % 1.0F);
        final int minSize = resources.getDimensionPixelSize(2131167079);
        Size returnItem = new Size(0, 0);
        float previousScale = currentScale;
        // Steps the scale until the card content reaches the minimum size or the scale drops below 1.
        while (true) {
            if (!(currentScale >= 1.0F)) {
                // Falls back to the last scale at or above 1; returnItem still holds the size
                // computed for it, even though its content missed the minimum.
                currentScale = previousScale;
                break;
            }
            int computed;
            if (vertical) {
                computed = computeSize(size.getHeight(), padding.top, padding.bottom, numberOfItems, currentScale);
                returnItem = new Size(size.getWidth(), computed);
            } else {
                computed = computeSize(size.getWidth(), padding.left, padding.right, numberOfItems, currentScale);
                returnItem = new Size(computed, size.getHeight());
            }
            int available;
            if (vertical) {
                available = returnItem.getHeight() - padding.top - padding.bottom;
            } else {
                available = returnItem.getWidth() - padding.left - padding.right;
            }
            if (minSize <= available) {
                break;
            }
            final float nextScale = (Float) stepOperator.apply(Float.valueOf(currentScale));
            previousScale = currentScale;
            currentScale = nextScale;
        }
        sizer.scale = currentScale;
        long duration = recyclerView.viewTypeId;
        // Resizing applies with no animation when the sizer asks to skip them.
        // The sizer's one yes/no question (isSupportedHere: cards at or below full scale).
        if (true == sizer.isSupportedHere()) {
            duration = 0;
        }
        recyclerView.getItemAnimator().setMoveDuration(duration);
        final Size contentSize = new Size(returnItem.getWidth() - padding.left - padding.right,
                returnItem.getHeight() - padding.top - padding.bottom);
        // Places the content inside the item on each axis, evening out unequal paddings before
        // centering.
        final Pair horizontalPadding = spreadPadding(padding.left, padding.right, contentSize.getWidth(), returnItem.getWidth());
        final Pair verticalPadding = spreadPadding(padding.top, padding.bottom, contentSize.getHeight(), returnItem.getHeight());
        Rect rect = new Rect((Integer) horizontalPadding.first, (Integer) verticalPadding.first,
                (Integer) horizontalPadding.second, (Integer) verticalPadding.second);
        int position = this.getPosition((View)child);
        // Along the main axis both paddings move to the leading side, so neighboring cards are
        // separated by one combined gap: top 12 and bottom 8 become top 20 and bottom 0.
        if (vertical) {
            rect.top += rect.bottom;
            rect.bottom = 0;
        } else {
            rect.left += rect.right;
            rect.right = 0;
        }
        // The last card repeats that gap on its trailing side; with more than one item it also
        // grows by the gap so its content size stays the same, while a single item keeps its size
        // and its content shrinks instead.
        if (position == numberOfItems - 1) {
            if (vertical) {
                if (true != (numberOfItems <= 1)) {
                    returnItem = new Size(returnItem.getWidth(), returnItem.getHeight() + rect.top);
                }
                rect.bottom = rect.top;
            } else {
                if (true != (numberOfItems <= 1)) {
                    returnItem = new Size(returnItem.getWidth() + rect.left, returnItem.getHeight());
                }
                rect.right = rect.left;
            }
        }
        child.setPaddingRelative(rect.left, rect.top, rect.right, rect.bottom);
        final Size innerSize = new Size(returnItem.getWidth() - rect.left - rect.right, returnItem.getHeight() - rect.top - rect.bottom);
        // Layout spec and content size are set before measuring, so updateCard sees the final
        // inner size.
        child.cardState = sizer.getDisplayLayout(context, innerSize, numberOfItems);
        child.size = innerSize;
        child.updateCard();
        // EXACTLY specs force the card to the computed size whatever it would measure on its own.
        int width3 = View.MeasureSpec.makeMeasureSpec(returnItem.getWidth(), View.MeasureSpec.EXACTLY);
        int height3 = returnItem.getHeight();
        int mode = View.MeasureSpec.makeMeasureSpec(height3, View.MeasureSpec.EXACTLY);
        child.measure(width3, mode);
    }
}

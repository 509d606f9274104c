/*
 * Turns a long press on the world-clock list into two actions. First, if the press comes from the
 * pointer MultiTouchListener recorded and lands on a row that accepts touch, it starts a drag
 * through the host's TouchDragHelper. Then, for a reorderable city row, it builds a
 * PopupWindowItemInfo from the city, row view, position and a pair of boundary indices, stores it
 * in the host's DragPopupController and shows the popup. DragSwipeCallback dismisses that popup
 * once the row moves 20 dp.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Spliterator;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

final class TouchDragListener extends GestureDetector.SimpleOnGestureListener {
    final DragSwipeCallback touchCallback;

    public TouchDragListener(DragSwipeCallback touchCallback) {
        this.touchCallback = Objects.requireNonNull(touchCallback);
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        RecyclerView.ViewHolder pressedViewHolder;
        if (event.getPointerId(0) == touchCallback.activePointerId && (pressedViewHolder = touchCallback.findViewHolderAt(event)) != null) {
            // start dragging the pressed item
            TouchDragHelper touchHelper = touchCallback.host.touchHelper;
            // Both checks only log; a failure skips the drag, but the popup code below still runs.
            if (!touchHelper.callback.hasDragFlag(touchHelper.recyclerView, pressedViewHolder)) {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else if (pressedViewHolder.itemView.getParent() != touchHelper.recyclerView) {
                Log.e("ItemTouchHelper",
                        "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // A fresh velocity tracker and zeroed dx and dy keep offsets from an earlier
                // gesture from carrying over. Selecting with state 2 is what
                // DragSwipeCallback.onSelectedChanged treats as a drag and highlights.
                touchHelper.obtainVelocityTracker();
                touchHelper.dy = 0.0F;
                touchHelper.dx = 0.0F;
                touchHelper.select(pressedViewHolder, 2);
            }
        }

        // The holder is looked up again, independently of the pointer check above, so the popup
        // can appear even when no drag starts.
        RecyclerView.ViewHolder touchedViewHolder = touchCallback.findViewHolderAt(event);
        if (touchedViewHolder instanceof WorldClockViewHolder) {

            // prepare to show a city info popup
            WorldClockViewHolder worldClockViewHolder = (WorldClockViewHolder) touchedViewHolder;
            if (!worldClockViewHolder.isReorderable()) {
                return;
            }
            WorldClockListItem cityItem = (WorldClockListItem) worldClockViewHolder.boundItem;
            City city = (City) cityItem.data;
            View itemView = worldClockViewHolder.itemView;
            int position = worldClockViewHolder.getAdapterPosition();
            WorldClockFragment worldClockFragment = touchCallback.host;
            List<ListItem> listItems = worldClockFragment.adapter.items;
            // Missing indices become -1, so the pair is (-1, -1) when no item matches either type.
            int firstWorldClockPosition = firstWorldClockPosition(listItems).orElse(-1);
            int lastWorldClockPosition = lastWorldClockPosition(listItems).orElse(-1);
            Pair<Integer, Integer> pair = Pair.create(firstWorldClockPosition, lastWorldClockPosition);
            PopupWindowItemInfo newItemInfo = new PopupWindowItemInfo(city, itemView, position, pair);
            DragPopupController dragPopupController = worldClockFragment.helper;
            // Intrinsics.areEqual compares with null-tolerant equality. Only changed info is
            // stored, and a popup already showing is dismissed and reshown so it reflects the new
            // row.
            if (!Intrinsics.areEqual(dragPopupController.itemInfo, newItemInfo)) {
                dragPopupController.itemInfo = newItemInfo;
                PopupWindow popupWindow = dragPopupController.popupWindow;
                if (popupWindow == null) {
                    // This Kotlin runtime call throws UninitializedPropertyAccessException, so the
                    // null assignment after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                    popupWindow = null;
                }
                if (popupWindow.isShowing()) {
                    dragPopupController.dismiss();
                    dragPopupController.show();
                }
            }
            // show is called in every case that reaches this point, including right after the
            // reshow above.
            worldClockFragment.helper.show();
        }
    }

    private static OptionalInt lastWorldClockPosition(List<ListItem> listItems) {
        // Keeps the indices that ChildTypePredicate accepts with type 2, boxed so a Spliterator of
        // Integer can be walked.
        Stream<Integer> stream = IntStream.range(0, listItems.size())
                .filter(new ChildTypePredicate(listItems, 2))
                .boxed();

        // walk the spliterators from the end to find the last matching index
        LastValueHolder holder = new LastValueHolder();
        // Pieces are pushed so the later half is popped first, making this a search from the end
        // that stops at the first piece yielding a value.
        Deque<Spliterator<Integer>> deque = new ArrayDeque<>();
        deque.addLast(stream.spliterator());
        Optional<Integer> last;
        while (true) {
            if (deque.isEmpty()) {
                // An exhausted deque means no piece yielded a value; the caller then turns the
                // empty result into -1.
                last = Optional.empty();
                break;
            }
            Spliterator<Integer> spliterator = deque.removeLast();
            // Pieces known to be empty are skipped.
            if (spliterator.getExactSizeIfKnown() == 0L) {
                continue;
            }
            // When every split has an exact size, prefixes are split off repeatedly to isolate the
            // trailing non-empty piece, switching to the prefix only when the remainder turns out
            // empty.
            if (spliterator.hasCharacteristics(Spliterator.SUBSIZED)) {
                while (true) {
                    Spliterator<Integer> prefix = spliterator.trySplit();
                    if (prefix == null || prefix.getExactSizeIfKnown() == 0L) {
                        break;
                    }
                    if (spliterator.getExactSizeIfKnown() == 0L) {
                        spliterator = prefix;
                        break;
                    }
                }
                spliterator.forEachRemaining(new ValueConsumer(holder, 16));
                last = Optional.of((Integer) holder.get());
                break;
            }
            // Otherwise the piece is split and both halves are queued with the suffix on top; a
            // piece that cannot be split is consumed directly.
            Spliterator<Integer> prefix = spliterator.trySplit();
            if (prefix != null && prefix.getExactSizeIfKnown() != 0L) {
                deque.addLast(prefix);
                deque.addLast(spliterator);
                continue;
            }
            spliterator.forEachRemaining(new ValueConsumer(holder, 16));
            // If the consumed piece produced nothing, the loop moves on to earlier pieces still in
            // the deque. For 5 items matching at indices 1 and 3, the trailing pieces holding 3
            // are reached first.
            if (holder.present) {
                last = Optional.of((Integer) holder.get());
                break;
            }
        }

        OptionalInt lastIndex = last.isPresent() ? OptionalInt.of(last.get().intValue()) : OptionalInt.empty();
        return lastIndex;
    }

    private static OptionalInt firstWorldClockPosition(List<ListItem> listItems) {
        // Scans forward for indices that ChildTypePredicate accepts with type 0; findFirst stops
        // at the first match.
        OptionalInt firstIndex = IntStream.range(0, listItems.size())
                .filter(new ChildTypePredicate(listItems, 0))
                .findFirst();
        return firstIndex;
    }
}

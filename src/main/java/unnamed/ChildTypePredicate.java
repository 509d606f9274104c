/*
 * Tests positions in a shared list of rows, with kind choosing the test: kinds 0 and 2 both ask
 * ClockUtils.isCityDaytime about the list and index, and any other kind checks the view type
 * reported by the row at that index. The and, negate and or methods reach the interface defaults
 * on every branch, so composing predicates behaves the same whatever the kind.
 */
package unnamed;

import java.util.function.IntPredicate;

import java.util.List;
import java.util.function.IntPredicate;

public final class ChildTypePredicate implements IntPredicate {
    private final int kind;
    public final List items;

    /**
     * The int argument is stored as kind and decides the branch test takes for the life of the
     * instance.
     */
    public ChildTypePredicate(List list, int stackDepth) {
        this.kind = stackDepth;
        this.items = list;
    }

    public final IntPredicate and(IntPredicate intPredicate) {
        switch (this.kind) {
            case 0:
                return IntPredicate.$default$and(this, intPredicate);
            default:
                return IntPredicate.$default$and(this, intPredicate);
            case 2:
                return IntPredicate.$default$and(this, intPredicate);
        }
    }

    public final IntPredicate negate() {
        switch (this.kind) {
            case 0:
                return IntPredicate.$default$negate(this);
            default:
                return IntPredicate.$default$negate(this);
            case 2:
                return IntPredicate.$default$negate(this);
        }
    }

    public final IntPredicate or(IntPredicate intPredicate) {
        switch (this.kind) {
            case 0:
                return IntPredicate.$default$or(this, intPredicate);
            default:
                return IntPredicate.$default$or(this, intPredicate);
            case 2:
                return IntPredicate.$default$or(this, intPredicate);
        }
    }

    @Override
    public final boolean test(int i) {
        switch (this.kind) {
            case 0:
                return ClockUtils.isCityDaytime(this.items, i);
            case 2:
                List list = this.items;
                return ClockUtils.isCityDaytime(list, i);
            default:
                // Kinds other than 0 and 2, including 1, take this branch.
                List list2 = this.items;
                // This is the id WorldClockListItem.getLayoutId returns for kind 2. The row at i must be a
                // WorldClockListItem and i must be in range, or the get or the cast throws.
                if (((WorldClockListItem) list2.get(i)).getViewType() == 2131624116) {
                    return true;
                }
                return false;
        }
    }

}

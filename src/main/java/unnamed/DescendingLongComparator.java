/*
 * Stateless singleton comparator that reverses natural Long order, so larger values sort first.
 * SleepSummary uses it to rank apps by total usage.
 */
package unnamed;

import java.util.Comparator;

final class DescendingLongComparator implements Comparator<Long> {
    static final Comparator<Long> INSTANCE = new DescendingLongComparator();

    private DescendingLongComparator() {}

    @Override
    public int compare(Long right, Long left) {
        long rightValue = right;
        long leftValue = left;
        // For example, compare(5, 3) gives -(1) = -1, which puts 5 first. Null arguments fail when
        // they are unboxed.
        return -(rightValue < leftValue ? -1 : rightValue == leftValue ? 0 : 1);
    }
}

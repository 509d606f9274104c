/*
 * Sorts cities by fullName using one Collator for the default locale, created with the comparator
 * and reused for every comparison.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * A {@link Comparator} of {@link City} objects by full name in collation order.
 */
public final class CityNameComparator implements Comparator<City> {
    private final Collator collator;

    public CityNameComparator() {
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(City lhs, City rhs) {
        return collator.compare(lhs.fullName, rhs.fullName);
    }
}

/*
 * Value type wrapping one TypeCollection; two instances are equal, and hash alike, exactly when
 * their collections are equal.
 */
package unnamed;

public final class ParentTypes {
    public final TypeCollection parentTypes;

    public ParentTypes(TypeCollection parentTypes) {
        // A null collection is rejected here, which lets hashCode and toString use the field
        // without a null check.
        Checks.checkParameter(parentTypes, "parentTypes");
        this.parentTypes = parentTypes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParentTypes)) return false;
        ParentTypes that = (ParentTypes) other;
        return Checks.areEqual(this.parentTypes, that.parentTypes);
    }

    @Override
    public final int hashCode() {
        return this.parentTypes.hashCode();
    }

    @Override
    public final String toString() {
        return "{parentTypes: " + this.parentTypes + "}";
    }
}

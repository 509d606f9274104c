/*
 * AbstractValue whose nullable integer is always null, built with a fixed constant passed to the
 * superclass.
 */
package unnamed;

public final class NullIntegerValue extends AbstractValue {
    public NullIntegerValue() {
        super(-1604559001);
    }

    @Override // unnamed.AbstractValue
    public final Integer getNullableValue() {
        return null;
    }
}

/*
 * Adapts integer values to the generic Indexer getter by boxing getIntValue results and always
 * reporting Integer as the value type.
 */
package unnamed;

abstract class FloatIntegerAdapter extends AbstractObservable implements Indexer {

    public FloatIntegerAdapter() {
    }

    @Override
    public final Object getValue(float index) {
        return getIntValue(index);
    }

    @Override
    public final Class<Integer> getValueType() {
        return Integer.class;
    }
}

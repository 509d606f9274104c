/*
 * Adapts AlarmAdapter.handleItem to an IntConsumer, so each int passed to accept reaches the
 * adapter unchanged; andThen chains through the interface default.
 */
package unnamed;

import java.util.function.IntConsumer;

import java.util.function.IntConsumer;

public final class IndexConsumer implements IntConsumer {
    public final AlarmAdapter adapter;

    public IndexConsumer(AlarmAdapter alarmAdapter) {
        this.adapter = alarmAdapter;
    }

    @Override
    public final void accept(int i) {
        this.adapter.handleItem(i);
    }

    public final IntConsumer andThen(IntConsumer intConsumer) {
        return IntConsumer.super.andThen(intConsumer);
    }
}

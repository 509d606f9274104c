package unnamed;

import java.util.function.Function;

/**
 * Reads a field of an item through its type's entry (ExecuteCommandsRunnable): kind 1 the
 * document id, kind 0 the item's link.
 */
public final class MetadataEntryFunction implements Function {
    private final MetadataEntry entry;
    private final int kind;

    public MetadataEntryFunction(MetadataEntry entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        return this.kind == 1 ? this.entry.getId(item) : this.entry.toUriString(item);
    }
}

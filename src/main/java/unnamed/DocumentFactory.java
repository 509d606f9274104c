package unnamed;

import androidx.appsearch.builtintypes.Thing;

/**
 * The document factory of one MetadataEntry (AppSearchMetadataUtils): it runs the type's document
 * builder on an item of the type its kind names (0 stopwatch, 1 alarm, 2 lap, 3 timer, 4 alarm
 * instance). An alarm's previous or next instance may be missing; a missing item has no document.
 */
public final class DocumentFactory implements FoldOperation {
    private final FoldOperation builder;
    private final int kind;

    public DocumentFactory(FoldOperation builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object creationTime, Object input) {
        if (input == null) {
            return null;
        }
        Class<?> itemType;
        switch (this.kind) {
            case 0:
                itemType = Stopwatch2.class;
                break;
            case 1:
                itemType = Alarm2.class;
                break;
            case 2:
                itemType = Lap.class;
                break;
            case 3:
                itemType = Timer2.class;
                break;
            default:
                itemType = AlarmInstance2.class;
                break;
        }
        if (!itemType.isInstance(input)) {
            throw new IllegalArgumentException("Expected a " + itemType.getSimpleName() + " but got " + input.getClass().getName());
        }
        return (Thing) this.builder.invoke(creationTime, input);
    }
}

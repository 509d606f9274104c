package unnamed;

import java.time.Instant;
import java.util.function.Function;

/**
 * Turns one item of an index command (an alarm, timer or stopwatch) into the search document of
 * the command's type, stamped with the batch's creation time (AppSearchController.executeCommands).
 */
public final class DocumentConverter implements Function {
    private final AlarmUpdate update;
    private final Instant creationTime;
    private final int kind;

    /** kind 1 builds documents; the marker only picks this overload. */
    public DocumentConverter(AlarmUpdate update, Instant creationTime, int kind, Object marker) {
        this.update = update;
        this.creationTime = creationTime;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        if (this.kind != 1) {
            throw new IllegalArgumentException("Unknown document converter kind: " + this.kind);
        }
        return this.update.source.createDocument(this.creationTime, item);
    }
}

package unnamed;

import kotlin.jvm.functions.Function2;

import java.time.Instant;

/**
 * Builds the search document of one clock item (alarm, alarm instance, timer, stopwatch, lap) at a
 * creation time: DocumentCreator's function references and the DocumentFactory that wraps them for
 * a MetadataEntry. They stay Kotlin functions; apply runs invoke.
 */
public interface FoldOperation extends Function2 {
    default Object apply(Instant creationTime, Object input) {
        return invoke(creationTime, input);
    }
}

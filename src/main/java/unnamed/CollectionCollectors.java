package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.stream.Collector;
import java.util.stream.Collectors;

/** The collectors the index commands gather their documents and ids with. */
public final class CollectionCollectors {
    private CollectionCollectors() {
    }

    /** Documents, in item order. */
    public static final Collector toAlarmInstanceList = ImmutableList.toImmutableList();

    /** Distinct document ids, in item order. */
    public static final Collector toIdCollection = Collectors.toCollection(IdCollection::new);
}

package unnamed;

import java.util.LinkedHashSet;

/** The distinct document ids of an index command, in item order (ExecuteCommandsRunnable). */
public final class IdCollection extends LinkedHashSet<String> {
}

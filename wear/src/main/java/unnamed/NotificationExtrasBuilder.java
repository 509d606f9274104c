package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds an {@link OngoingActivityData}: named sections, each with its status. */
public final class NotificationExtrasBuilder {
    private final Map<String, Object> sections = new LinkedHashMap<>();

    /** @param unusedSerialized an earlier serialized state; none is kept in this build */
    public NotificationExtrasBuilder(byte[] unusedSerialized) {}

    public NotificationExtrasBuilder addSection(String name, Object status) {
        sections.put(name, status);
        return this;
    }

    public OngoingActivityData build() {
        return new OngoingActivityData(sections);
    }
}

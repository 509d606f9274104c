package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The status sections of an ongoing activity (an ongoing notification shown on the watch face). */
public final class OngoingActivityData {
    public final Map<String, Object> sections;

    OngoingActivityData(Map<String, Object> sections) {
        this.sections = Collections.unmodifiableMap(new LinkedHashMap<>(sections));
    }
}

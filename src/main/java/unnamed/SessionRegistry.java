package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Process-wide map of the open assistant sessions by id, so broadcasts find their session. */
public final class SessionRegistry {
    private static SessionRegistry instance;

    public final AtomicInteger nextSessionId = new AtomicInteger();

    public final Map<Integer, RemoteSession> sessions = new ConcurrentHashMap<>();

    public static synchronized SessionRegistry getInstance() {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        return instance;
    }
}

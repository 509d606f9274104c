/*
 * Mutable settings holder. Only clientId is fixed at construction; every other field is public,
 * set directly, and null until assigned.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ConfigBuilder {
    public final String clientId;
    public String[] scopes;
    public String redirectUri;
    public String tokenSwapUri;
    public String tokenRefreshUri;
    public String accountsUrl;
    public Map<String, String> extras;
    public List<String> scopeList;

    public ConfigBuilder(String clientId) {
        this.clientId = clientId;
    }
}

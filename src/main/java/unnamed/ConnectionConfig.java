/*
 * Fixed connection settings that ProtocolMessenger turns into hello details. The client id,
 * redirect and token URIs and the scope list feed the Info object, while scopes, package name and
 * extras go straight into HelloDetails.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ConnectionConfig {
    public final String clientId;
    public final String redirectUri;
    public final String tokenSwapUri;
    public final String tokenRefreshUri;
    public final String[] scopes;
    public final String packageName;
    public final Map<String, String> extras;
    public final List<String> scopeList;

    public ConnectionConfig(String clientId, String redirectUri, String tokenSwapUri, String tokenRefreshUri, String[] scopes, String packageName, Map<String, String> extras, List<String> scopeList) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.tokenSwapUri = tokenSwapUri;
        this.tokenRefreshUri = tokenRefreshUri;
        // Arrays, maps and lists are stored as given, so later changes to them show through.
        this.scopes = scopes;
        this.packageName = packageName;
        this.extras = extras;
        this.scopeList = scopeList;
    }
}

// Stand-in for androidx.appsearch.builtintypes.Account, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

/** An account document: the user's name at a domain. */
public class Account {
    public final String namespace;
    public final String id;
    public final String username;
    public final String domain;
    public final String name;

    public Account(String id, String namespace, String username, String domain, String name) {
        this.id = id;
        this.namespace = namespace;
        this.username = username;
        this.domain = domain;
        this.name = name;
    }
}

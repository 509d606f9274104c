// Stand-in for androidx.appsearch.builtintypes.ContactPoint, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.Collections;
import java.util.List;

/** A way to reach someone: its kind, e-mail addresses, phone numbers and languages. */
public class ContactPoint extends Thing {
    public final String contactType;
    public final List<String> emails;
    public final List<String> phones;
    public final List<String> languages;

    public ContactPoint(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            String contactType, List<String> emails, List<String> phones, List<String> languages) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.contactType = contactType;
        this.emails = emails == null ? Collections.emptyList() : emails;
        this.phones = phones == null ? Collections.emptyList() : phones;
        this.languages = languages == null ? Collections.emptyList() : languages;
    }

    @Override
    String properties() {
        return ", contactType=" + contactType + ", emails=" + emails + ", phones=" + phones;
    }
}

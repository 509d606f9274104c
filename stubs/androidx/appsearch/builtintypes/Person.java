// Stand-in for androidx.appsearch.builtintypes.Person, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.Collections;
import java.util.List;

/** A person document: the parts of the name, whether a bot or deceased, and the contact lists. */
public class Person extends Thing {
    public final String givenName;
    public final String familyName;
    public final String additionalName;
    public final String honorificPrefix;
    public final String honorificSuffix;
    public final boolean isBot;
    public final boolean isDeceased;
    public final List<String> emails;
    public final List<String> phones;
    public final List<String> postalAddresses;
    public final List<String> affiliations;
    public final List<String> knows;
    public final List<String> jobTitles;

    public Person(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            String givenName, String familyName, String additionalName, String honorificPrefix, String honorificSuffix,
            boolean isBot, boolean isDeceased, List<String> emails, List<String> phones, List<String> postalAddresses,
            List<String> affiliations, List<String> knows, List<String> jobTitles) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.givenName = givenName;
        this.familyName = familyName;
        this.additionalName = additionalName;
        this.honorificPrefix = honorificPrefix;
        this.honorificSuffix = honorificSuffix;
        this.isBot = isBot;
        this.isDeceased = isDeceased;
        this.emails = orEmpty(emails);
        this.phones = orEmpty(phones);
        this.postalAddresses = orEmpty(postalAddresses);
        this.affiliations = orEmpty(affiliations);
        this.knows = orEmpty(knows);
        this.jobTitles = orEmpty(jobTitles);
    }

    private static List<String> orEmpty(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    String properties() {
        return ", givenName=" + givenName + ", familyName=" + familyName + ", emails=" + emails + ", phones=" + phones;
    }
}

package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/** Person and its corresponding G3AttributionInfo. */
public final class G3Person extends Person {

  /**
   * Constructor for a person.
   *
   * @param id unique identifier of the person within its namespace
   * @param namespace the namespace of the person
   * @param documentScore relative score of this instance compared to other Thing instances of
   *     the same type based on popularity
   * @param creationTimestampMillis creation timestamp of this document (epoch milliseconds)
   * @param ttlMillis how long this document should live (milliseconds)
   * @param schemaType type of this document
   * @param tags tags to allow classification of data
   * @param name value with the contact's name
   * @param description description of the contact's content
   * @param url value with the url for the contact
   * @param alternateNames list of alternate names
   * @param givenName String describing the person's given (first) name
   * @param familyName String describing the person's family (last) name
   * @param additionalName String describing the person's additional name (e.g., middle names)
   * @param honorificPrefix String describing the person's honorific prefix
   * @param honorificSuffix String describing the person's honorific suffix
   * @param isBot Boolean for whether the person is a bot
   * @param isDeceased Boolean for whether the person is deceased
   * @param emails List of Strings containing the person's emails
   * @param phones List of Strings containing the person's phones
   * @param postalAddresses List of Strings containing the person's addresses
   * @param affiliations List of Strings containing the person's affiliations
   * @param knows List of Strings containing the person's known names
   * @param jobTitles List of Strings containing the person's job titles
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3Person(
      String id,
      String namespace,
      int documentScore,
      long creationTimestampMillis,
      long ttlMillis,
      String schemaType,
      List<String> tags,
      String name,
      String description,
      String url,
      List<String> alternateNames,
      String givenName,
      String familyName,
      String additionalName,
      String honorificPrefix,
      String honorificSuffix,
      boolean isBot,
      boolean isDeceased,
      List<String> emails,
      List<String> phones,
      List<String> postalAddresses,
      List<String> affiliations,
      List<String> knows,
      List<String> jobTitles,
      G3AttributionInfo attributionInfo
  ) {
    // Twenty-four arguments go to Person by position. The five name Strings, the booleans isBot
    // and isDeceased, and the six List<String> fields each share a type, so a swap compiles and
    // silently stores, for example, a family name as a given name or phones as emails.
    super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType,
        tags, name, description, url, alternateNames, givenName, familyName, additionalName,
        honorificPrefix, honorificSuffix, isBot,
        isDeceased, emails, phones, postalAddresses, affiliations, knows, jobTitles);
    // The attribution is kept as given and not checked for null.
    this.attributionInfo = attributionInfo;
  }

  /**
   * Public final: fixed at construction and the only field this subclass adds to Person.
   */
  public final G3AttributionInfo attributionInfo;
}

package androidx.appsearch.builtintypes;

import android.graphics.Color;

import java.util.List;

/**
 * Represents details about a sports organization such as a team or a league.
 */
public class SportsOrganization extends Organization{
    /**
     * The sport associated with an organization.
     */
    public final String sport;
    /**
     * Color associated with the organization.
     */
    public final Color color;

    /**
     * SportsOrganization Constructor.
     *
     * @param id unique identifier of this entity within its namespace
     * @param namespace the namespace of the sports organization
     * @param documentScore relative score of this instance in the schema type based on popularity
     * @param creationTimestampMillis creation timestamp of this document (epoch millis)
     * @param ttlMillis time to live for this document (millisecond duration)
     * @param schemaType SportsOrganization type
     * @param tags tags to allow classification of data
     * @param name the sports organization's name.
     * @param description description of the sports organization's content
     * @param url url value associated with the sports organization
     * @param alternateNames list with alternate names
     * @param logo ImageObject for the organization's logo
     * @param sport sports organization value
     * @param color the color associated with the sports organization
     */
    public SportsOrganization(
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
        ImageObject logo,
        String sport,
        Color color){
        // Everything except sport and color goes to Organization in its declared order.
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
            name, description, url, alternateNames, logo);
        // sport and color are stored as given, with no null check. color holds an
        // android.graphics.Color object, not an int color value.
        this.sport = sport;
        this.color = color;
    }
}

package androidx.appsearch.builtintypes;

import java.util.List;

/**
 * Represents details about a WebPage.
 */
public class WebPage extends Thing {

    /** Image attached to web page (e.g. an icon). */
    public final ImageObject image;

    /** The original url of the webpage. */
    public final String url;

    /**
     * WebPage Constructor.
     *
     * @param id unique identifier of this entity within its namespace
     * @param namespace the namespace of the WebPage
     * @param documentScore relative score of this instance in the schema type based on popularity
     * @param creationTimestampMillis creation timestamp of this document (epoch millis)
     * @param ttlMillis time to live for this document (millisecond duration)
     * @param schemaType web page type
     * @param tags tags to allow classification of data
     * @param name name of the WebPage
     * @param description description of the website content
     * @param url url value of the web page
     * @param alternateNames list with alternate names
     * @param image optional website icon
     * @param pageUrl original web page url
     */
    public WebPage(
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
        ImageObject image,
        String pageUrl){
        // url goes only to Thing; pageUrl is what ends up in this class's url field.
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags,
            name, description, url, alternateNames);
        // Stored with no null check.
        this.image = image;
        // This field is named url but holds pageUrl, not the url argument passed to super above.
        this.url = pageUrl;
    }
}

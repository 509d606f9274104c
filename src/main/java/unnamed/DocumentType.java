/*
 * Describes each kind of document the app registers: its short name, its schema type name, its
 * document class, an encoder that builds a document from a timestamp, attribution info and an
 * input, a function that maps a value to a String, and the package identifiers allowed to see it.
 * REGISTRATION and LOCATION are the only built-in instances, and ALL_TYPES lists them for schema
 * setup.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.content.pm.Signature;

import androidx.appsearch.app.PackageIdentifier;

import com.google.android.apps.weather.api.v1.document.LocationDocument;
import com.google.android.apps.weather.api.v1.document.RegistrationDocument;
import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;
import java.util.function.Function;

public final class DocumentType {
    /**
     * Packages granted visibility to documents of this type; RegistrationClient grants visibility
     * to each entry in turn.
     */
    public final PackageIdentifier[] keys;
    /**
     * Schema type name, used as the key when RegistrationClient sets a migrator for this type.
     */
    public final String typeName;
    public final Class documentClass;
    public final String name;
    private final Function3 encoder;
    private final Function nameExtractor;
    /**
     * Both built-in DocumentFactoryFunction encoders share this factory and differ only in the
     * integer passed alongside it.
     */
    public static final ClockUtils DEFAULT_FACTORY = new ClockUtils();
    /**
     * Both keys name the same package, and both built-in types grant visibility to each of them.
     */
    private static final PackageIdentifier appSignatureKey = new PackageIdentifier("com.google.android.apps.weather", new Signature("").toByteArray());
    private static final PackageIdentifier appSignatureKeyFallback = new PackageIdentifier("com.google.android.apps.weather", new Signature("").toByteArray());
    /**
     * Declaration order matters during static initialisation: DEFAULT_FACTORY and both keys sit
     * above REGISTRATION and LOCATION, so they are already set when those instances are built.
     */
    public static final DocumentType REGISTRATION = new DocumentType("registration", "RegistrationDocument", RegistrationDocument.class, new DocumentFactoryFunction(DEFAULT_FACTORY, 0), new DocumentIdFunction(RegistrationIdProperty.INSTANCE, 11), new PackageIdentifier[]{appSignatureKey, appSignatureKeyFallback});
    public static final DocumentType LOCATION = new DocumentType("location", "LocationDocument", LocationDocument.class, new DocumentFactoryFunction(DEFAULT_FACTORY, 1, null), new DocumentIdFunction(ClientLocationIdProperty.INSTANCE, 12), new PackageIdentifier[]{appSignatureKey, appSignatureKeyFallback});
    public static final List ALL_TYPES = CollectionsKt.listOf(new DocumentType[]{REGISTRATION, LOCATION});

    public DocumentType(String name, String typeName, Class documentClass, Function3 encoder, Function nameExtractor, PackageIdentifier... keys) {
        this.name = name;
        this.typeName = typeName;
        this.documentClass = documentClass;
        this.encoder = encoder;
        this.nameExtractor = nameExtractor;
        this.keys = keys;
    }

    /**
     * Passes the timestamp (boxed to Long), the attribution and the input to the encoder. A null
     * attribution fails at once, but this method puts no check on the input.
     */
    public final Object register(long timestamp, G3AttributionInfo g3AttributionInfo, Object input) {
        Intrinsics.checkNotNullParameter(g3AttributionInfo, "g3AttributionInfo");
        return this.encoder.invoke(timestamp, g3AttributionInfo, input);
    }

    /**
     * Fails if the extractor returns null, and throws ClassCastException if it returns something
     * other than a String.
     */
    public final String extractName(Object value) {
        Object nm = this.nameExtractor.apply(value);
        Intrinsics.checkNotNullExpressionValue(nm, "apply(...)");
        return (String) nm;
    }

    @Override
    public final String toString() {
        // Returns the short name, such as "registration", rather than the schema type name.
        return this.name;
    }
}

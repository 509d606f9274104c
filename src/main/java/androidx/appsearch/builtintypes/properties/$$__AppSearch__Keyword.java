/*
 * Converts Keyword objects to and from generic documents stored under the schema name "Keyword".
 * getSchema declares a single string property, "asText". toGenericDocument writes the keyword's
 * text into that property along with its namespace and id, and fromGenericDocument reads the same
 * three values back into a new Keyword. The schema name appears in three places, which must stay
 * equal: the schema, the document type and getSchemaName.
 */
package androidx.appsearch.builtintypes.properties;

import java.util.Collections;
import java.util.List;

import unnamed.DocumentBuilder;
import unnamed.DocumentMapper;
import unnamed.GenericDocument;
import unnamed.PropertyBuilder;
import unnamed.Schema;
import unnamed.SchemaBuilder;
import unnamed.UnmarshalContext;

public final class $$__AppSearch__Keyword implements DocumentMapper<Keyword> {
    @Override
    public final Schema getSchema() {
        SchemaBuilder schemaBuilder = new SchemaBuilder("Keyword");
        PropertyBuilder propertyBuilder = new PropertyBuilder("asText");
        propertyBuilder.setCardinality(2);
        propertyBuilder.setDataType(1);
        propertyBuilder.setIndexingType(2);
        propertyBuilder.setTokenizerType(0);
        schemaBuilder.addProperty(propertyBuilder.build());
        return schemaBuilder.build();
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        Keyword keyword = (Keyword) obj;
        DocumentBuilder documentBuilder = new DocumentBuilder(keyword.namespace, keyword.documentId, "Keyword");
        // The text is wrapped in a one-element array; if the text is null, the array holds one
        // null entry.
        documentBuilder.setPropertyString("asText", new String[]{keyword.text});
        return documentBuilder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument doc, UnmarshalContext unmarshalContext) {
        String stringValue = doc.getNamespace();
        String idValue = doc.getId();
        String[] stringArray = doc.getPropertyStringArray("asText");
        String text;
        // A missing or empty property gives a null text instead of an error. When several values
        // are stored, only the first is kept and the rest are ignored.
        if (stringArray == null || stringArray.length == 0) {
            text = null;
        } else {
            text = stringArray[0];
        }
        // The constructor takes only the text, so namespace and id are assigned on the object
        // afterwards.
        Keyword keyword = new Keyword(text);
        keyword.namespace = stringValue;
        keyword.documentId = idValue;
        return keyword;
    }

    @Override
    public final String getSchemaName() {
        return "Keyword";
    }

    @Override
    public final List getDependencies() {
        // The Keyword schema refers to no other document types.
        return Collections.EMPTY_LIST;
    }
}

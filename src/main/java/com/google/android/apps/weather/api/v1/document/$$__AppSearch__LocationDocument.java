package com.google.android.apps.weather.api.v1.document;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.ConversionContext;
import unnamed.DocumentConverter;
import unnamed.DocumentPropertyBuilder;
import unnamed.GenericDocument;
import unnamed.GenericDocumentBuilder;
import unnamed.PropertyBuilder;
import unnamed.Schema;
import unnamed.SchemaBuilder;

/**
 * Generated code to translate between {@link LocationDocument} and {@link
 * GenericDocument}.
 */
public final class $$__AppSearch__LocationDocument implements DocumentConverter<LocationDocument> {
  /**
   * Creates a new AppSearch document from the given POJO.
   *
   * @param document the POJO.
   * @return the converted GenericDocument.
   */
  @Override
  public GenericDocument toGenericDocument(Object document) {
    LocationDocument documentCasted = (LocationDocument) document;
    // The namespace, id and the type name form the document's identity. The type name must match
    // getSchemaName and getSchema.
    GenericDocumentBuilder builder = new GenericDocumentBuilder((String) documentCasted.namespace, (String) documentCasted.id,
        (String) "LocationDocument");
    builder.setCreationTimestampMillis(documentCasted.createdAt);
    // The property names "latitude", "longitude" and "g3attrinfo" must match across
    // toGenericDocument, fromGenericDocument and getSchema. Renaming one in only one place breaks
    // the round trip.
    builder.putDouble((String) "latitude", documentCasted.latitude);
    builder.putDouble((String) "longitude", documentCasted.longitude);
    G3AttributionInfo g3AttributionInfo = (G3AttributionInfo) documentCasted.g3AttributionInfo;
    // Attribution is written only when present. fromGenericDocument reads an absent property back
    // as null.
    if (g3AttributionInfo != null) {
      builder.putDocument((String) "g3attrinfo", GenericDocument.fromDocumentClass(g3AttributionInfo));
    }
    return builder.build();
  }

  /**
   * Creates a POJO from a AppSearch GenericDocument.
   *
   * @param genericDoc        the input GenericDocument.
   * @param conversionContext the context used to convert nested documents.
   * @return the converted POJO.
   */
  @Override
  public Object fromGenericDocument(GenericDocument genericDoc, final ConversionContext conversionContext) {
    String genericDocCreateByVariable = genericDoc.getNamespace();
    String genericDocIdVariable = genericDoc.getId();
    long genericDocCreationTimestampMillis = genericDoc.getCreationTimestampMillis();
    double latitude = genericDoc.getPropertyDouble("latitude");
    double longitude = genericDoc.getPropertyDouble("longitude");
    GenericDocument g3attrinfoGenericDoc = genericDoc.getPropertyDocument("g3attrinfo");
    // The nested attribution is converted with the caller's conversion context.
    G3AttributionInfo g3AttributionInfo = g3attrinfoGenericDoc != null ? g3attrinfoGenericDoc
        .toDocumentClass(G3AttributionInfo.class, conversionContext)
        : null;
    final LocationDocument locationDocument = new LocationDocument(
        /*namespace=*/ genericDocCreateByVariable,
        /*id=*/ genericDocIdVariable,
        /*createdAt=*/ genericDocCreationTimestampMillis,
        /*latitude=*/ latitude,
        /*longitude=*/ longitude,
        /*g3AttributionInfo=*/ g3AttributionInfo);
    return locationDocument;
  }

  /** The schema type used in AppSearch. */
  @Override
  public String getSchemaName() {
    return "LocationDocument";
  }

  /**
   * Returns the AppSearch schema for the {@link LocationDocument} class.
   */
  @Override
  public Schema getSchema() {
    SchemaBuilder schemaBuilder = new SchemaBuilder("LocationDocument");
    PropertyBuilder latitudePropertyBuilder = new PropertyBuilder("latitude");
    // 2: optional cardinality.
    latitudePropertyBuilder.setCardinality(2);
    schemaBuilder.addProperty(latitudePropertyBuilder.build());
    PropertyBuilder longitudePropertyBuilder = new PropertyBuilder("longitude");
    longitudePropertyBuilder.setCardinality(2);
    schemaBuilder.addProperty(longitudePropertyBuilder.build());
    DocumentPropertyBuilder g3attrinfoPropertyBuilder = new DocumentPropertyBuilder("g3attrinfo",
        "G3AttributionInfo");
    g3attrinfoPropertyBuilder.setCardinality(2);
    g3attrinfoPropertyBuilder.required = true;
    schemaBuilder.addProperty(g3attrinfoPropertyBuilder.build());

    return schemaBuilder.build();
  }

  /**
   * Returns a list of Java classes which contains the annotated documents that will be used in the
   * context of this converter class.
   */
  @Override
  public List<Class<?>> getDependencies() {
    // Classes that the nested g3attrinfo property depends on, so nested documents can be
    // converted.
    return (List<Class<?>>) CommonUtils.getAttributionClasses();
  }
}

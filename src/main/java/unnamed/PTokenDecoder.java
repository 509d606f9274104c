/*
 * Function reference that turns an encoded string into a PToken message: it decodes the text to
 * bytes and parses them with the default parser registry. One shared INSTANCE serves every caller.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

final class PTokenDecoder extends FunctionReferenceBase implements Filter {
    public static final PTokenDecoder INSTANCE = new PTokenDecoder();
    /**
     * The arguments describe a one-argument decodePToken reference on G3AttributionInfo.
     */
    public PTokenDecoder() { super(1, G3AttributionInfo.class, "decodePToken", "decodePToken(Ljava/lang/String;)Lcom/google/privacy/ptoken/proto/PToken;", 0); }

    @Override
    public final Object apply(Object p0) {
        String encoded = (String) p0;
        ImmutableList companion = G3AttributionInfo.a;
        // Decodes with the encoder's unpadded form, then parses the bytes as a PToken against its
        // default instance.
        byte[] bytes = HexEncoder.DEFAULT.withoutPadding().decode(encoded);
        ParserRegistry registry = ParserRegistry.getDefault();
        return (PToken) MessageTemplate.parseFrom(PToken.DEFAULT_INSTANCE, bytes, registry);
    }
}

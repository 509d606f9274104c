package unnamed;

import kotlin.jvm.functions.Function0;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;
import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;

/**
 * Builds the attribution info that the clock's G3 search documents carry
 * (AppSearchMetadataUtils.getAttributionInfo): as the weather registration does, the tag is the
 * first eight bytes of the SHA-256 of the encoded attribution token, in lower-case hex, and the
 * token is kept under its tag for the search session's tag index.
 */
public final class AttributionInfoSupplier implements Function0 {
    @Override
    public final Object invoke() {
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.bits |= 4;
        tokenRequest.isTest = false;
        byte[] encodedToken = tokenRequest.toByteArray();
        byte[] digest = Hashing.sha256().hashBytes(encodedToken).asBytes();
        String tag = BaseEncoding.base16().lowerCase().encode(digest, 0, 8);
        AttributionTokenCache.INSTANCE.computeIfAbsent(tag, new TokenEncodingFunction(encodedToken));
        return new G3AttributionInfo(null, null, null, tag, null);
    }
}

package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.io.BaseEncoding;

import java.util.Map;
import java.util.function.Function;

/**
 * The encoded form of a registration's token bytes, cached under the tokens' digest; split out of
 * FunctionWrapper (kind 14), which merged unrelated functions.
 */
public final class TokenEncodingFunction implements Function {

    public final Object delegate;

    public TokenEncodingFunction(byte[] delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object input) {
        String event = (String) input;
        Map emptyMap = ImmutableMap.of();
        // Output depends only on the delegate bytes; the input string is not used.
        return BaseEncoding.base64().encode((byte[]) this.delegate);
    }
}

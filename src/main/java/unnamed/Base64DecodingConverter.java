/*
 * Lets a byte-array converter also take text. The mode set at construction decides the input: mode
 * 0 Base64-decodes a string before delegating, and any other mode passes bytes straight to the
 * delegate.
 */
package unnamed;

import android.util.Base64;

public final class Base64DecodingConverter implements Converter {
    public final Converter delegate;
    private int value = 0;

    @Override
    public final Object convert(Object obj) throws com.google.protobuf.InvalidProtocolBufferException {
        switch (value) {
            case 0:
                // A non-String input fails the cast with ClassCastException. Android's
                // Base64.decode throws IllegalArgumentException on malformed text.
                return this.delegate.convert(Base64.decode((String) obj, 3));
            default:
                return this.delegate.convert((byte[]) obj);
        }
    }

    public Base64DecodingConverter(Converter converter) {
        this.delegate = converter;
    }

    public Base64DecodingConverter(Converter converter, int i) {
        this.value = i;
        this.delegate = converter;
    }
}

package unnamed;

/**
 * Converts one input into one output. Unparsable data may raise InvalidProtocolBufferException.
 */
public interface Converter<I, O> {
    O convert(I i) throws com.google.protobuf.InvalidProtocolBufferException;
}

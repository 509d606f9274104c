package unnamed;

/**
 * Converts one input into one output. Unparsable data may raise ProtoParseException.
 */
public interface Converter<I, O> {
    O convert(I i) throws ProtoParseException;
}

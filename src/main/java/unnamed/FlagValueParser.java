package unnamed;

/** Turns a flag's stored value (a serialized message's bytes) into the value its readers use. */
public interface FlagValueParser {
    Object apply(Object rawValue);
}

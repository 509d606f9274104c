package unnamed;

import java.util.function.Function;

/** Holds the function an Optional's value is mapped with (mapper); kind tells the use apart. */
public final class MapperFunction implements Function<Object, Object> {
    public final Object mapper;
    private final int kind;

    public MapperFunction(Object mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((Function<Object, Object>) this.mapper).apply(value);
    }
}

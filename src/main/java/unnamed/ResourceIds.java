package unnamed;

public final class ResourceIds {
    /**
     * The values are kept in ascending order; keep that order when adding entries.
     */
    public static final int[] attrIds = {
        2130969082,
        2130969083,
        2130969084,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969348,
        2130969349,
        2130969350,
        2130969351,
        2130970295
    };

    public static final int[] layoutIds = {
        2130969136
    };

    public static final int[] colorIds = {
        2130968948
    };
}

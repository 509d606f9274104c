package unnamed;

/**
 * Contract for three long flag values and three boolean flag values.
 */
public interface FlagValueH {
    long getFirst();

    long getSecond();

    long getThird();

    boolean isFirst();

    boolean isSecond();

    boolean isThird();
}

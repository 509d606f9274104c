package unnamed;

/**
 * Contract for five boolean flag values, each read separately.
 */
public interface FlagValueP {
    boolean isFirst();

    boolean isSecond();

    boolean isThird();

    boolean isFourth();

    boolean isFifth();
}

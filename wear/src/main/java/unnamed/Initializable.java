package unnamed;

/** An object that is set up once after it is made, by {@link #initialize()}. */
public interface Initializable {
    void initialize();
}

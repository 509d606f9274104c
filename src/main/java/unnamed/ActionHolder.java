package unnamed;

/** An action that PreDrawAction runs before the next draw (its kinds other than 0 and 1). */
public interface ActionHolder {
    void a();
}

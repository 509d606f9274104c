package unnamed;

/**
 * Supplies a value on demand: the flag holders hand out their flag objects through it, and the
 * indexed flags hand out each flag's current value.
 */
public interface ise {
    Object cB();
}

/*
 * Contract for one parsed FlagConfigProto flag plus two boolean flags.
 */
package unnamed;

public interface FlagValueJ {
    FlagConfigProto getConfig();

    boolean isEnabled();

    boolean isActive();
}

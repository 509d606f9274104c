/*
 * Factory interface whose create method produces a SupportDatabase.
 */
package unnamed;

public interface OpenHelperProvider {
    SupportDatabase create();
}

/*
 * Single-method contract returning a RegistrationData from getResult.
 */
package unnamed;

public interface ResultSource {
    RegistrationData getResult();
}

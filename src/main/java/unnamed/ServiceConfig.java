/*
 * Mutable holder for the service class name that ProfileConnectionManager requires and checks.
 */
package unnamed;

public final class ServiceConfig {
    String serviceClassName;
}

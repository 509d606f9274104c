/*
 * Supplies a ServiceConfig preset with a fixed service class name, ready to pass to
 * ProfileConnectionManager.
 */
package unnamed;

public final class DefaultServiceConfig {
    public final ServiceConfig config;

    public DefaultServiceConfig() {
        ServiceConfig con = new ServiceConfig();
        con.serviceClassName = "com.google.android.enterprise.profileaware.CrossProfileConnector_Service";
        this.config = con;
    }
}

/*
 * Lets a host supply a MetricsLogger and a Clock through two getters.
 */
package unnamed;

public interface TemporalPickerHost {
    MetricsLogger getTimeFormatter();

    Clock getResourcesProvider();
}

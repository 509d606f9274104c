/*
 * Supplies three collaborators: a MediaSessionBinder, a HostViewModel and a Clock.
 */
package unnamed;

public interface ViewHost
{
    MediaSessionBinder getAppComponent();
    
    HostViewModel getViewModel();
    
    Clock getResourcesProvider();
}

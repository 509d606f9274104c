/*
 * Declares one method through which implementers hand out an ns instance.
 */
package unnamed;

public interface ToolbarProvider
{
    ns getAppComponent();
}

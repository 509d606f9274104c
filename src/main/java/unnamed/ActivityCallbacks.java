/*
 * Callback contract with two no-argument notifications, one for updates and one for resets.
 */
package unnamed;

public interface ActivityCallbacks {

   void onUpdate();

   void onReset();
}

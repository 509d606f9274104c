/*
 * Callback interface with a single no-argument change notification.
 */
package unnamed;

public interface AlarmChangeListener3 {

    public abstract void onChanged();
}

/*
 * Supplies the BedtimeModelImpl instance returned as the settings repository.
 */
package unnamed;

public interface AlarmStoreProvider {

  public BedtimeModelImpl getSettingsRepository();
}

/*
 * Supplies the settings that AlarmDao.insertTemplate checks for alarm sync.
 */
package unnamed;

public interface AlarmSettings {
	  ResourceHolder getSettings();
}

package unnamed;

/**
 * Takes the fab events of the tab screen: the screen (DeskClock) brings its floating buttons up to
 * date for the event, and a tab page passes its events on to its host.
 */
public interface FabHost {
    void updateFab(int event);
}

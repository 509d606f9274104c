package unnamed;

/** Told when the city list's search state changes (a new query, or the network came or went). */
public interface StateListener {
    void onStateChanged(CitySearchState state);
}

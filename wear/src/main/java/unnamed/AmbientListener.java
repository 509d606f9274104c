package unnamed;

/** Told when the screen enters or leaves ambient mode. */
public interface AmbientListener {
    void onEnterAmbient();

    void onExitAmbient();
}

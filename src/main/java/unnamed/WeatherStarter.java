package unnamed;

/** Starts the weather feature's work when the application starts. */
public interface WeatherStarter {
    void start();
}

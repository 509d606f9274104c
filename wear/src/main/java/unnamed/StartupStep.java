package unnamed;

/**
 * A start-measuring step posted to the main thread; the id says which one: 7 records the first
 * main-thread task after Application.onCreate (the app is idle and ready).
 */
public final class StartupStep implements Runnable {
    private final StartupTimes manager;
    private final int id;

    public StartupStep(StartupTimes manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 7:
                manager.onFirstPost();
                break;
            default:
                throw new IllegalArgumentException("unknown start step " + id);
        }
    }
}

/*
 * Picks the controller by a type code fixed at construction: types 0, 1 and 2 give
 * DefaultMediaController, and any other value gives NoOpNotifier.
 */
package unnamed;

import android.content.Context;

/**
 * Creates {@link MediaSessionController instances}
 */
final class ServiceFactory implements ControllerFactory {
    private int type = 0;

    @Override
    public final MediaSessionController create(Context context, MediaOptions options) {
        switch (this.type) {
            case 0: {
                return new DefaultMediaController(context, options);
            }
            case 1: {
                return new DefaultMediaController(context, options);
            }
            case 2: {
                return new DefaultMediaController(context, options);
            }
            default: {
                return new NoOpNotifier(context, options);
            }
        }
    }

    public ServiceFactory(int type) {
        this.type = type;
    }

    public ServiceFactory() {
    }
}

/*
 * Media browser tied to one fixed provider type, with a factory that makes MediaControllerWrapper
 * controllers.
 */
package unnamed;

import android.content.Context;

final class PandoraProvider extends BaseMediaBrowser {
    public PandoraProvider(AppComponents appComponents, Context context) {
        super(appComponents, context, RingtoneType.PANDORA, new ProviderConnectionFactory());
    }

    @Override
    public final boolean checkAvailability(ActionType actionType) {
        ActionType type;
        type = ActionType.FIRE;
        int ordinal = actionType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                String typeName = String.valueOf(actionType);
                String message = new StringBuilder(typeName.length() + 28).append("Unexpected connection type: ").append(typeName).toString();
                throw new IllegalArgumentException(message);
            }
            return true;
        }
        return false;
    }

    /**
     * Errors are ignored.
     */
    @Override
    public final void onError(String errorMessage) {
    }
}

/*
 * ControllerFactory that builds a MediaControllerWrapper for a context and browser client.
 */
package unnamed;

import android.content.Context;

final class ProviderConnectionFactory implements ControllerFactory {
	@Override
	public PlaybackController createController(Context context, MediaBrowserClient client) {
		return new MediaControllerWrapper(context, client);
	}
}

/*
 * ControllerFactory that builds a MediaControllerWrapper for a context and browser client.
 */
package unnamed;

import android.support.v4.media.MediaBrowserCompat;

import android.content.Context;

final class ProviderConnectionFactory implements ControllerFactory {
	@Override
	public PlaybackController createController(Context context, MediaBrowserCompat client) {
		return new MediaControllerWrapper(context, client);
	}
}
